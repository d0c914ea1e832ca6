/*
 * Builds the point-exchange list screen in code: a RecyclerView placed in the content frame of the
 * content_holder layout, fed by a CouponPointExchangeListPresenter. The presenter loads in
 * onCreate and answers through showItems or showError. A row tap goes to confirmExchange, which
 * asks the member before exchange calls the presenter; on success the coupon takes the returned
 * exchange location and a CouponExchangeDialog opens. onDestroy clears the presenter's
 * subscriptions, so results that arrive after the screen is gone are disposed of rather than
 * delivered.
 */
package com.torlanix.module.coupon.ui.point;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.module.coupon.service.ExchangeCouponException;

import app.coupon.exchange.dialog.CouponExchangeDialog;
import app.coupon.pointexchange.PointExchangeCallbacks;
import app.coupon.pointexchange.PointExchangeActionListener;
import app.coupon.pointexchange.PointExchangeAdapter;
import app.coupon.pointexchange.PointExchangeEmptyListener;
import app.coupon.pointexchange.PointExchangeItemDecoration;
import app.resources.CouponModule;
import app.resources.StringIds;
import app.retail.status.BaseActivity;
import app.theme.UiStylesKt;
import coupon.list.item.CouponListItem;
import cytero.model.CyteRoItem;
import cytero.model.ExchangeResult;
import t4.Formatters;

import java.util.List;

/**
 * The point-exchange e-coupon list, for scheme_coupon_point_exchange_list (the coupon list's exchange
 * entry, the member zone and /loyaltypoint/ecouponlist links): the coupons the member's points buy,
 * each exchanged from its button after a confirmation.
 */
public class CouponPointExchangeListActivity extends BaseActivity {

    public CouponPointExchangeListPresenter presenter;
    public PointExchangeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_holder);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(StringIds.coupon_point_exchange_list_title);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new PointExchangeItemDecoration());
        adapter = new PointExchangeAdapter(this);
        // Each row click passes its CyteRoItem to confirmExchange, so an exchange only starts from
        // the confirmation dialog's OK button.
        adapter.clickListener = this::confirmExchange;
        list.setAdapter(adapter);
        ((android.view.ViewGroup) findViewById(R.id.content_frame)).addView(list);
        // The adapter must exist before reload, because the presenter's results go to showItems,
        // which writes to it.
        presenter = new CouponPointExchangeListPresenter(this, CouponModule.getInstance().component.couponManagerProvider.get());
        presenter.reload();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy disposes pending load and exchange calls, so their
        // callbacks no longer reach this finished activity.
        presenter.disposableHolder.disposables.clear();
        super.onDestroy();
    }

    public void showItems(List<CouponListItem> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    public void showError(String message) {
        UiStylesKt.showOkDialog(this, message, null);
    }

    /** Asks before spending the points, as the coupon detail does. */
    public void confirmExchange(CyteRoItem coupon) {
        // point is set only when a load succeeds; until then, or if the load failed, a tap does
        // nothing.
        if (presenter.point == null) {
            return;
        }
        // The balance is formatted with digit grouping. The cost is cast to int before it is
        // shown, so a cost of 300.0 appears as 300.
        Formatters.Amount points = Formatters.amount(presenter.point);
        points.setWithGrouping(true);
        String message = getString(StringIds.coupon_point_exchange_list_point_to_exchange,
                points.toString(), String.valueOf((int) coupon.exchangePointCost));
        UiStylesKt.showMessageDialogWithButtons(this, message, true,
                getString(StringIds.coupon_point_exchange_list_ok), (dialog, which) -> exchange(coupon),
                getString(StringIds.coupon_point_exchange_list_cancel), null);
    }

    public void exchange(CyteRoItem coupon) {
        presenter.exchange(coupon, new PointExchangeCallbacks.ExchangeCallback() {
            @Override
            public void onSuccess(ExchangeResult result) {
                // The returned exchange location is written onto the same item before the dialog
                // and its action listener receive it, so both see the updated coupon.
                coupon.exchangeLocationIdValue = result.exchangeLocationIdValue;
                new CouponExchangeDialog(CouponPointExchangeListActivity.this, coupon,
                        new PointExchangeEmptyListener(CouponPointExchangeListActivity.this),
                        new PointExchangeActionListener(CouponPointExchangeListActivity.this, result.message, coupon)).show();
            }

            @Override
            public void onError(Throwable e) {
                // Only an ExchangeCouponException shows its own message; any other error shows the
                // fixed please-wait text instead.
                showError(e instanceof ExchangeCouponException ? e.getMessage() : getString(StringIds.coupon_point_exchange_list_plz_wait));
            }
        });
    }
}
