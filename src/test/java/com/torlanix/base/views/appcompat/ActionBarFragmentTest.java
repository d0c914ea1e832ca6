/*
 * Checks how a fragment built on ActionBarFragment treats the support action bar of the activity
 * that hosts it. A screen added straight to an AppCompatActivity must raise the bar to the
 * elevation_level_1 dimension. A second screen added as its child must leave the bar alone. Adding
 * the screen to a plain FragmentActivity must throw IllegalStateException.
 */
package com.torlanix.base.views.appcompat;

import static org.junit.Assert.assertEquals;


import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionBarFragmentTest {

    /**
     * An empty subclass, so the test exercises only what ActionBarFragment itself does when it is
     * attached.
     */
    public static class Screen extends ActionBarFragment {
    }

    @Test
    public void topLevelScreenRaisesTheActionBarAndANestedOneLeavesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        // Zeroing the elevation first means the next assertion can pass only if attaching the
        // screen changed it.
        actionBar.setElevation(0f);

        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        float levelOne = activity.getResources().getDimension(R.dimen.elevation_level_1);
        assertEquals(levelOne, actionBar.getElevation(), 0.01f);

        // Reset again so that a leftover level-one value from the parent screen cannot pass for
        // the nested screen raising it.
        actionBar.setElevation(0f);
        screen.getChildFragmentManager().beginTransaction().add(new Screen(), "nested").commitNow();
        assertEquals(0f, actionBar.getElevation(), 0.01f);
    }

    @Test(expected = IllegalStateException.class)
    public void onlyAnAppCompatActivityCanHostIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The test passes only if commitNow throws IllegalStateException when the host is not an
        // AppCompatActivity.
        activity.getSupportFragmentManager().beginTransaction().add(new Screen(), "screen").commitNow();
    }
}
