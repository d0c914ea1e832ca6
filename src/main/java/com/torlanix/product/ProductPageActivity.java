/*
 * Shows one sale-page product as a two-screen page, with product items on the first screen and
 * detail content on the second, switched by a drag layout. An intent flag picks either the normal
 * mode or the shopping-cart mode. onCreate reads the page id, code and kind from the intent and
 * builds the toolbar and bottom button. onResume then calls reloadSalePage, whose result arrives
 * in showSalePageData or, on failure, in the showSalePageId dialog. showSalePageData stores the
 * wrapper, derives tags, intro lines and the applicable-activity list, creates or refreshes both
 * screen fragments and sends analytics. Scroll and screen-selection callbacks drive toolbar alpha,
 * elevation and bottom-bar sliding, and onStart keeps a capped list of recently browsed ids.
 */
package com.torlanix.product;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageSmartTagData;
import com.torlanix.data.model.salepagev2info.PointsPayPairs;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.data.ShippingFee;
import com.torlanix.product.productplus.ProductPlusWebActivity;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.ProductBottomButton;
import com.torlanix.views.NyBottomNavigationView;

import com.torlanix.R;
import app.core.ShopApp;
import app.analytics2.FacebookEvents;
import app.analytics2.GaEventTracker;
import app.analytics2.TrackerType;
import app.bridge.theme.CartApi;
import app.cms.config.AppConfig;
import app.display.CallbackHost;
import app.display.PromotionTypes;
import app.menu.provider.ProductShareMenu;
import app.prefs.store.NonGooglePlayStore;
import app.shop.base.share.ShareMetadata;
import app.shop.base.share.ShareRequest;
import app.shop.base.share.UtmParams;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.base.views.dialog.LoadingDialogFragment;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.date.DateRangeUtils;
import app.navigation.PageNavigator;
import app.theme.Elevation;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.cytero.CyteRoDetailToModelMapper;
import app.cytero.FreeGiftPromotionPredicate;
import app.ui.radio.Navigator;
import app.shop.helper.RateNegativeListener;
import app.shop.helper.RateNeutralListener;
import app.shop.helper.RatePositiveListener;
import app.shop.product.BottomBarSlideDownListener;
import app.shop.product.BottomBarSlideUpListener;
import app.shop.product.SalePageClosedListener;
import app.shop.product.SalePageErrorListener;
import app.salepage.SalePageItem;
import app.salepage.SalePagePresenter;
import app.shop.product.SalePageScreenCallback;
import app.shop.product.SalePageScrollCallback;
import app.shop.product.SalePageView;
import app.shop.product.ToolbarController;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import board.BoardItem;
import app.salepage.model.FlagModel;
import app.salepage.model.SalePageModel;
import app.shop.product.firstscreen.model.ShareButtonModel;
import e.a.m3.productplus.adapter.ProductSecondScreenFragment;
import app.sku.ui.SkuDialog;
import app.share.url.DestinationType;
import app.share.url.ShareUrlBuilder;
import app.share.url.ShareContentBuilder;
import app.shop.share.params.Params;
import app.types.SaleStatus;
import util.StringUtils;
import tracking.ProductPlusTracker;
import unnamed.CyteRoValidityPredicate;
import unnamed.PromotionToDetailMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Serves as the SalePageView for the inherited presenter and as the listener for load errors,
 * scrolls, screen changes and add-to-cart taps. The inherited fields pageIndex, salePageId, title,
 * naviHomeIcon and disposables carry ids and resources from one callback to the next.
 */
public class ProductPageActivity extends SalePagePresenter implements SalePageView,
        SalePageErrorListener, SalePageScrollCallback, SalePageScreenCallback, ShoppingCartAddShoppingCartBtn.AddToCartCallback {

    /**
     * Preference file that holds the browse record; onStart opens it with MODE_MULTI_PROCESS.
     */
    private static final String SHARED_PREFS = "com.torlanix.shared.preference";
    /**
     * Key of the browse record: sale-page ids joined by commas, oldest first and the most recently
     * browsed last.
     */
    private static final String BROWSE_RECORD = "com.torlanix.browse.record";
    /**
     * Most ids the browse record holds; when it is full, onStart drops the oldest id before
     * appending a new one.
     */
    private static final int BROWSED_TEMP_TOTAL_COUNT = 20;

    /**
     * Keys under which onSaveInstanceState stores the two screen fragments and the page state;
     * onCreate reads the fragments back and onRestoreInstanceState reads the rest.
     */
    private static final String SAVED_STATE_KEY_FIRST_FRAGMENT = "saved.state.key.first.fragment";
    private static final String SAVED_STATE_KEY_SECOND_FRAGMENT = "saved.state.key.second.fragment";
    private static final String SAVED_STATE_KEY_SHARE_TO_FB = "saved.state.key.share.to.facebook";
    private static final String SAVED_STATE_KEY_SALEPAGE_ID = "saved.state.key.salepage.id";
    private static final String SAVED_STATE_KEY_SALEPAGE_CODE = "saved.state.key.salepage.code";
    private static final String SAVED_STATE_KEY_SENT_GA = "saved.state.key.sent.ga";
    private static final String SAVED_STATE_KEY_HTML_CONTENT = "saved.state.key.html.content";
    private static final String SAVED_STATE_KEY_URL = "saved.state.key.url";

    // Model data
    public String imageUrl = "";
    /**
     * Set when a bottom-bar slide starts; while it is true, animateBottomBars ignores scroll
     * events so that no second slide starts on top of a running one.
     */
    public boolean isAnimating = false;
    /**
     * Set as soon as the normal-mode bottom button is tapped. onResume then marks the first
     * screen's share button model as shared and passes the flag to the bottom button. It survives
     * recreation through saved state.
     */
    public boolean shareToFacebook;
    /**
     * Null until showSalePageData runs. onResume checks it together with firstScreenFragment to
     * decide whether the page still has to be loaded.
     */
    public SalePageWrapper salePageWrapper = null;
    public List<CmsIxroRixItem> ixroRixItems = null;
    /**
     * Description HTML of the sale page. It is only assigned from a non-empty description that
     * does not contain an empty body, and it decides hasHtmlContent and what the second screen is
     * given.
     */
    public String htmlContent = null;
    /**
     * Parsed from title by reloadSalePage. It selects the load path, the analytics label in
     * sendPageViewGa and whether onCreateOptionsMenu builds the share menu.
     */
    public SalePageKindDef kindDef;
    public ToolbarController toolbarController;

    // Controls
    public NyBottomNavigationView bottomNavigationView;
    /**
     * Holds the button that onCreate inflated from one of its two stubs: productBottomButton in
     * normal mode or addShoppingCartButton in cart mode. The other field stays null, so a null
     * check tells the mode apart.
     */
    public ProductPageBottomButton bottomButton;
    public ProgressBar progressBar;
    /**
     * Covers the page while the first load runs; hidden once data arrives or a restored first
     * screen exists.
     */
    public View maskView;
    public ViewDragLayout dragLayout;
    /**
     * True until the first showSalePageData sends the screen view, false afterwards. From then on
     * onResume sends the view-item event again on every resume with loaded data. The value is kept
     * across recreation.
     */
    public boolean sentGa = true;

    // Fragments
    public ProductSecondScreenFragment secondScreenFragment;
    public ProductFirstScreenFragment firstScreenFragment;

    // Toolbar
    public Toolbar toolbar;

    /**
     * Cart mode comes from the intent. It hides the floating toolbox and bottom navigation, uses a
     * back icon, stops bottom-bar animation and empties the activity list.
     */
    public boolean isShoppingCart = false;
    public SalePageHotList hotList;
    /**
     * Gift models, then e-coupon models, then promotion models, in that order, built by
     * showSalePageData and emptied in cart mode.
     */
    public ArrayList<ProductApplicableActivityDetailModel> applicableActivities;
    // Read by the first screen: the product board, smart tags, brand tags and shipping terms.
    public List<BoardItem> boardItems;
    public SalePageSmartTagData smartTagData;
    public List<String> brandTags = new ArrayList<>();
    public boolean[] onCloseFlags;
    public ShippingFee shippingFee;
    public String searchText;

    /**
     * Shown while a share link is resolved. It is dismissed on success, on error, in onLoadError
     * and before a calendar event is opened.
     */
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();

    /**
     * Only dismisses the loading dialog; no error message is shown from here.
     */
    public void onLoadError(Throwable throwable) throws Exception {
        loadingDialog.dismiss();
    }

    /**
     * Scroll callback of the second screen; only the sign of up matters to animateBottomBars.
     */
    @Override
    public void onScrollChanged(int up) {
        animateBottomBars(up);
    }

    /**
     * Dismisses the loading dialog first, then opens the calendar with ACTION_EDIT. If that
     * throws, it retries with ACTION_INSERT, and a second failure is only printed.
     */
    public void addToCalendar(SalePageWrapper saleData, String title, String description) throws Exception {
        loadingDialog.dismiss();
        try {
            Navigator.openCalendarEvent(ProductPageActivity.this, Intent.ACTION_EDIT, saleData, title, description);
        } catch (Exception ex) {
            try {
                Navigator.openCalendarEvent(ProductPageActivity.this, Intent.ACTION_INSERT, saleData, title, description);
            } catch (Exception exx) {
                exx.printStackTrace();
            }
        }
    }

    @Override
    public void onFirstScreenScrolled(int up) {
        animateBottomBars(up);
        // The ratio is either 0 or 1 and never in between: the toolbar stays transparent and flat
        // until the first screen's pager scrolls past its threshold, then becomes opaque and
        // elevated at once.
        float ratio = firstScreenFragment.isPagerScrolledPastThreshold() ? 1f : 0f;
        updateElevation(ratio);
        toolbarController.setAlpha(ratio);
    }

    /**
     * When up is positive, the bottom button slides to translation 0 (shown) and the navigation
     * bar slides down by its own height (hidden); when up is negative, the reverse happens; zero
     * does nothing. Both slides take 500 ms, and only the navigation animator gets the listener.
     * Example: with a 56 px navigation bar and up = 3, its translationY animates to 56.
     */
    public final void animateBottomBars(int up) {
        if (isAnimating) {
            return;
        }

        // Cart mode has no bottom navigation, and onCreate pins the bottom button at translation
        // 0, so nothing slides.
        if (isShoppingCart) {
            return;
        }

        if (up > 0) {
            isAnimating = true;
            ObjectAnimator buttonAnimator = ObjectAnimator.ofFloat(bottomButton, View.TRANSLATION_Y, 0)
                    .setDuration(500);
            buttonAnimator.start();

            ObjectAnimator naviAnimator = ObjectAnimator
                    .ofFloat(bottomNavigationView, View.TRANSLATION_Y, bottomNavigationView.getHeight())
                    .setDuration(500);
            naviAnimator.start();
            naviAnimator.addListener(new BottomBarSlideUpListener(this));
        } else if (up < 0) {
            isAnimating = true;
            ObjectAnimator buttonAnimator = ObjectAnimator
                    .ofFloat(bottomButton, View.TRANSLATION_Y, bottomButton.getHeight())
                    .setDuration(500);
            buttonAnimator.start();

            ObjectAnimator naviAnimator = ObjectAnimator.ofFloat(bottomNavigationView, View.TRANSLATION_Y, 0)
                    .setDuration(500);
            naviAnimator.start();
            naviAnimator.addListener(new BottomBarSlideDownListener(this));
        }
    }

    /**
     * Runs on the main thread with the link resolved in sharePage. It builds the share content
     * from the title and link, opens sharing, then hides the progress bar that sharePage showed.
     */
    public void doShare(Params shareParams, String shareUrl) throws Exception {
        ShareContentBuilder shareContentBuilder = new ShareContentBuilder();
        shareContentBuilder.title = shareParams.title;
        shareContentBuilder.url = shareUrl;
        shareContentBuilder.build().share(ProductPageActivity.this);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Matches DialogInterface.OnClickListener and finishes the activity whatever button was
     * pressed.
     */
    public void closeOnDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (firstScreenFragment != null) {
            firstScreenFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_plus_plus);

        // Runs before any view setup, so each creation of this activity is counted as a launch for
        // the rating prompt.
        showAppRatingDialogIfNeeded();

        Bundle args;
        // When the intent has no extras, an empty bundle is used, so the getters below return
        // their defaults.
        if (getIntent().getExtras() != null) {
            args = getIntent().getExtras();
        } else {
            args = new Bundle();
        }

        findViewById(R.id.product_background).setBackgroundColor(ThemeColorResources.getBodyBgColor());

        bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        dragLayout = findViewById(R.id.product_view_drag_layout);
        progressBar = findViewById(R.id.product_progressbar);
        progressBar.setVisibility(View.VISIBLE);
        maskView = findViewById(R.id.product_maskview);
        maskView.setVisibility(View.VISIBLE);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks so they don't reach the views below the mask
            }
        });

        bottomButton = findViewById(R.id.product_product_page_bottom_button);
        // Read under the full argument-provider key; when absent, the field's initial false is
        // kept.
        isShoppingCart = args.getBoolean(
                "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart",
                isShoppingCart);

        // inflate the bottom button matching the page mode
        if (!isShoppingCart) {
            ((ViewStub) bottomButton.findViewById(R.id.layout_product_bottom_button_stub_bottom_button)).inflate();
            // Each stub is inflated at most once per creation; the button found inside it is
            // stored on bottomButton so that later code can tell the mode by which field is
            // non-null.
            bottomButton.productBottomButton = (ProductBottomButton) bottomButton.findViewById(
                    R.id.layout_product_bottom_button_stub_bottom_button_bottomButton);
        } else {
            ((ViewStub) bottomButton.findViewById(R.id.layout_product_bottom_button_stub_add_shopping_cart_button)).inflate();
            bottomButton.addShoppingCartButton = (ShoppingCartAddShoppingCartBtn) bottomButton.findViewById(
                    R.id.layout_product_bottom_button_stub_bottom_button_add_shoppingcart_button);
        }

        // Click handler of the normal-mode bottom button. It shows the loading dialog, resolves a
        // share link for DestinationType.SalePageShareFb with UTM values naming this page id, and
        // opens the returned link as a deep link.
        ProductBottomButton.OnButtonClickListener buttonClickListener =
                new ProductBottomButton.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DialogInterface dialogInterface, int i) {
                        loadingDialog.show(getSupportFragmentManager(), "");

                        // throttleFirst drops any further emission within one second. subscribeOn
                        // runs the link request on the io scheduler wherever it sits in the chain,
                        // and observeOn brings the result back to the main thread for the dialog
                        // and navigation.
                        Disposable disposable = StringUtils.share(
                                new ShareRequest(
                                        new ShareUrlBuilder().buildShareUrl(
                                                DestinationType.SalePageShareFb, pageIndex),
                                        new UtmParams(getString(R.string.fa_utm_app_sharing),
                                                getString(R.string.fa_utm_fb_sharing),
                                                getString(R.string.fa_sale_page) + "[-" + pageIndex + "]",
                                                null, null),
                                        new ShareMetadata(null, imageUrl, salePageWrapper.getTitle())))
                                .throttleFirst(1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        shareLinkUrl -> {
                                            loadingDialog.dismiss();
                                            Navigator.openDeepLink(
                                                    ProductPageActivity.this, shareLinkUrl);
                                        },
                                        throwable -> loadingDialog.dismiss());
                        // Kept in the inherited disposables container together with the sharePage
                        // subscription.
                        disposables.disposables.add(disposable);

                        // Set right on the tap, before the link resolves or fails, so onResume
                        // marks the page as shared even if the share did not complete.
                        shareToFacebook = true;
                    }
                };
        // The cart-mode button reports taps straight to onAddToCartClicked.
        ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener addShoppingCartListener = this::onAddToCartClicked;

        ProductBottomButton productBottomButton = bottomButton.productBottomButton;
        // Only the button inflated above is non-null, so each listener is attached only in its own
        // mode.
        if (productBottomButton != null) {
            productBottomButton.setOnButtonClickListener(buttonClickListener);
        }
        ShoppingCartAddShoppingCartBtn addShoppingCartButton = bottomButton.addShoppingCartButton;
        if (addShoppingCartButton != null) {
            addShoppingCartButton.setOnAddShoppingCartListener(addShoppingCartListener);
        }

        toolbar = findViewById(R.id.product_toolbar);

        // Toolbar custom image; a tap opens the full-screen viewer over the sale page's main
        // images, starting at index 0.
        ImageView toolbarCustomView = (ImageView) LayoutInflater.from(
                ProductPageActivity.this).inflate(R.layout.product_customtoolbar, null);
        toolbarCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> imageList = new ArrayList<>();
                if (salePageWrapper != null) {
                    if (salePageWrapper.getMainImageList() != null) {

                        for (SalePageImage salePageImage : salePageWrapper.getMainImageList()) {
                            // Each PicUrl gets an https: prefix and a .png suffix, the same form
                            // showSalePageData uses for imageUrl.
                            StringBuilder imageBuilder = new StringBuilder("https:");
                            imageBuilder.append(salePageImage.PicUrl).append(".png");
                            String imagePath = imageBuilder.toString();
                            imageList.add(imagePath);
                        }

                        // Opened only when a wrapper with a main image list exists, so taps before
                        // the first load do nothing.
                        Navigator.openLargePictures(ProductPageActivity.this, imageList, 0, null, -1);
                    }
                }
            }
        });

        Drawable icon = null;

        View.OnClickListener toolbarClickListener;

        // Cart mode draws a back-arrow text drawable tinted with the sub-theme colour, with
        // default_sub_theme_color as the fallback; normal mode uses the inherited naviHomeIcon.
        if (isShoppingCart) {
            icon = UiStylesKt.createTextStateDrawableDefault(this,
                    R.string.icon_common_back,
                    ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviIconBgColor(), R.color.default_sub_theme_color));
        } else {
            icon = naviHomeIcon;
        }

        // Layer 0 is the round background and layer 1 the icon; the inset set below applies only
        // to layer 1 and only in cart mode, shrinking the back icon inside the background.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{getDrawable(
                R.drawable.btn_product_plus_plus_navi_background), icon}
        );

        // In cart mode the navigation icon goes back; otherwise it runs onNaviHomeClick.
        if (isShoppingCart) {
            toolbarClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            };
            int px = UiStylesKt.getDimensionPixelSize(R.dimen.icon_layer_inset);
            layerDrawable.setLayerInset(1, px, px, px, px);
        } else {
            toolbarClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNaviHomeClick();
                }
            };
        }

        toolbarController = new ToolbarController(
                this, toolbar, toolbarCustomView, isShoppingCart, toolbarClickListener);

        // The toolbar starts fully transparent; onFirstScreenScrolled, onScreenSelected and
        // onCreateOptionsMenu raise its alpha later.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(layerDrawable);
        toolbarController.setAlpha(0.0f);

        // Takes the id under the provider key, else under the productId key, else 0.
        pageIndex = args.getInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", args.getInt("productId"));
        searchText = args.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText");
        // Takes the code under the provider key, else under the productSlug key, else null.
        salePageId = args.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code", args.getString("productSlug"));
        // title holds a kind name. Without an explicit kind, a present code means Hidden and a
        // missing one means Normal, and reloadSalePage turns this into kindDef.
        title = args.getString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef",
                (salePageId != null ? SalePageKindDef.Hidden : SalePageKindDef.Normal).name());

        ProductPlusTracker.getInstance().track(this, getString(R.string.product_plus_serial) + pageIndex);

        // After recreation the fragment manager restores the fragments saved in
        // onSaveInstanceState. They are looked up by key so that showSalePageData refreshes them
        // instead of adding duplicates. The instanceof check turns a missing or differently typed
        // fragment into null.
        Fragment firstFragment = savedInstanceState == null
                ? null
                : getSupportFragmentManager().getFragment(savedInstanceState, SAVED_STATE_KEY_FIRST_FRAGMENT);
        firstScreenFragment = firstFragment instanceof ProductFirstScreenFragment
                ? (ProductFirstScreenFragment) firstFragment
                : null;
        // A restored first screen is already showing content, so the loading overlay is removed at
        // once.
        if (firstScreenFragment != null) {
            progressBar.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }

        Fragment secondFragment = savedInstanceState == null
                ? null
                : getSupportFragmentManager().getFragment(savedInstanceState, SAVED_STATE_KEY_SECOND_FRAGMENT);
        secondScreenFragment = secondFragment instanceof ProductSecondScreenFragment
                ? (ProductSecondScreenFragment) secondFragment
                : null;

        // The drag layout reports which screen is selected, 0 for the first and 1 for the second.
        dragLayout.setOnScreenSelectedListener(this::onScreenSelected);

        FloatingToolbox floatingToolbox = findViewById(R.id.product_floating_toolbox);

        if (isShoppingCart) {
            floatingToolbox.setVisibility(View.GONE);
        }

        // animateBottomBars returns early in cart mode, so the bottom button is pinned visible at
        // translation 0 and the navigation bar is hidden for good.
        if (isShoppingCart) {
            bottomNavigationView.setVisibility(View.GONE);
            bottomButton.setTranslationY(0);
        }
    }

    /**
     * Counts creations of this activity and offers a rating dialog from the twentieth counted one
     * on. This repeats on every later creation until the dontShowAgain flag is true. With maxDays
     * at 0, the time condition holds as soon as the clock has moved past the first recorded
     * launch.
     */
    private void showAppRatingDialogIfNeeded() {

        final long launchNumber = 20;
        final long maxDays = 0;

        final String appRaterPreferenceName = "com.torlanix.utils.appRater";
        final String dontShowKey = "dontShowAgain";
        final String launchCountKey = "launchCount";
        final String firstLaunchKey = "dateFirstLaunch";

        // When NonGooglePlayStore reports a non-Google-Play build, neither counting nor prompting
        // happens.
        if (NonGooglePlayStore.getInstance(this).isNonGooglePlay()) {
            return;
        }

        SharedPreferences preference =
                getSharedPreferences(appRaterPreferenceName, Context.MODE_PRIVATE);
        // Once dontShowAgain is stored, the count is no longer increased either.
        if (preference.getBoolean(dontShowKey, false)) {
            return;
        }

        SharedPreferences.Editor editor = preference.edit();
        long launchCount = preference.getLong(launchCountKey, 0) + 1;
        editor.putLong(launchCountKey, launchCount);

        // The first-launch time is recorded only once, on the first counted launch.
        Long dateFirstLaunch = preference.getLong(firstLaunchKey, 0);
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong(firstLaunchKey, dateFirstLaunch);
        }

        // Example: after 19 earlier counted launches this one gives launchCount 20, and the dialog
        // is shown as long as the current time is later than the stored first-launch time.
        if ((launchCount >= launchNumber) &&
                (System.currentTimeMillis() > dateFirstLaunch + maxDays)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductPageActivity.this);
            builder.setTitle(R.string.app_rate_dialog_title);
            builder.setMessage(getString(R.string.app_rate_dialog_description, getString(R.string.app_name)));
            // All three listeners receive the same editor whose launch count and first-launch time
            // are still pending here.
            builder.setPositiveButton(R.string.app_rate_dialog_rate, new RatePositiveListener(this, editor));
            builder.setNeutralButton(
                    R.string.app_rate_dialog_later, new RateNeutralListener(editor));
            builder.setNegativeButton(
                    R.string.app_rate_dialog_no_thanks, new RateNegativeListener(editor));

            builder.show();
        }

        // Writes the new count and first-launch time whether or not the dialog was shown.
        editor.apply();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (firstScreenFragment != null) {
            getSupportFragmentManager().putFragment(outState, SAVED_STATE_KEY_FIRST_FRAGMENT, firstScreenFragment);
        }
        if (secondScreenFragment != null) {
            getSupportFragmentManager().putFragment(outState, SAVED_STATE_KEY_SECOND_FRAGMENT, secondScreenFragment);
        }
        outState.putBoolean(SAVED_STATE_KEY_SHARE_TO_FB, shareToFacebook);
        outState.putInt(SAVED_STATE_KEY_SALEPAGE_ID, pageIndex);
        outState.putString(SAVED_STATE_KEY_SALEPAGE_CODE, salePageId);
        outState.putBoolean(SAVED_STATE_KEY_SENT_GA, sentGa);
        outState.putString(SAVED_STATE_KEY_HTML_CONTENT, htmlContent);
        outState.putString(SAVED_STATE_KEY_URL, imageUrl);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(SAVED_STATE_KEY_SALEPAGE_ID);
            salePageId = savedInstanceState.getString(SAVED_STATE_KEY_SALEPAGE_CODE);
            shareToFacebook = savedInstanceState.getBoolean(SAVED_STATE_KEY_SHARE_TO_FB);
            sentGa = savedInstanceState.getBoolean(SAVED_STATE_KEY_SENT_GA);
            htmlContent = savedInstanceState.getString(SAVED_STATE_KEY_HTML_CONTENT);
            imageUrl = savedInstanceState.getString(SAVED_STATE_KEY_URL);
        }
    }

    /**
     * Asks the cart API for the cart with GetShoppingCart, then logs the add-to-cart button event.
     * onCreate also passes it as the listener of the cart-mode button.
     */
    public void onAddToCartClicked() {
        ShopApp.instance.getCartApi()
                .requestCart(CartApi.CartAction.GetShoppingCart);
        GaEventTracker.trackCategoryEventWithLabel(
                getString(R.string.ga_shoppingcart_category),
                getString(R.string.ga_btn_press),
                getString(R.string.ga_shoppingcart_productplus_add_shoppingcart)
        );
    }

    @Override
    public void onStart() {
        super.onStart();

        int browseId = pageIndex;
        SharedPreferences prefs = this.getSharedPreferences(SHARED_PREFS, MODE_MULTI_PROCESS);
        String originalRecord = prefs.getString(BROWSE_RECORD, "");

        String id = Integer.toString(browseId);

        // The leading comma makes this a whole-id match. With record "5,112" and id 12 the test
        // fails, so 12 is added. With record "5,12" it succeeds, and nothing is written because 12
        // is already the newest.
        if (("," + originalRecord).endsWith("," + browseId)) {
            return;
        }

        String newRecord;

        if (originalRecord.isEmpty()) {
            newRecord = "" + browseId;
        } else {
            String[] oldIds = originalRecord.split(",");

            // LinkedHashSet keeps the stored order and drops repeated ids, so the iterator below
            // yields the oldest id first.
            LinkedHashSet<String> idSet = new LinkedHashSet<>();
            Collections.addAll(idSet, oldIds);

            // A revisited id is removed and re-added at the end, so the size does not change. A
            // new id at full size first evicts the oldest: with ids 1 to 20 stored, visiting 21
            // gives "2,...,21".
            if (idSet.contains(id)) {
                idSet.remove(id);
            } else {
                if (idSet.size() == BROWSED_TEMP_TOTAL_COUNT) {
                    Iterator<String> it = idSet.iterator();
                    String first = it.next();
                    idSet.remove(first);
                }
            }

            idSet.add(id);

            // Joins the ids with commas and no trailing comma.
            StringBuffer sb = new StringBuffer();
            Iterator<String> iterator = idSet.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                if (iterator.hasNext()) {
                    sb.append(",");
                }
            }

            newRecord = sb.toString();
        }

        // apply writes the record asynchronously.
        prefs.edit().putString(BROWSE_RECORD, newRecord).apply();
    }

    /**
     * Logs a view-item event with the title, the id as text and the price as a double; only the
     * label string differs between Normal and Hidden pages. It is called at the end of
     * showSalePageData and from onResume.
     */
    public final void sendPageViewGa() {

        // Only Normal and Hidden are logged; any other kind sends nothing. Needs kindDef and
        // salePageWrapper to be set.
        switch (kindDef) {
            case Normal:
                GaEventTracker.logViewItem(salePageWrapper.getTitle(),
                        String.valueOf(salePageWrapper.getSalePageId()),
                        salePageWrapper.getPrice().doubleValue(),
                        getString(R.string.fa_sale_page));
                break;
            case Hidden:
                GaEventTracker.logViewItem(salePageWrapper.getTitle(),
                        String.valueOf(salePageWrapper.getSalePageId()),
                        salePageWrapper.getPrice().doubleValue(),
                        getString(R.string.fa_hidden_sale_page));
                break;
        }
    }

    @Override
    public void showSalePageData(
            SalePageWrapper salePage, ArrayList<String> sellingPoints, SalePageHotList hot,
            List<CmsIxroRixItem> ixroRix) {

        // The screen view is sent only while sentGa is true, which is the first delivery in a
        // fresh activity or after a saved true.
        if (sentGa) {
            sentGa = false;
            GaEventTracker.trackScreenView(
                    getString(R.string.product_plus_ga_screen_detail),
                    String.valueOf(pageIndex),
                    salePage.getTitle()
            );
        }

        progressBar.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);

        String sale;
        salePageWrapper = salePage;
        // pageIndex takes the numeric id from the loaded data. For a Hidden page loaded by code,
        // this gives the id used afterwards by the fragments, sharing and the browse record.
        pageIndex = salePage.getSalePageId();
        ixroRixItems = ixroRix;
        hotList = hot;
        bottomButton.bindSalePage(salePageWrapper, this);

        updateStatus(SaleStatus.valueOf(salePage.getStatusDef()));

        // Turns list HTML into item strings. Example: "<ul><li>A</li><li></li><li>B</li></ul>"
        // becomes "A</li></li>B</li>", which splits into "A", "" and "B", and filterNonEmpty
        // leaves "A" and "B". Trailing empty parts are already dropped by split.
        String[] intro = filterNonEmpty(salePage.getShortDescription()
                .replace("<ul>", "")
                .replace("</ul>", "")
                .replace("<li>", "")
                .split("</li>"));
        // A null sellingPoints list stays null rather than becoming an empty array.
        String[] introSelling = sellingPoints != null ? sellingPoints.toArray(new String[0]) : null;

        String[] detailSelling = filterNonEmpty(salePage.getSubDescript()
                .replace("<ul>", "")
                .replace("</ul>", "")
                .replace("<li>", "")
                .split("</li>"));
        sale = salePage.getSaleProductDescContent();

        // Otherwise the previous htmlContent, which may be restored from saved state, is kept.
        if (sale != null && !TextUtils.isEmpty(sale) && !sale.contains("<body></body>")) {
            htmlContent = sale;
        }

        // keep the promotions that are running now and of a type shown on the page
        List<Promotion> listPromotion = salePage.getPromotions();
        // Keeps only promotions whose start to end window contains now. Among those, it keeps
        // engine promotions, CRM member-tier discount rates, total-price or total-quantity
        // discounts, total-price free gifts and reach-quantity fixed prices. A current promotion
        // of any other type is dropped.
        ArrayList normalPromotionList = new ArrayList();
        HashMap promotionHashMap = new HashMap();
        if (listPromotion != null) {
            Iterator<Promotion> promotionIterator = listPromotion.iterator();

            while (promotionIterator.hasNext()) {
                Promotion promotion = promotionIterator.next();
                if (DateRangeUtils.isWithinPeriod(promotion.getStartDateTime().getTimeLong(), promotion.getEndDateTime().getTimeLong())) {
                    if (promotion.isPromotionEngine()) {
                        normalPromotionList.add(promotion);
                    } else if (PromotionTypes.isCrmMemberTierDiscountRate(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                        normalPromotionList.add(promotion);
                    } else if (!PromotionTypes.isTotalPriceDiscount(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name()) && !PromotionTypes.isTotalQtyDiscount(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                        if (PromotionTypes.isTotalPriceFreeGift(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                            normalPromotionList.add(promotion);
                        } else if (PromotionTypes.isReachQtyFixedPrice(promotion.getTypeDef().name(), promotion.getDiscountTypeDef().name())) {
                            normalPromotionList.add(promotion);
                        }
                    } else {
                        normalPromotionList.add(promotion);
                    }
                }
            }
        }

        promotionHashMap.put("NormalPromotion", normalPromotionList);
        // The value read back is the same list that was just stored under NormalPromotion, so it
        // is never null here.
        ArrayList normalPromotionListValues = (ArrayList) promotionHashMap.get("NormalPromotion");
        ArrayList totalList = new ArrayList();

        Iterable giftList = salePage.getGifts();
        // The initial capacity is the gift list's size when it is a collection, else 10.
        ArrayList giftModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(giftList, 10));
        for (SalePageGift gift : (Iterable<SalePageGift>) giftList) {
            giftModels.add(new ProductApplicableActivityDetailModel(gift));
        }
        totalList.addAll(giftModels);

        // e-coupons are only listed when the product isn't paid with points
        PointsPayPairs firstPointsPair = CollectionsKt.firstOrNull(salePage.getPointsPayPairs());
        if ((firstPointsPair != null ? firstPointsPair.getPairsPoints() : 0) <= 0) {
            List<CyteRoShopCyteRo> eCoupons = salePage.getECoupons();
            CyteRoShopCyteRo firstCytero;
            List<CyteRoDetail> cyteroList;
            List couponModels;
            // Only the first e-coupon group's CyteRoList is used. The list is empty when there are
            // no groups, no first group or no list. Entries must pass both filters before
            // CyteRoDetailToModelMapper turns them into models, and toList materialises the lazy
            // sequence.
            if (eCoupons != null && (firstCytero = CollectionsKt.firstOrNull(eCoupons)) != null
                    && (cyteroList = firstCytero.CyteRoList) != null) {
                couponModels = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(SequencesKt.filter(
                        CollectionsKt.asSequence(cyteroList), CyteRoValidityPredicate.DEFAULT_FILTER),
                        CyteRoValidityPredicate.ALT_FILTER), CyteRoDetailToModelMapper.INSTANCE));
            } else {
                couponModels = CollectionsKt.emptyList();
            }
            totalList.addAll(couponModels);
        }

        PointsPayPairs pointsPair = CollectionsKt.firstOrNull(salePage.getPointsPayPairs());
        Sequence promotionModels;
        // A first points pair with points above 0 means only promotions accepted by
        // FreeGiftPromotionPredicate are listed, mapped with DEFAULT_MAPPER. Otherwise every kept
        // promotion is mapped with ALT_MAPPER. Example: 2 gifts, no points, 1 valid coupon and 3
        // kept promotions give 6 entries in that order.
        if ((pointsPair != null ? pointsPair.getPairsPoints() : 0) > 0) {
            if (normalPromotionListValues != null) {
                promotionModels = SequencesKt.map(SequencesKt.filter(
                        CollectionsKt.asSequence(normalPromotionListValues), FreeGiftPromotionPredicate.INSTANCE),
                        PromotionToDetailMapper.DEFAULT_MAPPER);
            } else {
                promotionModels = null;
            }
        } else if (normalPromotionListValues != null) {
            promotionModels = SequencesKt.map(CollectionsKt.asSequence(normalPromotionListValues),
                    PromotionToDetailMapper.ALT_MAPPER);
        } else {
            promotionModels = null;
        }

        totalList.addAll(promotionModels != null ? SequencesKt.toList(promotionModels) : CollectionsKt.emptyList());
        // This is the same list object, so the clear() below in cart mode empties
        // applicableActivities itself; the tags are computed separately and are not affected.
        applicableActivities = totalList;
        ArrayList<String> productTagList = getProductTags(ProductPageActivity.this, salePageWrapper);
        if (isShoppingCart) {
            applicableActivities.clear();
        }

        // The toolbar image comes from the first entry of the image list, not from the main image
        // list that the toolbar viewer shows.
        if (salePageWrapper != null && !salePageWrapper.getImageList().isEmpty()) {
            imageUrl = new StringBuilder("https:")
                    .append(salePageWrapper.getImageList().get(0).PicUrl)
                    .append(".png").toString();
            toolbarController.loadImage(ImageLoader.getInstance(ProductPageActivity.this), imageUrl);
        }

        // Arguments for the second screen: cart mode hides the category and mall entries, and the
        // intro is shown only when there is HTML outside cart mode.
        boolean showSaleRootCategory = !isShoppingCart;
        boolean showIntro = hasHtmlContent();
        boolean showMall = !isShoppingCart;
        String youtubeUrl = salePageWrapper.getSecondScreenYoutubeURL();

        // Both fragments are created together if either is missing; when both were restored they
        // are only refreshed. commitAllowingStateLoss lets the commit go ahead without an
        // exception if the state was already saved when the load finished.
        if (firstScreenFragment == null || secondScreenFragment == null) {

            firstScreenFragment = ProductFirstScreenFragment.newInstance(
                    isShoppingCart, pageIndex, productTagList, intro, introSelling);
            secondScreenFragment = ProductSecondScreenFragment.newInstance(pageIndex,
                    youtubeUrl,
                    detailSelling,
                    htmlContent,
                    salePage.getShopCategoryId(),
                    salePage.getShopCategoryText(),
                    showSaleRootCategory,
                    showIntro,
                    showMall);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.product_first_screen_framelayout, firstScreenFragment)
                    .add(R.id.product_second_screen_framelayout, secondScreenFragment)
                    .commitAllowingStateLoss();
        } else {
            firstScreenFragment.setUpProductItems();
            secondScreenFragment.populateItems();
        }

        double price = salePageWrapper.getPrice().doubleValue();
        salePageWrapper.getShopCategoryId();
        int productId = salePageWrapper.getSalePageId();
        String productTitle = salePageWrapper.getTitle();
        String keyword = searchText;
        // keyword is the search text from the intent, or null when the page was not opened from a
        // search.
        FacebookEvents.logContentView(this, price, productId, productTitle, GaEventTracker.currency, keyword);

        Double productPrice = price;
        // Example: id 123 and title Tea give the name "(123)Tea".
        String productName = String.format("(%d)%s", Integer.valueOf(productId), productTitle);
        Product product = new Product().setId(String.valueOf(productId)).setName(productName).setPrice(productPrice);
        ProductAction action = new ProductAction("detail");
        HitBuilders.HitBuilder builder = new HitBuilders.EventBuilder().addProduct(product)
                .setProductAction(action);
        // The same product-detail hit is built again and sent to every tracker registered in
        // GaTrackers.trackers.
        for (TrackerType trackerType : app.analytics2.GaTrackers.trackers.keySet()) {
            app.analytics2.GaTrackers.trackers.get(trackerType).send(builder.build());
        }

        Logger logger = Logger.getInstance();
        // Logs at level 4 under salepage_id, with the value formed as id, underscore, title.
        logger.log(4, "salepage_id", String.valueOf(productId) + "_" + productTitle);
        sendPageViewGa();
    }

    /**
     * Drops only null and zero-length strings; whitespace-only items are kept. Example: "A", ""
     * and " " give "A" and " ".
     */
    public final String[] filterNonEmpty(String[] before) {
        ArrayList<String> after = new ArrayList<>();

        for (String str : before) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            after.add(str);
        }

        return after.toArray(new String[0]);
    }

    @SuppressWarnings({"deprecation", "ResourceAsColor"})
    public static ArrayList<String> getProductTags(final Context context, final SalePageWrapper salePage) {
        final List<SalePageGift> gifts = salePage.getGifts();

        ArrayList<String> productTagList = new ArrayList<>();

        String showPromotionMemberTier = "";
        // Promotions without target tiers are skipped. The first one with tiers names its first
        // tier's card. A second one with tiers replaces that with the generic loyalty text and
        // stops the loop, so two tiered promotions always show the generic text.
        for (final Promotion promotion : salePage.getPromotions()) {
            if (promotion.getPromotionTargetMemberTierList().isEmpty()) {
                continue;
            }

            if (!StringUtils.isEmpty(showPromotionMemberTier)) {
                showPromotionMemberTier = context.getString(R.string.promotion_member_loyalty, context.getString(R.string.loyalty));
                break;
            }

            String tierName = promotion.getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName();
            String promotionTargetMemberTier = PromotionTypes.getLoyaltyTitle(context, tierName);
            showPromotionMemberTier = context.getString(R.string.promotion_member_loyalty, promotionTargetMemberTier);
        }

        if (!StringUtils.isEmpty(showPromotionMemberTier)) {
            productTagList.add(showPromotionMemberTier);
        }
        if (salePage.isPointsPayProduct()) {
            productTagList.add(context.getString(R.string.product_tags_points_pay));
        }
        if (salePage.isAPPOnlyPromotion()) {
            productTagList.add(context.getString(R.string.product_tags_app_only_promotion));
        }
        if (salePage.isHiddenSalePage()) {
            productTagList.add(context.getString(R.string.product_tag_exclusives));
        }
        // Only the first major-list entry's ShippingTypeDef is checked, and the values 7 and 8
        // each add their own tag resource.
        if (salePage.getMajorList() != null && !salePage.getMajorList().isEmpty() && salePage.getMajorList().get(0).ShippingTypeDef == 7) {
            productTagList.add(context.getString(R.string.product_tag_regular_order));
        }
        if (salePage.getMajorList() != null && !salePage.getMajorList().isEmpty() && salePage.getMajorList().get(0).ShippingTypeDef == 8) {
            productTagList.add(context.getString(R.string.product_tag_partial_pickup));
        }
        if (gifts.size() > 0) {
            productTagList.add(context.getString(R.string.product_tag_gift_with_purchase));
        }
        // The free-shipping tag text from the page is added as it is, not looked up as a resource.
        if (salePage.getFreeShippingTag() != null) {
            productTagList.add(salePage.getFreeShippingTag());
        }
        if (salePage.getIsPurchaseExtra()) {
            productTagList.add(context.getString(R.string.product_tag_purchase_extra));
        }
        if (salePage.getCanOverseaShipping()) {
            productTagList.add(context.getString(R.string.product_tag_oversea_shipping));
        }

        return productTagList;
    }

    /**
     * Cart mode never counts as having HTML, even when htmlContent is set.
     */
    public final boolean hasHtmlContent() {
        return htmlContent != null && !isShoppingCart;
    }

    @Override
    public void showAddToCartDialog(SalePageWrapper salePage) {
        if (addCartDialog != null) {
            addCartDialog.dismiss();
        }
        if (isShoppingCart) {
            addCartDialog = SkuDialog.create(this, salePage, new AddShoppingCartButton.CartMode.ShoppingCartProductContentMode(), null, null);
        } else {
            addCartDialog = SkuDialog.create(this, salePage, new AddShoppingCartButton.CartMode.ProductContentCartMode(), null, null);
        }
        addCartDialog.show();
    }

    public final void reloadSalePage() {
        // title holds the kind-def text from the intent. Normal loads by numeric id, Hidden by
        // code, and any other kind goes straight to the error dialog.
        kindDef = SalePageKindDef.from(title);

        // an unknown kind is invalid
        if (kindDef == null) {
            showSalePageId(null);
            return;
        }
        switch (kindDef) {
            case Normal:
                // Normal pages load by the numeric pageIndex as text, and Hidden pages by the code
                // from the intent or saved state.
                loadSalePageWithBff(AppConfig.ApiSettings.getBffId(), String.valueOf(pageIndex));
                break;
            case Hidden:
                loadSalePageWithBff(AppConfig.ApiSettings.getBffId(), salePageId);
                break;
            default:
                showSalePageId(null);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // load the sale page if it hasn't been loaded yet
        if (!(firstScreenFragment != null && salePageWrapper != null)) {
            reloadSalePage();
        }

        // Passes null to CallbackHost.host.notifyResumed on every resume.
        CallbackHost.host.notifyResumed(null);

        if (firstScreenFragment != null && shareToFacebook) {
            ShareButtonModel shareButtonModel = firstScreenFragment.shareButtonModel;
            if (shareButtonModel != null && firstScreenFragment.shareButtonEnabled) {
                shareButtonModel.isShared = true;
                // Searches the adapter items by identity for the share button model and refreshes
                // only that row; if the model is not in the list, no row is refreshed.
                List<?> items = firstScreenFragment.getProductAdapter().getItemStore().getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) == firstScreenFragment.shareButtonModel) {
                        firstScreenFragment.getProductAdapter().notifyItemChanged(i);
                        break;
                    }
                }
            }
        }

        // force update bottom button again...
        bottomButton.setIsShared(shareToFacebook);
        if (salePageWrapper != null) {
            bottomButton.bindSalePage(salePageWrapper, this);
        }

        if (salePageWrapper != null) {
            updateStatus(SaleStatus.valueOf(salePageWrapper.getStatusDef()));
        }

        // imageUrl is non-empty once it was loaded or restored, so the toolbar image comes back
        // after recreation before any new load.
        if (!imageUrl.isEmpty()) {
            toolbarController.loadImage(ImageLoader.getInstance(ProductPageActivity.this), imageUrl);
        }

        if (salePageWrapper != null) {
            if (!sentGa) {
                sendPageViewGa();
            }
        }
    }

    /**
     * A ratio of 1 or more lifts the toolbar to LevelOne, and anything lower keeps it at
     * LevelZero.
     */
    public final void updateElevation(float ratio) {
        if (ratio >= 1) {
            Elevation.elevate(toolbar, Elevation.LevelOne);
        } else {
            Elevation.elevate(toolbar, Elevation.LevelZero);
        }
    }

    @Override
    public void showSalePageId(@Nullable String errorMessage) {
        String currentMessage = getResources().getString(R.string.salepage_error_message);
        String msg = currentMessage
                + "\n(" + getResources().getString(R.string.alert_error_code)
                + ":" + errorMessage + ")";

        DialogInterface.OnClickListener positiveListener = (dialog, which) -> reloadSalePage();
        String positiveButton = getString(R.string.action_reload);
        DialogInterface.OnClickListener negativeListener = (dialog, which) -> finish();
        String negativeButton = getString(R.string.action_back);
        AlertDialogFragment mDialog = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putString("title", null);
        args.putString("message", msg);
        args.putBoolean("cancelable", false);
        args.putString("positiveButtonText", positiveButton);
        args.putString("negativeButtonText", negativeButton);
        mDialog.setArguments(args);
        mDialog.positiveListener = positiveListener;
        mDialog.negativeListener = negativeListener;
        mDialog.show(getSupportFragmentManager(), "com.torlanix.dialogs.alertDialog");
    }

    @Override
    public void openDragLayout() {
        ViewDragLayout layout = dragLayout;
        layout.dragHelper.smoothSlideViewTo(layout.secondScreenView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(layout);
        layout.dispatchScreenSelected(1);
    }

    @Override
    public void openWebContent(@NonNull String content) {
        if (isShoppingCart) {
            PageNavigator.openShoppingCartProductWebview(this, content);
        } else {
            Bundle args = new Bundle();
            args.putString("com.torlanix.product.productplus.webviewContent", content);
            Intent i = new Intent(ProductPageActivity.this, ProductPlusWebActivity.class);
            i.putExtras(args);
            if (StringUtils.isLowMemory()) {
                Navigator.restartMainActivity(ProductPageActivity.this);
                Toast.makeText(ProductPageActivity.this, getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
                startActivity(i);
            } else {
                startActivity(i);
            }
        }
    }

    @Override
    public Elevation getElevation() {
        return Elevation.DontChange;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (kindDef == SalePageKindDef.Hidden) {
            return true;
        }
        ToolbarController controller = toolbarController;
        ProductShareMenu shareMenu = new ProductShareMenu(this, menu, this::sharePage);
        controller.shareMenu = shareMenu;
        shareMenu.shareActionProvider.getValue().alpha = 0.0F;
        if (firstScreenFragment != null) {
            float ratio = firstScreenFragment.isPagerScrolledPastThreshold() ? 1f : 0f;

            int position = dragLayout.getCurrentPageIndex();
            if (hasHtmlContent()) {
                if (position == 0) {
                    updateElevation(ratio);
                } else {
                    Elevation.elevate(toolbar, Elevation.LevelZero);
                }
                toolbarController.setAlpha(ratio);
            }
        }
        return true;
    }

    /**
     * A closed or unlisted page shows a non-cancelable dialog whose only button goes to
     * SalePageClosedListener, and its bottom button is hidden. Other statuses pick the button
     * mode, and statuses not listed leave the mode as it was. salePageWrapper must be set, and in
     * cart mode only the hidden flag is passed on.
     */
    public final void updateStatus(SaleStatus status) {
        if (status == SaleStatus.IsClosed || status == SaleStatus.UnListing) {
            String msg = getString(R.string.salepage_not_available);
            String positiveButton = getString(R.string.ok);
            AlertDialogFragment mDialog = new AlertDialogFragment();

            Bundle args = new Bundle();
            args.putString("title", null);
            args.putString("message", msg);
            args.putBoolean("cancelable", false);
            args.putString("positiveButtonText", positiveButton);
            args.putString("negativeButtonText", null);
            mDialog.setArguments(args);
            mDialog.positiveListener = new SalePageClosedListener(this);
            mDialog.negativeListener = null;
            mDialog.show(getSupportFragmentManager(), "com.torlanix.dialogs.alertDialog");
        }

        boolean isHiddenItem = salePageWrapper.isHiddenSalePage();
        bottomButton.setIsHiddenSalePage(isHiddenItem);

        if (bottomButton.productBottomButton != null) {
            if (status == SaleStatus.IsClosed || status == SaleStatus.UnListing) {
                bottomButton.productBottomButton.setVisibility(View.GONE);
            } else if (status == SaleStatus.NoStart) {
                bottomButton.productBottomButton.setMode(ProductBottomButton.Mode.Not_Start);
            } else if (status == SaleStatus.SoldOut) {
                bottomButton.productBottomButton.setMode(ProductBottomButton.Mode.Sold_Out);
            } else if (status == SaleStatus.Normal) {
                // A Normal page that is share-to-buy shows the Share2Buy mode instead of the plain
                // Normal mode.
                if (bottomButton.productBottomButton.getSalePage().isShareToBuy()) {
                    bottomButton.productBottomButton.setMode(ProductBottomButton.Mode.Share2Buy);
                } else {
                    bottomButton.productBottomButton.setMode(ProductBottomButton.Mode.Normal);
                }
            }
        }
    }

    /**
     * Screen 0 lets the toolbar follow the first screen's scroll threshold, sets the FlagModel
     * flag and shows its pull-up hint if that row is on screen, and hides the second screen's gap.
     * Screen 1 makes the toolbar opaque and flat when there is HTML content, clears the flag,
     * hides the hint and shows the gap.
     */
    public void onScreenSelected(int position) {
        switch (position) {
            case 0:
                float ratio = firstScreenFragment.isPagerScrolledPastThreshold() ? 1f : 0f;

                updateElevation(ratio);
                toolbarController.setAlpha(ratio);

                if (firstScreenFragment != null) {
                    int viewHolderIndex = firstScreenFragment.getProductAdapter().getPositionOf(FlagModel.class);

                    // The flag is stored on the model so that a row bound later shows the same
                    // hint state; a row already on screen is changed directly just below.
                    FlagModel model = (FlagModel) firstScreenFragment.getProductAdapter().getItemStore().getItems().get(viewHolderIndex);
                    model.flag = true;

                    View targetView = firstScreenFragment.getRecyclerView().getLayoutManager().findViewByPosition(viewHolderIndex);

                    if (targetView != null) {
                        targetView.findViewById(R.id.viewholder_product_please_pull_up_textview).setVisibility(View.VISIBLE);
                    }

                }

                if (secondScreenFragment != null) {
                    secondScreenFragment.gapView.setVisibility(View.INVISIBLE);
                }

                break;
            case 1:
                if (hasHtmlContent()) {
                    Elevation.elevate(toolbar, Elevation.LevelZero);
                }
                toolbarController.setAlpha(1);

                if (firstScreenFragment != null) {
                    int viewHolderIndex = firstScreenFragment.getProductAdapter().getPositionOf(FlagModel.class);

                    FlagModel model = (FlagModel) firstScreenFragment.getProductAdapter().getItemStore().getItems().get(viewHolderIndex);
                    model.flag = false;

                    View targetView = firstScreenFragment.getRecyclerView().getLayoutManager().findViewByPosition(viewHolderIndex);

                    if (targetView != null) {
                        targetView.findViewById(R.id.viewholder_product_please_pull_up_textview).setVisibility(View.INVISIBLE);
                    }

                }

                if (secondScreenFragment != null) {
                    secondScreenFragment.gapView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Shows the progress bar and logs share events, under a separate category in cart mode. It
     * then resolves the share link on the io scheduler, throttled to one emission per second, and
     * hands it to doShare on the main thread. An error only hides the progress bar.
     */
    public void sharePage() {
        progressBar.setVisibility(View.VISIBLE);

        if (salePageWrapper == null) {
            return;
        }

        Resources resource = ShopApp.getResources();

        String eventSource = resource.getString(R.string.fa_sale_page);

        // Tags are computed again here, so the share model carries the same tags as the first
        // screen.
        SalePageModel salePage = SalePageModel.fromWrapper(pageIndex, salePageWrapper, getProductTags(ProductPageActivity.this, salePageWrapper));

        if (isShoppingCart) {
            GaEventTracker.trackCategoryEventWithLabel(
                    resource.getString(R.string.ga_category_share_shopppingcart_product_page),
                    resource.getString(R.string.ga_action_share),
                    String.valueOf(salePage.salePageId));
        } else {
            GaEventTracker.trackCategoryEventWithLabel(
                    resource.getString(R.string.ga_category_share_product_page),
                    resource.getString(R.string.ga_action_share),
                    String.valueOf(salePage.salePageId));
        }

        GaEventTracker.trackShareEvent(resource.getString(R.string.fa_share_button),
                String.valueOf(salePage.salePageId),
                salePage.title, eventSource);

        Params shareParams = new Params(salePage.title, salePage.salePageId);

        Disposable disposable = StringUtils.share(new ShareRequest(
                        shareParams.buildShareUrl(),
                        new UtmParams(resource.getString(R.string.fa_utm_app_sharing), resource.getString(R.string.fa_utm_cpc),
                                resource.getString(R.string.fa_sale_page) + "[-" + salePage.salePageId + "]", null, null),
                        new ShareMetadata(null, imageUrl, salePageWrapper.getTitle())))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        shareUrl -> doShare(shareParams, shareUrl),
                        throwable -> progressBar.setVisibility(View.GONE));
        disposables.disposables.add(disposable);
    }

    /**
     * The latest SKU dialog from showAddToCartDialog; it is dismissed before a new one replaces
     * it.
     */
    public Dialog addCartDialog;
}
