/*
 * Lets the user pick a coupon to apply to the shopping cart. A key-in section and a coupon list
 * are each built through a memoised provider, paired with a presenter, and stacked in one
 * container. The submit button writes the selected coupon's id, or 0 when nothing is selected, to
 * the cart controller and clears the cart. It then notifies the presenter's listener, and
 * finishListener finishes the activity. Both presenters share the cache holder, which onStop
 * clears. onResume tracks the screen and reloads the list after a shopping cart fetch.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.analytics2.GaEventTracker;
import app.core.ShopApp;
import app.retail.status.BaseActivity;
import app.bridge.theme.CartApi;
import app.rx.DisposableHolder;
import app.theme.ThemeColorManager;
import app.resources.CouponModule;
import com.torlanix.R;
import app.resources.component.CouponComponentImpl;
import cytero.model.CyteRoSummary;
import coupon.repository.Callback;
import coupon.repository.ShoppingCartController;
import coupon.repository.ToastHelper;
import coupon.keyin.CouponKeyinLayout;
import coupon.keyin.CouponKeyinPresenterImpl;
import coupon.keyin.CouponKeyinView;
import coupon.online.use.BackClickListener;
import coupon.online.use.CouponAnalyticsProvider;
import coupon.online.use.CouponCartDataFactory;
import coupon.online.use.CouponDialogProvider;
import coupon.online.use.CouponOnlineUseLayout;
import coupon.online.use.CouponOnlineUseView;
import coupon.online.use.CouponPresenterImpl;
import app.ui.radio.CoroutineUtils;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public class CouponOnlineUseActivity extends BaseActivity {

    /**
     * Holds the key-in layout, which is a view despite the field name. Its presenter is
     * couponViewPresenter.
     */
    public CouponKeyinLayout couponPresenter;
    public CouponKeyinPresenterImpl couponViewPresenter;
    /**
     * The coupon list layout. Its presenter is slaveListPresenter.
     */
    public CouponOnlineUseLayout couponView;
    public CouponPresenterImpl slaveListPresenter;
    public DisposableHolder cache = new DisposableHolder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_online_use_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        // The layout may not contain a toolbar. In that case no title or back listener is set.
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            setActionBarTitle(getString(R.string.coupon_online_use_title));
            setBackListener(new BackClickListener(this));
        }

        LinearLayout container = (LinearLayout)findViewById(R.id.coupon_online_use_layout_container);

        CouponComponentImpl coupon = CouponModule.getInstance().component;
        if (coupon == null) {
            throw new NullPointerException();
        }
        DisposableHolder cache = this.cache;
        if (cache == null) {
            throw new NullPointerException();
        }
        // Field initialisers run at construction, before onCreate, so both cache and
        // finishListener are already set when these checks run.
        CouponPresenterImpl.CouponChangeListener finishListener = this.finishListener;
        if (finishListener == null) {
            throw new NullPointerException();
        }
        // Always TRUE here, and passed as the isOnlineUse argument of the key-in presenter.
        Boolean isOnlineUse = Boolean.TRUE;
        CoroutineUtils.requireNonNull(isOnlineUse);

        // Wires the key-in and coupon list views with their presenters by hand
        CoroutineUtils.checkBuilderRequirement(this, Activity.class);
        CoroutineUtils.checkBuilderRequirement(cache, DisposableHolder.class);
        CoroutineUtils.checkBuilderRequirement(finishListener, CouponPresenterImpl.CouponChangeListener.class);
        CoroutineUtils.checkBuilderRequirement(isOnlineUse, Boolean.class);
        Factory<Activity> activityFactory = InstanceFactory.create(this);
        Provider<ToastHelper> toastHelperProvider = coupon.msgManagerProvider;
        // Because of DoubleCheck, the two keyinProvider.get() calls return one instance, and
        // listProvider does the same below. Each layout is therefore the same object its presenter
        // treats as its view.
        Provider<?> keyinProvider = DoubleCheck.provider(new CouponDialogProvider(activityFactory, toastHelperProvider));
        Provider<Callback> promotionRepositoryProvider = coupon.couponAnalyticsProvider;
        Provider<?> listProvider = DoubleCheck.provider(new CouponAnalyticsProvider(activityFactory, promotionRepositoryProvider));
        // A single cart controller instance is handed to the list presenter, and the submit button
        // later reads it back as cartManager.
        Provider<?> cartDataProvider = DoubleCheck.provider(CouponCartDataFactory.INSTANCE);

        this.couponPresenter = (CouponKeyinLayout) keyinProvider.get();
        this.couponViewPresenter = new CouponKeyinPresenterImpl(
                coupon.couponManagerProvider.get(),
                coupon.componentConfig,
                (CouponKeyinView) keyinProvider.get(),
                cache,
                isOnlineUse,
                coupon.keyinHelperProvider.get()
        );
        this.couponView = (CouponOnlineUseLayout) listProvider.get();
        // The activity is passed twice, in two separate parameter positions, along with the shared
        // cache and finishListener.
        this.slaveListPresenter = new CouponPresenterImpl(
                this,
                this,
                (CouponOnlineUseView) listProvider.get(),
                coupon.couponManagerProvider.get(),
                (ShoppingCartController) cartDataProvider.get(),
                cache,
                finishListener
        );

        couponPresenter.setPresenter(couponViewPresenter);
        // The key-in section uses default layout params, while the list below fills the container.
        container.addView(couponPresenter);
        couponView.setPresenter(slaveListPresenter);
        container.addView(couponView,  new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        Button submitBtn = (Button) findViewById(R.id.coupon_online_use_submit_button);
        ThemeColorManager.getInstance().applyPrimaryButton(submitBtn);
        submitBtn.setText(getString(R.string.coupon_online_use_submit_no_use));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the selected coupon, or none, then closes the page
                CouponPresenterImpl presenter = CouponOnlineUseActivity.this.slaveListPresenter;
                // summaryCount of the selected entry is the value written as the coupon id. With
                // no selection, 0L is written.
                CyteRoSummary selectedCoupon = presenter.selectedItem;
                if (selectedCoupon != null) {
                    presenter.cartManager.setCouponId(selectedCoupon.summaryCount);
                } else {
                    presenter.cartManager.setCouponId(0L);
                }
                presenter.cartManager.clearCart();
                // The presenter was constructed with finishListener, so this path ends by
                // finishing the activity.
                presenter.listener.onChanged();
            }
        });

        // The first load is started only after both views are attached to their presenters.
        slaveListPresenter.updateCouponList();
    }

    public final CouponPresenterImpl.CouponChangeListener finishListener = new CouponPresenterImpl.CouponChangeListener() {
        @Override
        public void onChanged() {
            CouponOnlineUseActivity.this.finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        CouponOnlineUseLayout couponView = this.couponView;
        GaEventTracker.trackScreenName(couponView.getContext().getString(R.string.fa_shopping_cart_e_coupon), null, null);
        couponView.couponAnalytics.onResult(couponView.getContext().getString(R.string.ga_shoppingcart_my_cytero));
        // The list reloads only when the last cart API action was GetShoppingCart. Otherwise it
        // keeps its current contents.
        if (ShopApp.instance.getCartApi().getLastAction() == CartApi.CartAction.GetShoppingCart) {
            slaveListPresenter.reload();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the subscriptions of both presenters, because the same holder was passed to each.
        cache.disposables.clear();
    }
}
