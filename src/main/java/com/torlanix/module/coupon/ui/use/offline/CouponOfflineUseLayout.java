/*
 * Inflates coupon_offline_use_page into itself and shows one state at a time: a spinner while
 * loading, then the coupon's code or an error message in the same text view. setPresenter starts
 * the load at once. It chooses the history call only when the page name equals the history page
 * name exactly, so any other name, including null, loads as the use page. The presenter answers
 * through the CouponOfflineUsePageView methods.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.module.coupon.model.CouponOffline;

import app.resources.StringIds;
import app.resources.ViewIds;

/**
 * The offline use page: a title, and the coupon code that the cashier takes (or why there is none).
 */
public class CouponOfflineUseLayout extends LinearLayout implements CouponOfflineUsePageView {

    public final CouponOfflineUseView offlineUseView;
    public final String pageName;
    public final PageSwitcher pageSwitcher = new PageSwitcher();
    public final TextView titleText;
    public final TextView codeText;
    public final ProgressBar progressBar;

    public CouponOfflineUseLayout(Activity activity, CouponOfflineUseView offlineUseView, String pageName) {
        super(activity);
        this.offlineUseView = offlineUseView;
        this.pageName = pageName;
        inflate(activity, R.layout.coupon_offline_use_page, this);
        titleText = findViewById(ViewIds.coupon_offline_coupon_barcode_title);
        codeText = findViewById(ViewIds.coupon_offline_coupon_barcode_code1);
        progressBar = findViewById(ViewIds.coupon_offline_progressbar);
    }

    public void setPresenter(CouponOfflineUsePresenter presenter) {
        // The presenter is not kept, and each call starts a new load.
        presenter.loadCoupon(getContext(), "com.torlanix.module.coupon.ui.use.offline.history".equals(pageName));
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The code text is hidden while the spinner shows, so an earlier code or error does not
        // stay on screen during a reload.
        codeText.setVisibility(View.GONE);
    }

    @Override
    public void showCoupon(CouponOffline coupon) {
        progressBar.setVisibility(View.GONE);
        codeText.setVisibility(View.VISIBLE);
        codeText.setText(coupon.cyteRoCode);
    }

    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        codeText.setVisibility(View.VISIBLE);
        // Errors use the code text too, so the message appears where the code would be.
        codeText.setText(message);
    }

    /** Titles the page as the coupon being used now or as one used before. */
    public class PageSwitcher {

        public void showUsePage(boolean shown) {
            if (shown) {
                titleText.setText(StringIds.coupon_offline_use);
            }
        }

        public void showHistoryPage(boolean shown) {
            if (shown) {
                titleText.setText(StringIds.coupon_offline_history);
            }
        }
    }
}
