/*
 * Hosts the coupon picker screen: a progress bar, a one-column RecyclerView and an empty-state
 * view, switched by showLoading and showCoupons. setPresenter must follow the constructor, because
 * it builds the adapter from the presenter and the CountdownManager created there, and showCoupons
 * needs that adapter. When a list arrives, showCoupons preselects the row that matches the cart's
 * current choice, through the same selectItem path that a tap uses.
 */
package coupon.online.use;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import app.resources.ViewIds;
import app.util.countdown.CountdownManager;
import coupon.online.item.model.CouponItem;
import coupon.online.item.model.ListItem;
import coupon.online.item.model.SelectableCouponItem;
import coupon.online.item.model.UsableCouponItem;
import coupon.repository.Callback;
import cytero.model.CyteRoSummary;

import java.util.List;

public class CouponOnlineUseLayout extends RelativeLayout implements CouponOnlineUseView {

    public CountdownManager countdownManager;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyLayout;
    public CouponOnlineUseAdapter adapter;
    public CouponPresenter presenter;
    public Callback couponAnalytics;

    /**
     * Each call builds a new adapter, so any items and selection held by the previous adapter are
     * dropped.
     */
    @Override
    public void setPresenter(CouponPresenter presenter) {
        this.presenter = presenter;
        this.adapter = new CouponOnlineUseAdapter(getContext(), this.presenter, countdownManager);
        recyclerView.setAdapter(adapter);
    }

    public CouponOnlineUseLayout(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.coupon_online_use_view, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        recyclerView = findViewById(ViewIds.coupon_online_use_recyclerview);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        CouponItemDecoration decoration = new CouponItemDecoration();
        recyclerView.addItemDecoration(decoration);
        progressBar = findViewById(ViewIds.coupon_online_use_progressbar);
        emptyLayout = findViewById(ViewIds.coupon_online_use_empty_layout);

        // With nested scrolling off, the list does not pass scroll deltas to an enclosing
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        countdownManager = new CountdownManager();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCoupons(List<ListItem> items) {
        progressBar.setVisibility(View.GONE);
        // An empty list only shows the empty view; the adapter keeps its previous items.
        if (items.isEmpty()) {
            recyclerView.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
        } else {
            // A fresh Selection is used because positions from the previous list would point at
            // unrelated rows.
            adapter.selection = adapter.new Selection();
            adapter.items = items;
            CouponPresenter adapterPresenter = adapter.presenter;
            // 預先選取購物車中已選的優惠券
            if (!items.isEmpty()) {
                // The first matching row in list order wins. That is either a usable coupon whose
                // summaryCount equals the cart's selected slave id, or the selectable row when
                // that id equals getSelectedCyteRoId. CouponPresenterImpl returns 0 for both when
                // no coupon is chosen, so the no-coupon row is then preselected.
                long selectedSlaveId = adapterPresenter.getSelectedCyteRoSlaveId();
                for (int i = 0; i < items.size(); i++) {
                    ListItem item = items.get(i);
                    if (item instanceof UsableCouponItem) {
                        CouponItem couponItem = (CouponItem) item;
                        CyteRoSummary coupon = couponItem.coupon;
                        if (coupon.summaryCount == selectedSlaveId) {
                            adapter.presenter.setSelectedItem(coupon);
                            adapter.selectItem(couponItem.coupon, i);
                            break;
                        }
                    } else if (item instanceof SelectableCouponItem && selectedSlaveId == adapterPresenter.getSelectedCyteRoId()) {
                        CouponItem couponItem = (CouponItem) item;
                        adapter.presenter.setSelectedItem(couponItem.coupon);
                        adapter.selectItem(couponItem.coupon, i);
                        break;
                    }
                }
            }
            // selectItem sent only item-level notifications, but the whole list object was
            // replaced, so every row is redrawn here.
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only stores the Callback; CouponAnalyticsProvider sets it right after construction.
     */
    public void setCouponAnalytics(Callback analytics) {
        this.couponAnalytics = analytics;
    }

}
