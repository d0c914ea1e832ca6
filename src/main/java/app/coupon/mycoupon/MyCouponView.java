/*
 * Hosts the my-coupon screen: a list, an empty state, an error state and a progress bar. showOnly
 * makes one direct child visible and hides the rest. showEmpty, showError and setCoupons each hide
 * the progress bar and switch to their own child. The list adapter is created in setPresenter with
 * the view's single CountdownManager, so setPresenter must run before setCoupons receives a
 * non-empty list.
 */
package app.coupon.mycoupon;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coupon.list.item.CouponListItem;
import com.torlanix.R;
import app.resources.ViewIds;
import app.theme.ThemeColorManager;
import app.util.countdown.CountdownManager;
import coupon.repository.Callback;

import java.util.List;

public class MyCouponView extends RelativeLayout implements CouponListContract {

    public MyCouponAdapter adapter;

    public ResumeListener presenter;

    public Callback analytics;

    public View emptyView;
    public Button emptyButton;

    public View errorView;
    public Button actionButton;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public CountdownManager countdownManager;

    public MyCouponView(Context context) {
        super(context);

        inflate(context, R.layout.my_coupon, this);
        setBackgroundColor(ThemeColorManager.getInstance().getBlack94Color(getResources().getColor(R.color.bg_coupon_detail)));

        this.emptyView = findViewById(ViewIds.my_coupon_empty);
        this.emptyButton = findViewById(ViewIds.my_coupon_empty_button);
        ThemeColorManager.getInstance().applyPrimaryButton(this.emptyButton);
        this.emptyButton.setOnClickListener(new CouponPageClickListener(this));

        this.errorView = findViewById(ViewIds.my_coupon_error);
        this.actionButton = findViewById(ViewIds.coupon_common_action_button);
        ThemeColorManager.getInstance().applyPrimaryButton(this.actionButton);
        this.actionButton.setOnClickListener(new RetryClickListener(this));

        this.progressBar = findViewById(ViewIds.my_coupon_progressbar);

        recyclerView = this.findViewById(ViewIds.my_coupon_recyclerview);
        // A span count of 1 gives a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CouponItemDecoration());
        // Nested scrolling is turned off, so the list does not pass nested scroll events to a
        // parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        // One manager serves the whole screen; setPresenter hands it to the adapter.
        countdownManager = new CountdownManager();
    }

    // Shows the given child and hides all the others.
    public final void showOnly(View view) {
        // Only direct children are checked, by identity; with a null argument every child becomes
        // GONE.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);

            if (child == view) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmpty() {
        progressBar.setVisibility(View.GONE);
        showOnly(emptyView);
    }

    @Override
    public void setCoupons(List<CouponListItem> items) {
        progressBar.setVisibility(View.GONE);
        // An empty list goes to the empty state without touching the adapter, so this path works
        // even before setPresenter.
        if (items.isEmpty()) {
            showOnly(emptyView);
        } else {
            // The adapter takes the caller's list object itself; the adapter is created in
            // setPresenter and is null before that.
            adapter.items = items;
            adapter.notifyDataSetChanged();
            showOnly(recyclerView);
        }
    }

    @Override
    public void showError() {
        progressBar.setVisibility(View.GONE);
        showOnly(errorView);
    }

    public void setCouponAnalytics(Callback analytics) {
        this.analytics = analytics;
    }

    /**
     * Each call builds a fresh adapter and replaces the old one, so rows shown earlier disappear
     * until setCoupons runs again.
     */
    @Override
    public void setPresenter(ResumeListener presenter) {
        this.presenter = presenter;

        adapter = new MyCouponAdapter(getContext(), countdownManager);
        this.recyclerView.setAdapter(this.adapter);
    }
}
