/*
 * Opens the retail store page from the entry activity with the Delivery and Pickup tab types. The
 * listener's mode is passed on as the second argument (0 for mode 0, 1 for mode 1), so the two
 * listeners differ only in that number.
 */
package unnamed;

import android.view.View;

import app.selectstore.tabs.SelectRetailStoreFragment.TabType;

import com.torlanix.px.retailstoreentry.RetailStoreEntryActivity;

public final class RetailStoreEntryClickListener implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    @Override
    public void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                RetailStoreEntryActivity.openRetailStorePage((RetailStoreEntryActivity) this.activity, 1, TabType.Delivery, TabType.Pickup);
            } else {
                throw null;
            }
        } else {
            RetailStoreEntryActivity.openRetailStorePage((RetailStoreEntryActivity) this.activity, 0, TabType.Delivery, TabType.Pickup);
        }
    }

    public RetailStoreEntryClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
