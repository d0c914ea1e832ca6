/*
 * Shows a promotion's details in a two-column grid with a basket bar. onCreateView reads the
 * promotion id and cart flag, sets up the grid, and starts the detail request, whose result
 * DetailMapper and DetailSubscriber, both bound to this fragment, apply. Those helpers, the event
 * handlers and updateBasketState share items, adapter, basketItem and changedPosition. Between
 * onStart and onStop the fragment is registered on the event bus and a Timer runs RefreshTimerTask
 * every second. refreshRunnable asks each visible view holder that implements Refreshable to
 * refresh.
 */
package com.torlanix.module.promotion.ui.v2;

import a2.ActivityHelper;
import a2.ApiCallHelper;
import a2.CommonStrings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.event.BasketSkuEvent;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import d2.AnalyticsTracker;

import eq.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Timer;

import k9.StringRes;

import kd.PromotionIds;
import kd.PromotionLayouts;
import kd.PromotionTextRes;

import ud.DetailInfo;
import ud.DetailMapper;
import ud.DetailSubscriber;
import ud.DiscountDialogClickListener;
import ud.PromotionAdapter;
import ud.PromotionHost;
import ud.RefreshTimerTask;
import ud.SpacingDecoration;

import vd.Refreshable;

import wd.BasketProductItem;
import wd.PromoteItem;

import x4.ToolbarLevel;

import y3.DisposableBag;

public class PromoteDetailFragment extends ActionBarFragment {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public View progressBar;
    public BasketLayout basketLayout;
    /**
     * Read from arguments in onCreateView and is 0 when absent.
     */
    public int promotionId;
    public DetailInfo promotionInfo;
    /**
     * Both event handlers dereference this, so it must be set before a BasketSkuEvent or
     * ShoppingCartRefreshEvent arrives.
     */
    public BasketProductItem basketItem;
    /**
     * The only row redrawn after a BasketSkuEvent adds basketItem to the basket.
     */
    public int changedPosition;
    public Timer timer;

    /**
     * Indexed by adapter position in the span lookup and scanned by updateBasketState, so it must
     * mirror the adapter's rows.
     */
    public final ArrayList<PromoteItem> items = new ArrayList<>();
    public final ArrayList<PromoteItem> pendingItems = new ArrayList<>();
    public PromotionAdapter adapter;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    public PromotionHost listener;
    public SpacingDecoration spacingDecoration;
    /**
     * Set from arguments in onCreateView, which runs before onActivityCreated, so configure sees
     * the argument value.
     */
    public boolean isShoppingCart = false;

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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActivityHelper.configure(getActivity(), isShoppingCart);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        promotionId = getArguments().getInt("com.torlanix.promotedetail.promotionid", DEFAULT_VALUE);
        // Passing a null parent means the root view gets no layout params from the container.
        View view = inflater.inflate(PromotionLayouts.promote_detail_fragment_layout, null);

        isShoppingCart =
                getArguments().getBoolean("com.torlanix.promotedetail.isshoppingcart",
                                          false);

        progressBar = view.findViewById(PromotionIds.promote_progressbar);

        recyclerView = view.findViewById(PromotionIds.promote_detail_recyclerview);
        basketLayout = view.findViewById(PromotionIds.basket_layout);

        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // Row change animations last 300 ms.
        animator.setChangeDuration(300);
        recyclerView.setItemAnimator(animator);

        final int spanCount = 2;
        GridLayoutManager gridLayoutManager = new PromoteDetailLayoutManager(getContext(), spanCount);

        // Sends an analytics click for three known basket element ids; any other id is ignored.
        basketLayout.setOnBasketItemClickListener(new BasketLayout.BasketItemClickListener() {
            @Override
            public void onBasketItemClick(String iid) {
                switch (iid) {
                    case "basketSwitch":
                        AnalyticsTracker.Companion.getInstance().trackClick(
                                PromoteDetailFragment.this.getString(StringRes.ga_category_promotion_detail_basket),
                                PromoteDetailFragment.this.getString(StringRes.ga_action_promotion_detail_click_basket_switch));
                        break;
                    case "basketCalculateLayout":
                        AnalyticsTracker.Companion.getInstance().trackClick(
                                PromoteDetailFragment.this.getString(StringRes.ga_category_promotion_detail_basket),
                                PromoteDetailFragment.this.getString(StringRes.ga_action_promotion_detail_click_basket_calculate_layout));
                        break;
                    case "basketGoToShoppingCart":
                        AnalyticsTracker.Companion.getInstance().trackClick(
                                PromoteDetailFragment.this.getString(StringRes.ga_category_promotion_detail_go_to_shopping_cart),
                                PromoteDetailFragment.this.getString(StringRes.ga_action_promotion_detail_click_go_to_shopping_cart));
                        break;
                }
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Basket products take one column and sit two per row; any other item spans both
                // columns and fills its row.
                return items.get(position) instanceof BasketProductItem ? 1 : spanCount;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // 進入頁面時顯示 Loading
        progressBar.setVisibility(View.VISIBLE);
        spacingDecoration = new SpacingDecoration();
        recyclerView.addItemDecoration(spacingDecoration);
        // The request is mapped and delivered by helpers bound to this fragment. The subscription
        // is kept in disposables so onDestroyView can cancel it.
        Disposable d = (Disposable) ApiCallHelper.applyApi(
                TorlaNixApiClient.instance.promotionService.getPromotionDetailV2(promotionId)
        )
                .flatMap(new DetailMapper(this))
                .subscribeWith(new DetailSubscriber(this));
        disposables.add(d);

        return view;
    }

    /**
     * Deselects the first basket product row with this sale page id, but only when the basket no
     * longer contains that id. The whole list is redrawn even when nothing changed.
     */
    public static void updateBasketState(PromoteDetailFragment fragment, long salePageId) {
        if (!fragment.basketLayout.getBasketMap().contains(salePageId)) {
            for (int i = 0; i < fragment.items.size(); i++) {
                PromoteItem item = fragment.items.get(i);
                if (item instanceof BasketProductItem) {
                    if (((BasketProductItem) item).salePage.getSalePageId() == salePageId) {
                        ((BasketProductItem) item).selected = false;
                        break;
                    }
                }
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The dialog cannot be cancelled, so the OK button, handled by DiscountDialogClickListener, is
     * its only exit.
     */
    public static void showDiscountDialog(PromoteDetailFragment fragment, String message) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(message)
                .setCancelable(false)
                .setMessage(
                        fragment.getString(
                                PromotionTextRes.strings_promotion_discount_click_back_to_previous_page))
                .setPositiveButton(fragment.getString(CommonStrings.ok), new DiscountDialogClickListener(fragment))
                .show();
    }

    /**
     * Touches views, so it must run on the main thread; only holders currently on screen are
     * refreshed.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                if (viewHolder instanceof Refreshable) {
                    ((Refreshable) viewHolder).refresh();
                }
            }
        }
    };

    /**
     * Marks the pending item selected, hides the spinner, passes the chosen SKU's id, quantity,
     * property name and price to the basket, then redraws only changedPosition.
     */
    public void onEventMainThread(final BasketSkuEvent event) {
        basketItem.selected = true;
        hideProgressBar();
        basketLayout.addToBasket(basketItem, promotionId, event.skuId, event.qty, event.skuPropertyName, event.price);
        adapter.notifyItemChanged(changedPosition);
    }

    /**
     * Marks the pending item selected and redraws every row.
     */
    public void onEventMainThread(ShoppingCartRefreshEvent event) {
        basketItem.selected = true;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Unlike the v1 screen, the second value sent is the page title text, not a condition
        // text.
        AnalyticsTracker.Companion.getInstance().trackPromotion(getString(StringRes.fa_promotion_detail),
                                                                getString(PromotionTextRes.strings_promote_promote_activity_title),
                                                                String.valueOf(promotionId));

        // Once an adapter exists the spinner is hidden on each resume.
        if (adapter != null) {
            hideProgressBar();
        }

        if (!isInitialLoad) {
            listener.setToolbarLevel(ToolbarLevel.LevelOne);
        }
    }

    public void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelling the previous timer keeps only one timer running; the first run comes after
        // 1000 ms and then every 1000 ms, on the timer's own thread.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new RefreshTimerTask(this), 1000, 1000);
        // Registration here is paired with unregister in onStop, so events are received only while
        // the fragment is started.
        EventBus.getDefault().j(this, true);
        showMessageRes(PromotionTextRes.strings_promote_promote_activity_title);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // The detail request is made only in onCreateView, so it is kept until the view is
        // destroyed.
        // Assumes onStart ran first, which is what creates the timer.
        timer.cancel();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is destroyed, so a pending detail response is not applied to
        // views that are gone.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * While false, every onResume sets the host toolbar to LevelOne.
     */
    public boolean isInitialLoad = false;
    /**
     * Holds the detail request subscription from onCreateView until onDestroyView clears it.
     */
    public final DisposableBag disposables = new DisposableBag();
}
