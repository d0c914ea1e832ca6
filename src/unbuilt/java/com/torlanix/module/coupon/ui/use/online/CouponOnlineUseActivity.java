package com.torlanix.module.coupon.ui.use.online;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.core.ShopApp;
import app.retail.status.BaseActivity;
import app.main.analytics.Analytics;
import app.main.base.model.cart.status.ShoppingCartStatus;
import app.rx.DisposableHolder;
import app.theme.ThemeColorManager;
import app.resources.CouponModule;
import app.main.modules.coupon.R;
import app.main.modules.coupon.di.CouponComponent;
import cytero.model.CyteRoSummary;
import app.main.modules.coupon.repository.CouponCartData;
import app.main.modules.coupon.repository.PromotionRepository;
import coupon.repository.ToastHelper;
import coupon.keyin.CouponKeyinLayout;
import coupon.keyin.CouponKeyinPresenterImpl;
import coupon.keyin.CouponKeyinView;
import coupon.online.use.BackClickListener;
import coupon.online.use.CouponCartDataFactory;
import app.main.modules.coupon.ui.use.online.CouponCartPresenter;
import app.main.modules.coupon.ui.use.online.CouponKeyinLayoutFactory;
import app.main.modules.coupon.ui.use.online.CouponListLayout;
import app.main.modules.coupon.ui.use.online.CouponListLayoutFactory;
import app.main.modules.coupon.ui.use.online.CouponListView;
import app.main.utils.Checks;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Coupon picker opened from the cart: a key-in field above a list of usable coupons, with a button
 * that applies the choice and closes.
 */
public class CouponOnlineUseActivity extends BaseActivity {

    public CouponKeyinLayout couponPresenter;
    public CouponKeyinPresenterImpl couponViewPresenter;
    public CouponListLayout couponView;
    public CouponCartPresenter slaveListPresenter;
    public DisposableHolder cache = new DisposableHolder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_online_use_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            setToolbarTitle(getString(R.string.coupon_online_use_title));
            setNavigationClickListener(new BackClickListener(this));
        }

        LinearLayout container = (LinearLayout)findViewById(R.id.coupon_online_use_layout_container);

        CouponComponent coupon = (CouponComponent) CouponModule.getInstance().component;
        if (coupon == null) {
            throw new NullPointerException();
        }
        DisposableHolder cache = this.cache;
        if (cache == null) {
            throw new NullPointerException();
        }
        // Reads the field initialiser below; field initialisers run before onCreate, so this is
        // never null here.
        CouponCartPresenter.CouponChangeListener finishListener = this.finishListener;
        if (finishListener == null) {
            throw new NullPointerException();
        }
        // Tells the key-in presenter it works in online-use mode.
        Boolean isOnlineUse = Boolean.TRUE;
        Checks.checkNotNull(isOnlineUse);

        // Wires the key-in and coupon list views with their presenters by hand
        Checks.checkBuilderRequirement(this, Activity.class);
        Checks.checkBuilderRequirement(cache, DisposableHolder.class);
        Checks.checkBuilderRequirement(finishListener, CouponCartPresenter.CouponChangeListener.class);
        Checks.checkBuilderRequirement(isOnlineUse, Boolean.class);
        Factory<Activity> activityFactory = InstanceFactory.create(this);
        Provider<ToastHelper> toastHelperProvider = coupon.toastHelperProvider;
        Provider<?> keyinProvider = DoubleCheck.provider(new CouponKeyinLayoutFactory(activityFactory, toastHelperProvider));
        Provider<PromotionRepository> promotionRepositoryProvider = coupon.promotionRepositoryProvider;
        Provider<?> listProvider = DoubleCheck.provider(new CouponListLayoutFactory(activityFactory, promotionRepositoryProvider));
        // Cart data is shared through one cached provider instance for this screen.
        Provider<?> cartDataProvider = DoubleCheck.provider(CouponCartDataFactory.INSTANCE);

        // The key-in layout is cached by DoubleCheck, so the same instance is both the added view
        // and the presenter's CouponKeyinView.
        this.couponPresenter = (CouponKeyinLayout) keyinProvider.get();
        this.couponViewPresenter = new CouponKeyinPresenterImpl(
                coupon.couponDialogProvider.get(),
                coupon.couponService,
                (CouponKeyinView) keyinProvider.get(),
                cache,
                isOnlineUse,
                coupon.analyticsProvider.get()
        );
        // Same caching applies: couponView and the CouponListView given to the presenter are one
        // object.
        this.couponView = (CouponListLayout) listProvider.get();
        this.slaveListPresenter = new CouponCartPresenter(
                coupon.shoppingCartProvider.get(),
                this,
                (CouponListView) listProvider.get(),
                coupon.couponDialogProvider.get(),
                (CouponCartData) cartDataProvider.get(),
                cache,
                finishListener
        );

        couponPresenter.setPresenter(couponViewPresenter);
        container.addView(couponPresenter);
        couponView.setPresenter(slaveListPresenter);
        container.addView(couponView,  new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        Button submitBtn = (Button) findViewById(R.id.coupon_online_use_submit_button);
        ThemeColorManager.getInstance().applyPrimaryButton(submitBtn);
        // The button starts with the "no use" text; changing it to reflect a selection is left to
        // other code.
        submitBtn.setText(getString(R.string.coupon_online_use_submit_no_use));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the selected coupon, or none, then closes the page
                CouponCartPresenter presenter = CouponOnlineUseActivity.this.slaveListPresenter;
                CyteRoSummary selectedCoupon = presenter.selectedCoupon;
                // With no coupon selected, 0 is written to the cart and the selector, meaning no
                // coupon is applied.
                if (selectedCoupon != null) {
                    presenter.shoppingCart.setSelectedCyteRoSlaveId(selectedCoupon.couponSlaveId);
                    presenter.couponSelector.select(presenter.selectedCoupon.couponSlaveId);
                } else {
                    presenter.shoppingCart.setSelectedCyteRoSlaveId(0L);
                    presenter.couponSelector.select(0L);
                }
                // Confirm runs after select so the chosen id is the one committed; onChanged then
                // finishes the activity.
                presenter.couponSelector.confirm();
                presenter.finishListener.onChanged();
            }
        });

        // Loads the coupon list once on creation; onResume may trigger a further cart reload.
        slaveListPresenter.updateCouponList();
    }

    /**
     * Closing the page is the only reaction to a coupon change.
     */
    public final CouponCartPresenter.CouponChangeListener finishListener = new CouponCartPresenter.CouponChangeListener() {
        @Override
        public void onChanged() {
            CouponOnlineUseActivity.this.finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        CouponListLayout couponView = this.couponView;
        Analytics.logScreenView(couponView.getContext().getString(R.string.fa_shopping_cart_e_coupon), null, null, false);
        couponView.screenTracker.trackScreen(couponView.getContext().getString(app.main.modules.cart.R.string.ga_shoppingcart_my_cytero));
        // The cart is reloaded only when it is in the GetShoppingCart status, so other states keep
        // their current data.
        if (ShopApp.instance.getShoppingCart().getStatus() == ShoppingCartStatus.GetShoppingCart) {
            couponView.cartRefresher.reload();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        cache.compositeDisposable.clear();
    }
}
