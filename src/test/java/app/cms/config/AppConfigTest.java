package app.cms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.torlanix.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void everyHostAndTheShopComeFromTheResources() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.INSTANCE.init(app);
        String server = app.getString(R.string.shop_server);
        assertEquals(server, AppConfig.INSTANCE.getApiHost());
        assertEquals(server, AppConfig.INSTANCE.getGraphQlServer());
        assertEquals(server, AppConfig.INSTANCE.getCdnHost());
        assertEquals(1, AppConfig.getShopId());
        assertEquals("https://" + server, AppConfig.INSTANCE.getBaseUrl());
        // Cookie and host matching use the host name alone.
        assertEquals(server.split(":")[0], AppConfig.INSTANCE.getCookieDomain());
    }

    @Test
    public void modulesAndFeaturesAreEnabledByName() {
        assertTrue(AppConfig.isModuleEnabled(Flag.MemberModule));
        assertFalse(AppConfig.isModuleEnabled(Flag.LocationMember));
        assertTrue(AppConfig.INSTANCE.hasService(Flag.CyteRo));
    }

    private enum Flag { MemberModule, LocationMember, CyteRo }
}
