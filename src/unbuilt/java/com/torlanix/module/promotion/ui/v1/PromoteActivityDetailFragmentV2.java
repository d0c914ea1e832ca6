/*
 * Shows one promotion's details as a two-column grid of header, title, product and category rows.
 * onCreateView builds an empty PromotionDetailAdapter and a plain grid. onResume requests the
 * detail while the adapter holds no items. If the response has a PromotionEngineId, it opens that
 * engine's route and finishes the activity; otherwise it fills the items by condition type, then
 * installs a span lookup, attaches the adapter and sets a DetailItemListener. fromShoppingCart,
 * read in onCreate, selects the cart item lists, the analytics screen name and the cart refresh on
 * back.
 */
package com.torlanix.module.promotion.ui.v1;

import a2.ApiCallHelper;
import a2.AppContextHolder;
import a2.CommonStrings;

import a3.PromotionUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.ProductLiveDataHub;
import com.torlanix.retrofit.TorlaNixApiClient;

import d2.AnalyticsTracker;

import f4.BackPressHandler;

import h3.AppModuleRegistry;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import k9.StringRes;

import kd.PromotionIds;
import kd.PromotionLayouts;

import o3.CartDataManager;

import s4.ServiceRouteFactory;

import td.ObserverAdapter;

import ud.PromotionHost;

import x4.ToolbarLevel;
import x4.ThemeKeys;

import b5.ScrollListener;

import y3.SimpleSubscriber;

public class PromoteActivityDetailFragmentV2 extends RetrofitActionBarFragment implements BackPressHandler {

    /**
     * Compared with the adapter's item count, so an item count equal to this means nothing has
     * been loaded yet.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Only when this and fromShoppingCart are both true does onBackPressed ask the cart module to
     * reload the cart.
     */
    public boolean isLoading = false;

    public PromotionDetailAdapter adapter;
    public RecyclerView promotionList;

    public boolean fromShoppingCart;
    /**
     * Null until the detail response arrives; trackPromotionView dereferences it, so it must only
     * run after that.
     */
    public PromotionDetail promotionDetail;
    /**
     * Stays null when the attached activity does not implement PromotionHost; onResume checks for
     * that before use.
     */
    public PromotionHost listener;

    public PromoteActivityDetailFragmentV2() {
    }

    @Override
    public ToolbarLevel getToolbarLevel() {
        return ToolbarLevel.DontChange;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PromotionHost) {
            listener = (PromotionHost) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing key yields false.
        fromShoppingCart =
                this.getArguments().getBoolean("fromshoppingcart", false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(PromotionLayouts.promote_activity_detail_v2, container, false);

        promotionList = view.findViewById(PromotionIds.promotion_list);
        promotionList.setBackgroundColor(ThemeKeys.getBackgroundColor());
        promotionList.setOnScrollListener(new ScrollListener(null));

        FragmentActivity fa = getActivity();
        final int span = 2;
        // This grid has no span lookup, so each row takes one column until the response handler
        // replaces the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fa, span);

        promotionList.setLayoutManager(gridLayoutManager);

        // The adapter is built here but attached to the RecyclerView only after the detail
        // arrives, so the list stays empty until then.
        PromotionDetailAdapter detailAdapter = new PromotionDetailAdapter();
        detailAdapter.listener = null;
        detailAdapter.promotionDetail = this.promotionDetail;
        detailAdapter.items = new ArrayList<>();
        detailAdapter.fromShoppingCart = fromShoppingCart;
        detailAdapter.notifyDataSetChanged();
        // Set before the adapter is attached, because RecyclerView rejects changing stable ids
        // once an adapter has observers.
        detailAdapter.setHasStableIds(true);
        this.adapter = detailAdapter;
        // Bound to the view lifecycle owner, so the observation ends when the view is destroyed
        // and restarts with a new view.
        ProductLiveDataHub.liveData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to 0 when the argument is missing.
        int promotionId = this.getArguments().getInt("promotionId");
        // This covers resumes after the first load; the first load is tracked from the response
        // handler instead.
        if (this.promotionDetail != null && this.adapter.items.size() != DEFAULT_VALUE) {
            this.trackPromotionView();
        }

        // The request runs on every resume while items are empty, so a response that produced no
        // rows is requested again on the next resume.
        if (this.adapter.items.size() == DEFAULT_VALUE) {
            this.addDisposable((Disposable) ApiCallHelper.applyApi(
                    TorlaNixApiClient.instance.apiService.getPromotionDetailList(promotionId, null, null))
                    .subscribeWith(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            PromotionDetail pd = (PromotionDetail) o;
                            PromoteActivityDetailFragmentV2 fragment =
                                    PromoteActivityDetailFragmentV2.this;
                            fragment.promotionDetail = pd;

                            if (fragment.promotionDetail != null) {
                                // A set engine id sends the user to another screen instead of
                                // listing rows here; Integer.parseInt needs a decimal string.
                                if (fragment.promotionDetail.PromotionDetail.PromotionEngineId != null) {
                                    ServiceRouteFactory.startEngineRoute(fragment.requireActivity(),
                                                                         Integer.parseInt(
                                                                                 fragment.promotionDetail.PromotionDetail.PromotionEngineId),
                                                                         fragment.fromShoppingCart);
                                    // Finishing the activity keeps this screen from staying behind
                                    // the engine route.
                                    fragment.requireActivity().finish();
                                } else {
                                    fragment.showMessage(PromotionUtils.getConditionText(fragment.getContext(),
                                                                                         fragment.promotionDetail.PromotionDetail.PromotionConditionType,
                                                                                         fragment.promotionDetail.PromotionDetail.PromotionConditionDiscountType));

                                    PromotionDetailAdapter detailAdapter = fragment.adapter;
                                    detailAdapter.promotionDetail = fragment.promotionDetail;
                                    // A fresh list drops any rows from an earlier response before
                                    // rebuilding.
                                    detailAdapter.items = new ArrayList<>();
                                    Promotion promotion = fragment.promotionDetail.PromotionDetail;
                                    boolean fromCart = detailAdapter.fromShoppingCart;
                                    // The branches are tested in order and only the first match
                                    // adds rows; shop-category types add a header plus category
                                    // rows, and the category rows are left out when opened from
                                    // the cart.
                                    if (PromotionUtils.isShopCategoryType(promotion.PromotionConditionType,
                                                                          promotion.PromotionConditionDiscountType)
                                            || PromotionUtils.isShopCategoryDiscountType(promotion.PromotionConditionType,
                                                                                         promotion.PromotionConditionDiscountType)) {
                                        detailAdapter.items.add(new PromotionItem.Header());
                                        if (!fromCart) {
                                            detailAdapter.items.addAll(PromotionDetailAdapter.buildCategoryItems(
                                                    detailAdapter.promotionDetail.ShopCategorySalePageList));
                                        }
                                    } else if (PromotionUtils.isSalePageType(promotion.PromotionConditionType,
                                                                             promotion.PromotionConditionDiscountType)) {
                                        detailAdapter.items.add(new PromotionItem.Header());
                                        if (!fromCart) {
                                            ArrayList<SalePageShort> salePages =
                                                    detailAdapter.promotionDetail.TargetSalePageList;
                                            // Example with three sale pages: Title, Left(page 0),
                                            // Right(page 1), Left(page 2). An empty list adds
                                            // nothing, not even the title.
                                            ArrayList<PromotionItem> productItems = new ArrayList<>();
                                            int size = salePages.size();
                                            if (size != 0) {
                                                productItems.add(new PromotionItem.Title(AppContextHolder.appContext
                                                        .getResources().getString(CommonStrings.promotion_products)));
                                                for (int i = 0; i < size; i++) {
                                                    SalePageShort salePage = salePages.get(i);
                                                    // products alternate between the left and right grid column
                                                    if (i % 2 == 0) {
                                                        productItems.add(new PromotionItem.LeftProduct(salePage, false));
                                                    } else {
                                                        productItems.add(new PromotionItem.RightProduct(salePage, false));
                                                    }
                                                }
                                            }
                                            detailAdapter.items.addAll(productItems);
                                        }
                                    } else if (PromotionUtils.isMixedType(promotion.PromotionConditionType,
                                                                          promotion.PromotionConditionDiscountType)) {
                                        // Mixed promotions add sale page rows flagged true from
                                        // the cart; otherwise they add sale page rows flagged
                                        // false followed by category rows.
                                        detailAdapter.items.add(new PromotionItem.MixedHeader());
                                        if (fromCart) {
                                            detailAdapter.items.addAll(PromotionDetailAdapter.buildSalePageItems(
                                                    detailAdapter.promotionDetail.TargetSalePageList, true));
                                        } else {
                                            detailAdapter.items.addAll(PromotionDetailAdapter.buildSalePageItems(
                                                    detailAdapter.promotionDetail.TargetSalePageList, false));
                                            detailAdapter.items.addAll(PromotionDetailAdapter.buildCategoryItems(
                                                    detailAdapter.promotionDetail.ShopCategorySalePageList));
                                        }
                                    }
                                    // If no condition type matched, only this notify runs and the
                                    // list remains empty.
                                    detailAdapter.notifyDataSetChanged();

                                    // Each row reports its own span size through getSpanSize, and
                                    // span index caching stays valid because rows change only
                                    // through notifyDataSetChanged.
                                    PromotionSpanSizeLookup lookup = new PromotionSpanSizeLookup();
                                    lookup.adapter = fragment.adapter;
                                    lookup.setSpanIndexCacheEnabled(true);

                                    FragmentActivity fa = fragment.getActivity();
                                    final int span = 2;
                                    // Replaces the plain grid from onCreateView so the span lookup
                                    // takes effect.
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(fa, span);
                                    gridLayoutManager.setSpanSizeLookup(lookup);
                                    fragment.promotionList.setLayoutManager(gridLayoutManager);

                                    // The adapter is attached first and then gets its click
                                    // listener, which it had as null until now.
                                    fragment.promotionList.setAdapter(fragment.adapter);
                                    fragment.adapter.listener = new DetailItemListener(fragment);
                                    // Tracking from the response covers the first load. The check
                                    // at the top of onResume covers later resumes, when the
                                    // items are already loaded.
                                    fragment.trackPromotionView();
                                }
                            }
                        }
                    }));
        }

        // On the first resume this runs before the response arrives, so it only redraws the
        // current, empty items.
        this.adapter.notifyDataSetChanged();

        if (this.listener != null) {
            this.listener.setToolbarLevel(ToolbarLevel.LevelOne);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fromShoppingCart) {
            // The screen name logged depends on whether the page was opened from the shopping
            // cart.
            logDebug(getString(StringRes.ga_shoppingcart_promote_activity_screen_name));
        } else {
            logDebug(getString(StringRes.ga_promote_activity_screen_name));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void trackPromotionView() {
        // Reads the id from arguments again and sends the screen key, the condition text and the
        // id as a string; promotionDetail must already be set.
        int promotionId = this.getArguments().getInt("promotionId");
        String condition = PromotionUtils.getConditionText(this.getContext(),
                this.promotionDetail.PromotionDetail.PromotionConditionType,
                this.promotionDetail.PromotionDetail.PromotionConditionDiscountType);
        AnalyticsTracker.Companion.getInstance().trackPromotion(this.getString(StringRes.fa_promotion_detail),
                                                                condition,
                                                                String.valueOf(promotionId));
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case, so the press is always left for the caller to handle.
        if (this.fromShoppingCart && this.isLoading) {
            AppModuleRegistry.get().getCartModule()
                    .dispatch(CartDataManager.ShoppingCartAction.GetShoppingCart);
        }
        return false;
    }


    /**
     * Gives each grid position the span size reported by its adapter item, in a grid of two
     * columns.
     */
    public final class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public PromotionDetailAdapter adapter;

        @Override
        public int getSpanSize(int position) {
            // With no adapter every position takes one column; otherwise position must be a valid
            // index into items.
            return this.adapter == null ? 1 : this.adapter.items.get(position).getSpanSize();
        }

    }

}
