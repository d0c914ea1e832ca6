/*
 * Checks that LifecycleLinearLayout's own view lifecycle follows the view: attached and visible is
 * RESUMED, gone is STARTED, and removed from its parent is DESTROYED.
 */
package com.torlanix.base.mvvm.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleLinearLayoutTest {

    /**
     * A concrete subclass built from code, passing null attributes to the layout's constructor.
     */
    public static class Row extends LifecycleLinearLayout {
        public Row(Context context) {
            super(context, null);
        }
    }

    @Test
    public void attachVisibilityAndDetachDriveTheViewLifecycle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        Row row = new Row(activity);

        content.addView(row);
        Lifecycle lifecycle = row.getViewLifecycleOwner().getLifecycle();
        // The lifecycle owner is taken after attaching, and the visibility change is what moves it
        // to RESUMED.
        row.setVisibility(View.VISIBLE);
        assertEquals(Lifecycle.State.RESUMED, lifecycle.getCurrentState());

        row.setVisibility(View.GONE);
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());

        content.removeView(row);
        assertEquals(Lifecycle.State.DESTROYED, lifecycle.getCurrentState());
    }
}
