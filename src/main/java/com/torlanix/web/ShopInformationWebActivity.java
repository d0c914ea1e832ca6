/*
 * Web screen that takes no action on pinch-scale gestures and shows a custom toolbar titled with
 * the shop information string.
 */
package com.torlanix.web;

import android.view.ScaleGestureDetector;

import androidx.appcompat.app.ActionBar;

import app.core.StringResources;
import e.a.m3.productplus.web.TorlanixWebActivity;

public class ShopInformationWebActivity extends TorlanixWebActivity {
    /**
     * The three scale callbacks are empty, so scale gestures do nothing in this screen.
     */
    @Override
    public void onScale(ScaleGestureDetector detector) {
    }

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void setupToolbar() {
        int resId = StringResources.shop_information;
        // Only the custom view is shown in the action bar; the title is set through ToolbarHelper
        // instead.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ToolbarHelper.setTitle(getString(resId), this);
    }
}
