/*
 * The shopping cart screen. It runs the cart load and the shop's shipping and payment settings
 * load side by side, with the progress bar showing. `CheckSalePageFragment` appears only once both
 * `isCartLoaded` and `isShippingLoaded` are true. A non-empty send-to-cart code in the intent
 * replaces that start-up path with an add-to-cart request. Retry reloads both sources and then
 * pops back to the existing fragment instead of adding a new one. Load errors pop to that fragment
 * with a no-space flag. Each request's subscription goes into the base class's `disposableHolder`.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail;
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.util.string.FormatUtils;
import app.core.ShopApp;
import app.core.StringResources;
import app.cms.config.AppConfig;
import app.bridge.theme.CartApi;
import app.util.FeatureToggle;
import app.navigation.FragmentSwitcher;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.galdatec.dialog.MemberLocationUpdater;
import com.torlanix.R;
import app.core.module.shoppingcart.payshipping.PayShippingDataCallback;
import app.shoppingcart.salepage.click.CartCountLoader;
import app.shoppingcart.salepage.click.NavigationBackListener;
import app.shoppingcart.salepage.click.ShippingSettingsSubscriber;
import app.shoppingcart.salepage.click.ShoppingCartBaseActivity;
import app.shoppingcart.salepage.click.ShoppingCartLoadCallback;
import app.shoppingcart.salepage.click.ShoppingCartResumeLoader;
import app.shoppingcart.salepage.click.ShoppingCartTagLoader;
import app.cart.promotion.CheckSalePageFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShoppingCartActivity extends ShoppingCartBaseActivity {

    /**
     * Shown while loads run and hidden whenever the cart fragment is shown.
     */
    public ProgressBar progressBar;

    /**
     * Null until the first shipping settings response arrives, then replaced on every load.
     */
    public List<ShopShippingTypeDisplaySettingDetail> shippingTypeSettings;

    public List<ShopPayTypeDisplaySettingDetail> payTypeSettings;
    /**
     * Reset to false before each cart load. Together with `isShippingLoaded` it gates
     * `showFragmentIfReady`.
     */
    public boolean isCartLoaded = false;
    public boolean isShippingLoaded = false;
    /**
     * Set by `onRetry` so the next ready state pops back to the fragment already on the stack.
     * `showFragmentIfReady` clears it when it acts on it.
     */
    public boolean shouldPopStack = false;

    /**
     * Read from the same extra key that `onCreate` later reads as a string. An extra holds one
     * type, so at most one of the two reads returns a value.
     */
    public Bundle sendToCartBundle;

    /**
     * Does nothing until both flags are true, so it can be called after each load finishes and
     * acts only once both are done.
     */
    public static void showFragmentIfReady(ShoppingCartActivity activity) {
        if (activity.isCartLoaded && activity.isShippingLoaded) {
            activity.progressBar.setVisibility(View.GONE);
            // The flag is cleared before switching, so a later ready state adds the fragment
            // normally again.
            if (activity.shouldPopStack) {
                activity.shouldPopStack = false;
                FragmentSwitcher switcher = new FragmentSwitcher();
                switcher.mode = FragmentSwitcher.Mode.PopStack;
                switcher.popTag = CheckSalePageFragment.class.getSimpleName();
                switcher.switchTo(activity);
            } else {
                FragmentSwitcher switcher = new FragmentSwitcher();
                Fragment fragment = new CheckSalePageFragment();
                Bundle bundle = new Bundle();
                // False here, whereas `onLoadError` passes true under the same key.
                bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", false);
                fragment.setArguments(bundle);
                switcher.fragment = fragment;
                switcher.tag = CheckSalePageFragment.class.getSimpleName();
                switcher.containerId = R.id.shoppingcart_content_frame;
                switcher.switchTo(activity);
            }
        }
    }

    /**
     * Requests the cart count for the configured shop. The result is handled by a
     * `CartCountLoader` bound to this activity.
     */
    public static void loadCartBadge(ShoppingCartActivity activity) {
        CartCountLoader cartCountLoader = new CartCountLoader(activity);
        activity.shoppingCartManager.onUpdate(AppConfig.ApiSettings.getShopId(), activity.disposableHolder, cartCountLoader);
    }

    /**
     * Clearing the flag first stops a true value from an earlier load from letting the fragment
     * show before the new settings arrive.
     */
    public final void loadShippingSettings() {
        isShippingLoaded = false;
        PayShippingDataCallback callback = new PayShippingDataCallback() {
            @Override
            public void onLoaded(ShopPayShippingData shopPayShippingData) {
                // The flag is set before the lists are stored, but the fragment check runs only
                // after both lists are assigned.
                isShippingLoaded = true;
                shippingTypeSettings = shopPayShippingData.getShopShippingTypeDisplaySettingDetailList();
                payTypeSettings = shopPayShippingData.getShopPayTypeDisplaySettingDetailList();

                showFragmentIfReady(ShoppingCartActivity.this);
            }
        };
        Disposable disposable = UiStylesKt.applySchedulers(
                TorlaNixApiClient.instance.webApiService.getShopPayShippingTypeDisplaySettingList(
                        AppConfig.ApiSettings.getShopId(), AppConfig.ApiSettings.getLocale()))
                .subscribeWith(new ShippingSettingsSubscriber(this, callback));
        // The subscription is kept in the activity's holder together with the cart requests.
        disposableHolder.disposables.add(disposable);
    }

    /**
     * Pops the back stack to the cart fragment's tag. `onReload` runs this after the member
     * location update finishes.
     */
    public void showCartFragment() {
        progressBar.setVisibility(View.GONE);
        FragmentSwitcher switcher = new FragmentSwitcher();
        switcher.mode = FragmentSwitcher.Mode.PopStack;
        switcher.popTag = CheckSalePageFragment.class.getSimpleName();
        switcher.tag = CheckSalePageFragment.class.getSimpleName();
        switcher.switchTo(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcart_main_activity);

        progressBar = (ProgressBar) findViewById(R.id.shoppingcart_progressbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitle(getString(StringResources.actionbar_title_cart));

        Drawable backNavIcon = UiStylesKt.createTextStateDrawableDefault(this, StringResources.icon_common_back, ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviIconBgColor(), R.color.default_sub_theme_color));
        toolbar.setNavigationIcon(backNavIcon);
        toolbar.setNavigationOnClickListener(new NavigationBackListener(this));

        Intent intent = getIntent();

        // Read before the early return below, so it is set even on the send-to-cart path.
        sendToCartBundle = intent.getBundleExtra("sendToCartCode");
        // load shopping cart badge
        loadCartBadge(this);

        final String code = intent.getStringExtra("sendToCartCode");
        // A non-null, non-empty code triggers an add through `onAdd` and returns. On this path
        // neither the cart load nor the shipping settings load is started here.
        if (code != null && !code.equals("")) {
            progressBar.setVisibility(View.VISIBLE);
            ShoppingCartTagLoader shoppingCartTagLoader = new ShoppingCartTagLoader(this);
            shoppingCartManager.onAdd(disposableHolder, shoppingCartTagLoader, code);
            return;
        }

        // Runs only on first creation. When the activity is recreated from saved state, neither
        // load is started here.
        if (savedInstanceState == null) {
            progressBar.setVisibility(View.VISIBLE);
            isCartLoaded = false;

            ShoppingCartLoadCallback shoppingCartLoadCallback = new ShoppingCartLoadCallback(this);
            // The cart load is started through `onError` with a `ShoppingCartLoadCallback` for
            // this activity.
            shoppingCartManager.onError(disposableHolder, shoppingCartLoadCallback);

            // Started right after the cart request, so the two run at the same time and the later
            // one shows the fragment.
            loadShippingSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after `onCreate`.
        ShoppingCartResumeLoader shoppingCartResumeLoader = new ShoppingCartResumeLoader(this);
        shoppingCartManager.onSelect(disposableHolder, shoppingCartResumeLoader);
    }

    @Override
    public void onReload() {
        progressBar.setVisibility(View.VISIBLE);
        // Asks the app-wide cart API to fetch the cart. The fragment is shown only once the member
        // location update calls back.
        ShopApp.instance.getCartApi().requestCart(CartApi.CartAction.GetShoppingCart);

        new MemberLocationUpdater(this).updateMemberLocation(this, this::showCartFragment);
    }

    @Override
    public void onRetry(String code) {
        // Both flags are set before reloading, so the fragment switch that follows is a pop, not a
        // new add.
        shouldPopStack = true;
        isCartLoaded = false;

        ShoppingCartLoadCallback shoppingCartLoadCallback = new ShoppingCartLoadCallback(this);
        shoppingCartManager.onError(disposableHolder, shoppingCartLoadCallback);

        loadShippingSettings();
    }

    @Override
    public void onLoadError(String errorMsg) {
        // True signals the no-space state to the fragment reached by the pop.
        Bundle bundle = FormatUtils.bundleOf("com.torlanix.shoppingcartv4.nospace", true);
        FragmentSwitcher switcher = new FragmentSwitcher();
        switcher.mode = FragmentSwitcher.Mode.PopStack;
        switcher.popTag = CheckSalePageFragment.class.getSimpleName();
        switcher.tag = CheckSalePageFragment.class.getSimpleName();
        switcher.bundle = bundle;
        switcher.switchTo(this);
    }

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.shoppingcart_content_frame);
        // If the fragment in the content frame is a `FeatureToggle` that reports enabled, back is
        // consumed and the activity stays open.
        if (f instanceof FeatureToggle && ((FeatureToggle) f).isEnabled()) {
            return;
        }
        super.onBackPressed();
    }

}
