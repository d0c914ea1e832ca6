/*
 * Shows either the offline coupon redeem page or its history page, chosen by the page name in the
 * intent extras. onCreate reads the coupon id, slave id, page name and coupon type from the
 * extras. It builds one shared layout through a memoised provider, gives it a presenter and adds
 * it to the container. onResume switches the layout to the page matching its page name and
 * restores brightness, and onPause dims it. Back navigation depends on the page: the use page
 * opens the coupon list and the history page just finishes.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.retail.status.BaseActivity;
import app.display.ScreenBrightnessController;
import app.rx.DisposableHolder;
import app.navigation.PageNavigator;
import app.theme.ThemeColorManager;
import app.resources.CouponModule;
import com.torlanix.R;
import app.resources.component.CouponComponentImpl;
import dagger.internal.Preconditions;
import app.ui.radio.AppLogger;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public class CouponOfflineUseActivity extends BaseActivity implements CouponOfflineUseView {

    /**
     * Created only at the end of onCreate, so dimScreen and restoreScreen throw a
     * NullPointerException if they are called earlier.
     */
    public ScreenBrightnessController brightnessHelper;

    /**
     * Wraps the intent extras and is read for the page name and the coupon keys. onCreate must
     * assign it before any of those reads.
     */
    public CouponOfflineUseArguments argumentProvider;

    /**
     * Paired with restoreScreen: this passes -1 and that passes 1 to the same controller.
     */
    @Override
    public void dimScreen() {
        brightnessHelper.setScreenBrightness(-1F);
    }

    @Override
    public void restoreScreen() {
        brightnessHelper.setScreenBrightness(1F);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the default back action never runs. A page name
        // matching neither constant makes back do nothing at all.
        if (argumentProvider.getPageName().equals("com.torlanix.module.coupon.ui.use.offline.use")) {
            PageNavigator.openMyCytero(this, argumentProvider.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponType"));

        } else if (argumentProvider.getPageName().equals("com.torlanix.module.coupon.ui.use.offline.history")) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_offline_layout);

        //backBtn
        Button backBtn = (Button)findViewById(R.id.coupon_offline_use_back_button);
        ThemeColorManager.getInstance().applyPrimaryButton(backBtn);
        // The listener reads argumentProvider only when clicked, by which time onCreate has
        // assigned it. The toast appears only on the use page, and then the normal back handling
        // runs so the button and system back behave the same.
        backBtn.setOnClickListener(view -> {
            if (argumentProvider.getPageName().equals("com.torlanix.module.coupon.ui.use.offline.use")) {
                AppLogger.showToast(view.getContext(), getString(R.string.redeem_completed));
            }
            CouponOfflineUseActivity.this.onBackPressed();
        });

        this.argumentProvider = new CouponOfflineUseArguments(getIntent().getExtras());
        CouponComponentImpl coupon = CouponModule.getInstance().component;
        if (coupon == null) {
            throw new NullPointerException();
        }
        // Bundle.getLong returns 0L for a missing key, and the value is autoboxed, so checkNotNull
        // cannot fail here. A missing id simply becomes 0.
        Long slaveId = argumentProvider.bundle.getLong("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponSlaveId");
        Preconditions.checkNotNull(slaveId);
        Long couponId = argumentProvider.bundle.getLong("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponId");
        Preconditions.checkNotNull(couponId);
        DisposableHolder disposableHolder = new DisposableHolder();
        String pageName = argumentProvider.getPageName();
        // Unlike the ids, a missing page name or coupon type is null and throws here, so the
        // activity fails during creation.
        if (pageName == null) {
            throw new NullPointerException();
        }
        String couponType = argumentProvider.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponType");
        if (couponType == null) {
            throw new NullPointerException();
        }

        // Wires the offline use view and presenter by hand
        Preconditions.checkBuilderRequirement(this, Activity.class);
        Preconditions.checkBuilderRequirement(couponId, Long.class);
        Preconditions.checkBuilderRequirement(slaveId, Long.class);
        Preconditions.checkBuilderRequirement(this, CouponOfflineUseView.class);
        Preconditions.checkBuilderRequirement(disposableHolder, DisposableHolder.class);
        Preconditions.checkBuilderRequirement(pageName, String.class);
        Preconditions.checkBuilderRequirement(couponType, String.class);
        // The activity is wrapped twice, once as Activity and once as the view interface, so the
        // factory can use it in both roles.
        Factory<Activity> activityFactory = InstanceFactory.create(this);
        Factory<CouponOfflineUseView> screenFactory = InstanceFactory.create(this);
        Factory<String> pageNameFactory = InstanceFactory.create(pageName);
        // DoubleCheck memoises the factory result, so the get() calls for the presenter and for
        // this.view return the same layout instance.
        Provider<?> viewProvider = DoubleCheck.provider(new CouponOfflineUseFactory(activityFactory, screenFactory, pageNameFactory));

        // The presenter receives the local disposableHolder, which is a different object from the
        // cache field cleared in onStop.
        this.presenter = new CouponOfflineUsePresenter(
                (CouponOfflineUsePageView) viewProvider.get(),
                coupon.couponDialogProvider.get(),
                disposableHolder,
                couponId,
                slaveId
        );

        this.view = (CouponOfflineUseLayout) viewProvider.get();
        LinearLayout container = (LinearLayout) findViewById(R.id.coupon_offline_use_layout_container);
        // The presenter is attached before the layout is added to the container, so it is already
        // set when the view is shown.
        this.view.setPresenter(presenter);
        container.addView(
                this.view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        this.brightnessHelper = new ScreenBrightnessController(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.view.offlineUseView.dimScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        CouponOfflineUseLayout view = this.view;
        // The page is chosen from the layout's own pageName and passed true. Any other name leaves
        // the page unchanged but still restores brightness.
        if (view.pageName.equals("com.torlanix.module.coupon.ui.use.offline.use")) {
            view.pageSwitcher.showUsePage(true);
        } else if (view.pageName.equals("com.torlanix.module.coupon.ui.use.offline.history")) {
            view.pageSwitcher.showHistoryPage(true);
        }
        view.offlineUseView.restoreScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears only the cache field's disposables, not the holder given to the presenter.
        cache.disposables.clear();
    }

    public CouponOfflineUsePresenter presenter;
    public CouponOfflineUseLayout view;
    public DisposableHolder cache = new DisposableHolder();
}
