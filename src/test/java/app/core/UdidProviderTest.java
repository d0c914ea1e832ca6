package app.core;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics2.AdvertisingIdProvider;

/** The device id the shop registers the app under. */
@RunWith(RobolectricTestRunner.class)
public class UdidProviderTest {

    @Test
    public void withNoAdvertisingIdSavedTheDeviceIdIsTheAndroidIdAlsoWhenTheProviderIsMadeOnFirstUse() {
        AdvertisingIdProvider kept = AdvertisingIdProvider.instance;
        // the shared provider as the app finds it before its application has made one
        AdvertisingIdProvider.instance = null;
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
            assertEquals("a1b2c3d4", new UdidProvider().getUdid());
        } finally {
            AdvertisingIdProvider.instance = kept;
        }
    }
}
