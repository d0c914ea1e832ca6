/*
 * Shows one reach-quantity promotion as a two-column grid: an optional promotion header and
 * divider, the promotion detail, a sale page header, then the sale pages. Each resume calls
 * loadItems. The first time, it builds the list by chaining a cart fetch into the first 50 sale
 * pages; once the list is filled, it only refreshes cart data according to the cart API's last
 * action. loadPromotionDetail appends further pages of sale pages, and fetchPromotionDetail
 * refetches the cart and reacts to its return code. All of them write into the one items list the
 * adapter reads, and their subscriptions go into two bags that onStop clears.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import app.bridge.theme.CartApi;
import app.bridge.theme.CartResultListener;
import app.api.ApiReturnCode;
import app.cms.config.AppConfig;
import app.domain.api.ShoppingCartRequests;
import app.navigation.PageNavigator;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.ui.net.AdIdProvider;
import app.util.string.FormatUtils;
import com.torlanix.R;

import a3.PromotionDetailLoader;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b5.ScrollListener;

import c5.EndlessScrollListener;

import com.google.gson.JsonParser;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

import settings.BackPressHandler;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;


import rf.ItemSpacingDecoration;
import rf.ReachQtyAdapter;
import rf.ReachQtyErrorHandler;
import rf.ReachQtySubscriber;
import rf.SalePageItem;

import uf.PromotionListener;
import uf.SalePageListener;

import vf.HeaderDividerItem;
import vf.PromotionDetailItem;
import vf.PromotionHeaderItem;
import vf.ReachQtyItem;
import vf.TargetSalePagesHeaderItem;

import y3.DisposableBag;

/**
 * 購物車滿額贈 Fragment.
 */
@Deprecated
public class ShoppingCartReachQtyFragment
        extends AbsShoppingCartReachQtyFragment
        implements EndlessScrollListener.OnLoadMoreListener, BackPressHandler, PromotionDetailLoader {

    public static final int defaultValue = 0;

    /**
     * Reads the items list directly; the list reference is handed to it in onCreateView.
     */
    public ReachQtyAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * The single source of rows: position i here is adapter position i, and the span lookup in
     * onCreateView indexes into it, so each change must be followed by a notify on the adapter.
     */
    public final ArrayList<ReachQtyItem> items = new ArrayList<>();

    /**
     * Shown while a cart or promotion request runs; the callbacks return early when it is null.
     */
    public ProgressBar progressBar;

    /**
     * Latest cart: parsed from the server response in loadItems, taken from an API5001 result in
     * fetchPromotionDetail, or read from the cart API. PromotionHeaderItem rows hold a reference
     * to it.
     */
    public ShoppingCartV4 cartData;

    /**
     * 是否已提出 GetShoppingCart 請求。
     * 為 true 時，離開頁面會將 CartDataManager 的 Action 設回 GetShoppingCart。
     */
    public boolean cartRequested;

    /**
     * Kept apart from the parent's disposables bag. It holds the loadItems and loadPromotionDetail
     * subscriptions, while fetchPromotionDetail uses the parent bag; onStop clears both.
     */
    public final DisposableBag disposables4 = new DisposableBag();

    // 滑到底時載入更多商品
    @Override
    public final void loadPromotionDetail() {
        // The offset is the number of sale pages already in the list; page size is 50.
        int offset = 0;
        // Only SalePageItem rows count, so header, divider, detail and section header rows are
        // skipped: with those four rows plus 50 sale pages the offset is 50.
        for (ReachQtyItem item : items) {
            if (item instanceof SalePageItem) {
                offset++;
            }
        }
        // Requests the next 50 sale pages after those already shown; the subscription goes into
        // disposables4 so onStop ends it.
        Disposable disposable =
                (Disposable) TorlaNixApiClient.getPromotionDetailList(promotionId, offset, 50)
                .subscribeWith(new ErrorLoggingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PromotionDetail promotionDetail = (PromotionDetail) o;

                        // Any null or empty result ends the callback without changing the list;
                        // unlike loadItems, this path does not hide the progress bar.
                        if (progressBar == null) {
                            return;
                        }

                        if (promotionDetail == null) {
                            return;
                        }

                        // 沒有更多促銷商品可以回傳
                        if (promotionDetail.TargetSalePageList == null) {
                            return;
                        }

                        if (promotionDetail.TargetSalePageList.size() == 0) {
                            return;
                        }

                        // New rows go at the end of items, after the earlier sale pages, and then
                        // the adapter is told the whole set changed.
                        addTargetSalePages(promotionDetail);

                        adapter.notifyDataSetChanged();
                    }
                });

        disposables4.add(disposable);
    }

    /**
     * Appends one SalePageItem per sale page in the given order; a null or empty list adds
     * nothing.
     */
    public final void addTargetSalePages(PromotionDetail promotionDetail) {
        if (promotionDetail.TargetSalePageList != null && promotionDetail.TargetSalePageList.size() > 0) {
            for (SalePageShort data : promotionDetail.TargetSalePageList) {
                SalePageItem item = new SalePageItem();
                item.salePage = data;
                items.add(item);
            }
        }
    }

    /**
     * Refetches the cart from the server and dispatches on its return code. It runs when the page
     * is shown again after the cart action was GetShoppingCart, and from the API5009 retry button.
     */
    public final void fetchPromotionDetail() {
        progressBar.setVisibility(View.VISIBLE);

        CartResultListener cartResponseCallback = new CartResultListener() {
            @Override
            public void onResult(ShoppingCartV4 data) {
                if (progressBar == null) { return; }

                progressBar.setVisibility(View.GONE);

                // A null code from ApiReturnCode.from is treated as Unknown, which, like any code
                // not listed below, falls to the empty default branch.
                ApiReturnCode code = ApiReturnCode.from(data.getReturnCode());
                switch (code == null ? ApiReturnCode.Unknown : code) {
                // Success: keep the new cart and point every promotion header at it.
                case API5001: {
                    cartData = data;
                    refreshPromotionRules();

                } break;
                case API5002: {
                    // 顯示訊息
                    String returnMessageFromApi = data.getMessage();
                    String ok = getString(R.string.ok);
                    // The OK handler adds nothing to what the dialog itself does, and the list is
                    // left unchanged.
                    DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };
                    UiStylesKt.showAlertDialogWithCancel(getActivity(), null, returnMessageFromApi, ok, dismissListener, null, null, false, null);
                } break;
                case API5003: { // 顯示訊息後導回首頁
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PageNavigator.openHomepage(getActivity());
                        }
                    };
                    UiStylesKt.showAlertDialogWithCancel(getActivity(), null, data.getMessage(), getString(R.string.ok), listener, null, null, false, null);
                } break;
                case API5004: { // 移除滿額贈 Header 與分隔
                    // Matching rows are collected first and removed afterwards, because removing
                    // from items while iterating it with for-each would throw
                    // ConcurrentModificationException. The detail and sale page rows stay.
                    ArrayList<ReachQtyItem> removeItems = new ArrayList<>();
                    for (ReachQtyItem object : items) {
                        if (object instanceof PromotionHeaderItem) {
                            removeItems.add(object);
                        } else if (object instanceof HeaderDividerItem) {
                            removeItems.add(object);
                        }
                    }

                    items.removeAll(removeItems);

                    adapter.notifyDataSetChanged();
                } break;
                case API5009: { // 可重新取得購物車或回首頁
                    // OK reruns the whole cart fetch, which shows the progress bar again; the
                    // other button leaves for the home page.
                    DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fetchPromotionDetail();
                        }
                    };
                    DialogInterface.OnClickListener back = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PageNavigator.openHomepage(getActivity());
                        }
                    };
                    UiStylesKt.showAlertDialogWithCancel(getActivity(), null, data.getMessage(), getString(R.string.ok), ok, getString(R.string.shoppingcart_go_home), back, false, null);
                } break;
                default: { }
                }
            }
        };

        ReachQtyErrorHandler errorCallback = new ReachQtyErrorHandler(this);

        Disposable disposable =
                ShoppingCartRequests.fetchCartFromServer(AppConfig.instance.getBaseUrl())
                        .subscribeWith(
                                new ReachQtySubscriber(this, cartResponseCallback, errorCallback));
        // Added to the parent's bag rather than disposables4; super.onStop inside onStop clears
        // it.
        disposables.add(disposable);
    }

    /**
     * 更新參與購物車滿額贈的優惠規則
     */
    public final void refreshPromotionRules() {

        // Each PromotionHeaderItem gets the current cart and the cart's promotion entry whose id
        // equals its own. The Long id is compared through longValue against the widened int
        // promotionId. If nothing matches, the header keeps the promotion it already had.
        for (ReachQtyItem object : items) {

            if (object instanceof PromotionHeaderItem) {

                PromotionHeaderItem header = (PromotionHeaderItem) object;
                header.cartData = cartData;
                for (ReachQtyPromotionList data : header.cartData.getShoppingCartData().getReachQtyPromotionList()) {
                    if (data.getPromotionId().longValue() == header.promotionId) {
                        header.promotion = data;
                        break;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMessage(getString(R.string.shoppingcart_select_coupon_combination));
    }

    /**
     * 返回時若已提出購物車請求，將 Action 設回 GetShoppingCart。
     *
     * @return 不攔截返回動作。
     */
    @Override
    public final boolean handleBackPress() {
        if (cartRequested) {
            cartDataManager.requestCart(CartApi.CartAction.GetShoppingCart);
        }

        return false;
    }

    /**
     * Read from the arguments in onCreateView; every request and header match uses it.
     */
    public int promotionId;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must be present, or getArguments returns null and this throws; a missing key
        // yields 0.
        promotionId = bundle.getInt("promotion_id");

        View view = inflater.inflate(R.layout.shoppingcart_reachqty, null);
        recyclerView = view.findViewById(R.id.shoppingcart_reachqty_recyclerview);
        progressBar = view.findViewById(R.id.shoppingcart_reachqty_progressbar);

        // Two columns: sale page rows take one span each, so two share a row, while every other
        // row type takes both spans. For rows [header, divider, detail, section header, A, B, C],
        // A and B share a row and C sits alone.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof SalePageItem) {
                    return 1;

                } else {
                    return 2;
                }
            }
        });

        // 設置Item之間的間隔
        ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration();
        // Spacing values are given in dp and converted to pixels for the decoration.
        itemDecoration.horizontalSpacing = FormatUtils.dpToPx(6);
        itemDecoration.verticalSpacing = FormatUtils.dpToPx(4);
        itemDecoration.bottomSpacing = FormatUtils.dpToPx(9);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new ReachQtyAdapter();
        adapter.items = items;
        // Both listeners are empty Callback implementations that add no overrides of their own.
        adapter.salePageListener = new SalePageListener.Callback() {};
        adapter.promotionListener = new PromotionListener.Callback() {};

        recyclerView.setAdapter(adapter);
        // This fragment is the load-more target of the endless scroll listener, which is wrapped
        // in a ScrollListener before being attached.
        recyclerView.addOnScrollListener(new ScrollListener(new EndlessScrollListener(this, null)));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another page refreshes the cart part of the
        // list.
        loadItems();
    }

    public final void loadItems() {
        // An empty list means nothing has been loaded yet. That includes an earlier load that
        // returned no sale pages, so such a case starts over from the cart fetch.
        if (adapter.items.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);

            // Fetches the cart as a JSON string and keeps it parsed in cartData, then switches to
            // the first 50 sale pages of this promotion; only the promotion result reaches onNext.
            // The subscription is kept in disposables4.
            Disposable disposable =
                    (Disposable) ShoppingCartRequests.fetchCartFromServer(AppConfig.instance.getBaseUrl())
                            .flatMap(new Function() {
                                @Override
                                public Object apply(@NonNull Object o) throws Exception {
                                    String s = (String) o;
                                    cartData = AdIdProvider.gson.fromJson(new JsonParser().parse(s), ShoppingCartV4.class);

                                    return TorlaNixApiClient.getPromotionDetailList(promotionId, 0, 50);
                                }
                            })
                            .subscribeWith(new ErrorLoggingSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    PromotionDetail promotionDetail = (PromotionDetail) o;

                                    if (progressBar == null) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);

                                    // With no sale pages nothing is added at all, not even the
                                    // header or detail row, and items stays empty.
                                    if (promotionDetail == null) {
                                        return;
                                    }

                                    // 沒有促銷商品可以回傳
                                    if (promotionDetail.TargetSalePageList == null) {
                                        return;
                                    }

                                    if (promotionDetail.TargetSalePageList.size() == 0) {
                                        return;
                                    }

                                    // 滿額贈 Header
                                    PromotionHeaderItem promotionHeaderModel = new PromotionHeaderItem();
                                    promotionHeaderModel.promotionId = promotionId;
                                    promotionHeaderModel.cartData = cartData;
                                    for (ReachQtyPromotionList data : cartData.getShoppingCartData().getReachQtyPromotionList()) {
                                        if (data.getPromotionId().longValue() == promotionHeaderModel.promotionId) {
                                            promotionHeaderModel.promotion = data;
                                            break;
                                        }
                                    }

                                    if (promotionHeaderModel.promotion != null) {
                                        items.add(promotionHeaderModel);
                                        items.add(new HeaderDividerItem());
                                    }

                                    // 促銷活動內容
                                    PromotionDetailItem promotionDetailItem = new PromotionDetailItem();
                                    promotionDetailItem.promotionDetail = promotionDetail;
                                    items.add(promotionDetailItem);

                                    // The checks above already ensure a non-empty list, so the
                                    // sale page header and its rows are added here.
                                    if (promotionDetail.TargetSalePageList != null) {
                                        if (promotionDetail.TargetSalePageList.size() > 0) {
                                            items.add(new TargetSalePagesHeaderItem());
                                            addTargetSalePages(promotionDetail);
                                        }
                                    }

                                    // The adapter shares this list, so additions and removals
                                    // show up after a notify.
                                    adapter.items = items;
                                    adapter.notifyDataSetChanged();
                                }
                            });
            disposables4.add(disposable);

        } else {
            // The list is already filled, so the sale page rows are kept and the cart API's last
            // action decides how the cart part is refreshed. Any other action leaves the page as
            // it is.
            switch (cartDataManager.getLastAction()) {
            case GetShoppingCart: { // It was requested to get shopping cart from request.
                // Records that this page changed the action, so that leaving or a cart refresh
                // sets it back to GetShoppingCart. The action is set to FromJson before the server
                // refetch.
                cartRequested = true;
                cartDataManager.requestCart(CartApi.CartAction.FromJson);

                fetchPromotionDetail();

            } break;
            case FromJson: {
                // Uses the cart held by the cart API instead of making a network call.
                cartData = cartDataManager.getShoppingCart();
                refreshPromotionRules();

            } break;

            default: { }
            }
        }
    }

    @Override
    public final void onCartRefresh() {
        if (cartRequested) {
            // 將 Action 設回 GetShoppingCart
            cartDataManager.requestCart(CartApi.CartAction.GetShoppingCart);
        }
    }

    @Override
    public final void onStop() {
        // super.onStop clears the parent's bag, which holds fetchPromotionDetail's subscription;
        // this bag holds the ones from loadItems and loadPromotionDetail.
        super.onStop();
        disposables4.clear();
    }
}
