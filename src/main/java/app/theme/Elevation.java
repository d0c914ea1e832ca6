/*
 * Maps elevation levels to dimension resources and applies them, in pixels, to an activity's
 * support ActionBar or to any View. Both elevate methods return silently on null arguments or on
 * DontChange, which leaves the current elevation untouched.
 */
package app.theme;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.torlanix.R;

public enum Elevation {
    /**
     * Dont change the current z-axis (getSupportActionBar)
     */
    DontChange(R.dimen.elevation_level_dont_change),

    LevelZero(R.dimen.elevation_level_0),

    LevelOne(R.dimen.elevation_level_1);

    @DimenRes
    public int mLevel;

    Elevation(@DimenRes int level) {
        mLevel = level;
    }

    private float getElevationInPx(@NonNull Context ctx) {
        // getDimension converts the dimension resource to pixels using the context's display
        // metrics.
        return ctx.getResources().getDimension(mLevel);
    }

    /**
     * Elevate the ActionBar you're specified
     */
    public static void elevate(AppCompatActivity c, Elevation elevation) {
        if (c == null)
            return;

        // getSupportActionBar is null when the activity has no support action bar, so there is
        // nothing to elevate.
        if (c.getSupportActionBar() == null)
            return;

        if (elevation == null)
            return;

        if (elevation == DontChange)
            return;

        ActionBar ab = c.getSupportActionBar();
        try {
            ab.setElevation(elevation.getElevationInPx(c));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Elevate any view you want
     */
    public static void elevate(View v, Elevation elevation) {
        if (elevation == null)
            return;

        if (elevation == DontChange)
            return;

        if (v == null)
            return;

        ViewCompat.setElevation(v, elevation.getElevationInPx(v.getContext()));
    }
}
