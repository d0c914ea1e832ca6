/*
 * Shows one promotion's details as a two-column grid. It fetches the promotion by the id in its
 * arguments, builds the list items according to the promotion type, and hands them to a
 * PromotionDetailAdapter. onCreateView sets up the view, the adapter and its tracking callback
 * with no data yet. The first onResume with an empty adapter starts the request, and onNext fills
 * the items, installs a span-aware layout manager, attaches the adapter and its click handler, and
 * then logs the screen view. Whether the screen was opened from the shopping cart decides which
 * items are built and which screen name is tracked.
 */
package app.promotion.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.R;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.analytics2.ItemCallback;
import app.base.BaseFragment;
import app.bridge.theme.CartApi;
import app.core.ShopApp;
import app.core.StringResources;
import app.display.PromotionTypes;
import app.resource.ViewId;
import app.rx.ErrorLoggingSubscriber;
import app.theme.Elevation;
import app.theme.ThemeColorResources;
import app.util.FeatureToggle;
import app.promotion.toolbar.PromotionToolbarHost;

import java.util.ArrayList;

import b5.ScrollListener;

public class PromotionDetailFragment extends BaseFragment implements FeatureToggle {

    public DedupTracker clickHandler;

    public RecyclerView recyclerView;

    /**
     * 從購物車進來
     */
    public boolean fromShoppingCart;

    public PromotionDetail promotionDetail;
    public PromotionDetailAdapter adapter;

    public PromotionToolbarHost callbacks;

    public boolean shoppingCartChanged = false;

    /**
     * The keys written here are the same ones read back in onCreate, onResume and trackScreenView,
     * so renaming a key means changing both sides.
     */
    public static Bundle createArguments(int promotionId, boolean mFromShoppingCart) {
        Bundle b = new Bundle();
        b.putInt("promotionId", promotionId);
        b.putBoolean("fromshoppingcart", mFromShoppingCart);
        return b;
    }

    @Override
    public Elevation getToolbarElevation() {
        return Elevation.DontChange;
    }

    /**
     * Requires promotionDetail to be loaded: it dereferences promotionDetail.PromotionDetail to
     * build the title, so calling it before onNext sets the field throws.
     */
    public final void trackScreenView() {
        int promotionId = getArguments().getInt("promotionId");
        String title = PromotionTypes.getPromotionTypeText(
                getContext(),
                promotionDetail.PromotionDetail.PromotionConditionType,
                promotionDetail.PromotionDetail.PromotionConditionDiscountType
        );
        GaEventTracker.logViewScreen(getString(R.string.fa_promotion_detail), title, String.valueOf(promotionId), false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement PromotionToolbarHost leaves callbacks null, and onResume
        // checks for that before it sets the elevation.
        if (activity instanceof PromotionToolbarHost) {
            this.callbacks = ((PromotionToolbarHost) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromShoppingCart = getArguments().getBoolean("fromshoppingcart", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promote_activity_detail_v2, container,
                false);
        recyclerView = (RecyclerView) view.findViewById(ViewId.promotion_list);
        recyclerView.setBackgroundColor(ThemeColorResources.getBodyBgColor());
        recyclerView.setOnScrollListener(new ScrollListener(null));

        // This first layout manager has no span lookup; onNext replaces it once items exist so
        // that rows can be sized.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // promotionDetail is still null on the first creation; onNext later sets the adapter's
        // detail and items directly.
        adapter = new PromotionDetailAdapter(promotionDetail, fromShoppingCart);
        clickHandler = new DedupTracker<>();
        // Every item bind reports itself here along with its adapter position; the item, the
        // position and a PromotionDetailTracker are then passed to clickHandler.trackOnce.
        adapter.trackingCallback = new ItemCallback() {
            @Override
            public void onItem(Object element, int position) {
                PromotionDetailItem item = (PromotionDetailItem) element;
                clickHandler.trackOnce(item, position, new PromotionDetailTracker(PromotionDetailFragment.this));
            }
        };

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        final int promotionId = getArguments().getInt("promotionId");


        // Before the first load, or while the list is still empty, onNext logs the screen instead.
        if (null != promotionDetail && adapter.getItemCount() != 0) {
            trackScreenView();
        }


        // An empty adapter means nothing has loaded yet, or the last load built no items. Every
        // resume in that state logs the open and requests the detail again; once items exist, a
        // resume only refreshes them.
        if (adapter.getItemCount() == 0) {
            v0.DetailPageLog.getInstance().logOpened(getActivity(),
                    getString(StringResources.promote_activity_detail_serial) + promotionId);

            addDisposable(TorlaNixApiClient.getPromotionDetailList(promotionId, null, null).subscribeWith(new ErrorLoggingSubscriber<PromotionDetail>() {

                @Override
                public void onNext(PromotionDetail promote) {
                    // A null result leaves the list untouched, so the adapter stays empty and the
                    // next resume retries the request.
                    promotionDetail = promote;
                    if (null != promotionDetail) {
                        String cate = PromotionTypes.getPromotionTypeText(getContext(),
                                promotionDetail.PromotionDetail.PromotionConditionType,
                                promotionDetail.PromotionDetail.PromotionConditionDiscountType);

                        setToolbarTitle(cate);

                        // Build the list items according to the promotion type
                        adapter.promotionDetail = promotionDetail;
                        // Items are rebuilt from scratch on each successful load, so a retry never
                        // appends to an earlier list.
                        adapter.items = new ArrayList<>();
                        Promotion promotion = adapter.promotionDetail.PromotionDetail;
                        // There are three layouts. Shop-category promotions get the info item plus
                        // category items. Reach-quantity fixed-price promotions get the info item
                        // plus a header and the target sale pages. Target-sale-page promotions get
                        // the overview plus sale pages and, outside cart mode, category items. Any
                        // other type adds nothing, which leaves the adapter empty.
                        if (!PromotionTypes.isShopCategoryType(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)
                                && !PromotionTypes.isShopCategoryDiscountType(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                            if (PromotionTypes.isReachQtyFixedPrice(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                adapter.items.add(new PromotionDetailItem.PromotionInfoItem());
                                // When opened from the cart, only the info item is shown.
                                if (!adapter.fromShoppingCart) {
                                    ArrayList<SalePageShort> salePages = adapter.promotionDetail.TargetSalePageList;
                                    ArrayList<PromotionDetailItem> targetItems = new ArrayList<>();
                                    int size = salePages.size();
                                    // With no target pages the header is skipped as well, so an
                                    // empty section never appears.
                                    if (size != 0) {
                                        targetItems.add(new PromotionDetailItem.PromotionProductsHeaderItem(ShopApp.getResources().getString(StringResources.promotion_products), 0, null));
                                        for (int i = 0; i < size; i++) {
                                            SalePageShort salePage = salePages.get(i);
                                            // Even indexes go to the left column and odd ones to
                                            // the right, so with three pages the rows are [0,1]
                                            // and [2] under the full-width header. i is kept as
                                            // each item's position for tracking.
                                            if (i % 2 == 0) {
                                                targetItems.add(new PromotionDetailItem.LeftSalePageItem(salePage, false, i));
                                            } else {
                                                targetItems.add(new PromotionDetailItem.RightSalePageItem(salePage, false, i));
                                            }
                                        }
                                    }
                                    adapter.items.addAll(targetItems);
                                }
                            } else if (PromotionTypes.isTargetSalePageType(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                adapter.items.add(new PromotionDetailItem.PromotionOverviewItem());
                                // Cart mode builds the sale page items with the cart flag set and
                                // leaves out the category items.
                                if (adapter.fromShoppingCart) {
                                    adapter.items.addAll(adapter.createSalePageItems(adapter.promotionDetail.TargetSalePageList, true));
                                } else {
                                    adapter.items.addAll(adapter.createSalePageItems(adapter.promotionDetail.TargetSalePageList, false));
                                    adapter.items.addAll(adapter.createShopCategoryItems(adapter.promotionDetail.ShopCategorySalePageList, false));
                                }
                            }
                        } else {
                            adapter.items.add(new PromotionDetailItem.PromotionInfoItem());
                            if (!adapter.fromShoppingCart) {
                                adapter.items.addAll(adapter.createShopCategoryItems(adapter.promotionDetail.ShopCategorySalePageList, false));
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The lookup reads each item's span size out of the grid's 2 columns: 2
                        // for a full-width row, 1 for a sale page. It is installed only now
                        // because it indexes adapter.items.
                        FreeGiftSpanSizeLookup spanSizeLookup = new FreeGiftSpanSizeLookup(adapter);
                        spanSizeLookup.setSpanIndexCacheEnabled(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
                        recyclerView.setLayoutManager(gridLayoutManager);

                        recyclerView.setAdapter(adapter);
                        // This is set after the adapter is attached; until then, clicks on the
                        // more links find no listener and do nothing.
                        adapter.clickListener = new PromotionDetailHandler(PromotionDetailFragment.this);
                        trackScreenView();
                    }

                }
            }));
        }

        // Runs on every resume, even before the request answers, so rows that are already built
        // rebind when the screen comes back.
        adapter.notifyDataSetChanged();

        if (callbacks != null) {
            callbacks.setElevation(Elevation.LevelOne);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fromShoppingCart) {
            trackScreenName(getString(StringResources.ga_shoppingcart_promote_activity_screen_name));
        } else {
            trackScreenName(getString(StringResources.ga_promote_activity_screen_name));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GaEventTracker.clearScreenNames();
    }

    /**
     * Always returns false; when opened from the cart with shoppingCartChanged set, it first asks
     * the cart API to reload the shopping cart.
     */
    @Override
    public boolean isEnabled() {
        if (fromShoppingCart) {
            if (shoppingCartChanged) {
                ShopApp.instance.getCartApi()
                    .requestCart(CartApi.CartAction.GetShoppingCart);
            }
            return false;
        }
        return false;
    }

    public class FreeGiftSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public PromotionDetailAdapter adapter;

        public FreeGiftSpanSizeLookup(PromotionDetailAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            // Without an adapter, every position takes one column.
            if (null != adapter) {
                return adapter.items.get(position).getSpanSize();
            } else{
                return 1;
            }
        }
    }

}
