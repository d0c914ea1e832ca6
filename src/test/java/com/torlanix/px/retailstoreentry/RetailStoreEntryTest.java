/*
 * Checks that the retail store entry route resolves to RetailStoreEntryActivity. Tapping its
 * pickup card must start SelectRetailStoreActivity with both tab names and the pickup tab chosen,
 * and the entry page must finish. Each intent is resolved through the package manager, so the
 * manifest mapping is checked as well as the intent.
 */
package com.torlanix.px.retailstoreentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torlanix.R;
import com.torlanix.px.selectstore.SelectRetailStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.navigation.PageNavigator;

/** The retail store entry page, opened by its scheme, hands the chosen way to the store choice screen. */
@RunWith(RobolectricTestRunner.class)
public class RetailStoreEntryTest {

    /**
     * Robolectric's application, whose shadow records each activity started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickupOpensTheStoreChoiceOnItsPickupTabAndLeavesTheEntryPage() {
        PageNavigator.retailStoreEntryTarget().open(app);
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(RetailStoreEntryActivity.class.getName(), app.getPackageManager().resolveActivity(entry, 0).activityInfo.name);
        RetailStoreEntryActivity screen = Robolectric.buildActivity(RetailStoreEntryActivity.class, entry).setup().get();

        screen.findViewById(R.id.retail_store_entry_pickup_card_view).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectRetailStoreActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // Extras are keyed by the argument provider's class name plus a dot, so the shared prefix
        // is built once.
        String extras = "com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.";
        assertEquals(List.of("Delivery", "Pickup"), next.getStringArrayListExtra(extras + "selectRetailStoreTypes"));
        // Position 1 is "Pickup" in the list above. The -1 default makes a missing extra fail the
        // check.
        assertEquals(1, next.getIntExtra(extras + "tabPosition", -1));
        assertTrue(screen.isFinishing());
    }
}
