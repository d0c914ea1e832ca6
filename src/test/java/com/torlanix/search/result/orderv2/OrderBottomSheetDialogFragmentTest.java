/*
 * Checks that the sort sheet of the sale page lists survives recreation of its activity. The sheet
 * is shown in a bare FragmentActivity, and the activity is recreated. The fragment the manager
 * then restores under the same tag must still build one radio button per order. The main looper is
 * idled after the show and after the recreate, because the fragment transactions and the restore
 * both run as posted main-thread work.
 */
package com.torlanix.search.result.orderv2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.salepage.category.SalePageOrder;

/** The sort sheet of the sale page lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderBottomSheetDialogFragmentTest {

    @Test
    public void anOpenSheetComesBackWithItsOrdersWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag is the key used to find the restored sheet after recreation, so the lookup must
        // use the same string.
        new OrderBottomSheetDialogFragment(0, false).show(controller.get().getSupportFragmentManager(), "TagOrder");
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation throws away the shown instance and replaces it with the one the fragment
        // manager restores.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        OrderBottomSheetDialogFragment sheet = (OrderBottomSheetDialogFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("TagOrder");
        // Every order but the curator's, which this sheet was not asked to include.
        assertEquals(SalePageOrder.values().length - 1, sheet.radioGroup.getChildCount());
    }
}
