/*
 * Runs PermissionHelper.check twice on a plain Robolectric activity. With default settings the
 * result passes; after the global ADB_ENABLED setting is put to 1, the result reports USB
 * debugging and no longer passes.
 */
package app.core.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    @Test
    public void passesOnAPlainDeviceAndStopsWhenUsbDebuggingIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A one-element array lets the callback lambda hand its result out, since a lambda cannot
        // assign a local variable.
        PermissionResult[] result = new PermissionResult[1];
        new PermissionHelper(activity).check(r -> { result[0] = r; return kotlin.Unit.INSTANCE; });
        assertTrue(result[0].isPassed());

        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        new PermissionHelper(activity).check(r -> { result[0] = r; return kotlin.Unit.INSTANCE; });
        assertTrue(result[0].isUsbDebugging());
        assertFalse(result[0].isPassed());
    }
}
