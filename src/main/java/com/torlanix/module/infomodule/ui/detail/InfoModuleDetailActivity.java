/*
 * Host activity that reads the info item's type, id and title from the intent extras and passes
 * them under different keys as arguments to a single detail fragment.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.activity.SingleFragmentActivity;
import app.infomodule.detail.InfoModuleDetailFragment;

public class InfoModuleDetailActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment() {
        Bundle b = getIntent().getExtras();
        // With no extras, an empty bundle is used, so the type and title become null and the id
        // becomes 0 instead of the lookups throwing.
        if (b == null) {
            b = new Bundle();
        }

        String infoModuleType = b.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type");
        int infoModuleId = b.getInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id");
        String infoModuleTitle = b.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title");

        Fragment fragment = new InfoModuleDetailFragment();
        Bundle bundle = new Bundle();
        // The values are copied under new key names. Missing values are passed on unchanged as
        // null or 0.
        bundle.putString("infomoduleType", infoModuleType);
        bundle.putInt("infomoduleDetailId", infoModuleId);
        bundle.putString("com.torlanix.module.infomodule.ui.detail.title", infoModuleTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

}
