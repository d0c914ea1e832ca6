/*
 * Sets the screen brightness of one activity's window.
 */
package app.display;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenBrightnessController {
    public Activity activity;

    public ScreenBrightnessController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets the screen brightness of the activity's window.
     */
    public void setScreenBrightness(float brightness) {
        // The attributes are edited and then set back, because the edit alone does not apply them.
        // Values 0 to 1 set the level; a negative value means the user's preferred brightness.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }
}
