/*
 * Abstract base for a promotion discount list tab. It requests pages of promotions from the shop
 * API and lets PromotionDiscountSubscriber fill the shared items list and the adapter. It also
 * logs which rows the user sees. Subclasses choose the sort order and page type in loadData,
 * loadMore and onRefresh. loadWhenVisible starts loadData only once the page is both resumed and
 * visible and its adapter is empty. Each full response reports the total promotion count through
 * applyCount to a Refreshable parent. The items list is handed to the adapter on the first full
 * response, so later appends show after notifyDataSetChanged.
 */
package promotion.discount.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem;
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.views.TorlanixEmptyView;

import app.core.DimenRes2;
import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.analytics2.ItemCallback;
import app.shop.content.ContentFragment;
import app.shop.core.config.AppSettings;
import app.shop.core.fragment.base.ScrollListenerWrapper;
import app.shop.core.fragment.base.SwipeRefreshFragment;
import app.shop.core.fragment.scroll.HomeScrollHandler;
import app.theme.UiStylesKt;
import app.shop.module.common.CommonLayouts;
import app.resource.PromotionLayouts;
import app.resource.PromotionStrings;
import app.resource.ViewId;
import app.shop.module.promotion.ui.discount.model.PromotionDiscountItem2;
import app.shop.module.promotion.ui.discount.model.PromotionItem;
import app.shop.paging.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show discount promotion data.
 */
public abstract class PromotionDiscountDataFragment extends SwipeRefreshFragment
        implements HomeScrollHandler.Callback, LoadMoreListener {

    /**
     * Keeps the fragment and whether the request loads more items, for {@link PromotionDiscountSubscriber}.
     */
    static class PromotionDateListSuccessListener implements PromotionItemMarker {
        private final PromotionDiscountDataFragment fragment;
        /**
         * True for a loadMore page, which the subscriber appends; false for a first load or
         * refresh, which replaces the list.
         */
        private final boolean isLoadMore;

        PromotionDateListSuccessListener(PromotionDiscountDataFragment fragment, boolean isLoadMore) {
            this.fragment = fragment;
            this.isLoadMore = isLoadMore;
        }

        PromotionDiscountDataFragment getFragment() {
            return this.fragment;
        }

        boolean isLoadMore() {
            return this.isLoadMore;
        }
    }

    // Promote page type all.
    protected static final String PROMOTION_PAGE_TYPE_ALL = "All";

    /**
     * Page type sent for the CRM loyalty tab; the other tabs send PROMOTION_PAGE_TYPE_ALL.
     */
    protected static final String PROMOTION_PAGE_TYPE_CRM_LOYALTY = "CrmMemberTierTotalPrice";

    // Sort order layout newest.
    protected static final String PROMOTION_SORT_ORDER_NEWEST = "Newest";

    // Sort order layout close to end.
    public static final String PROMOTION_SORT_ORDER_CLOSE_TO_END = "ComingToEnd";

    /**
     * Floating toolbox, hidden on scroll.
     */
    public FloatingToolbox floatingToolbox;

    /**
     * These views are bound in onCreateView and are null before it.
     */
    public ProgressBar progressBar;
    public TorlanixEmptyView emptyView;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * The max count for fetch new items.
     */
    public int maxCount = 50;

    /**
     * Created with the fragment rather than with its view, so it and its rows outlive view
     * recreation.
     */
    public PromotionDiscountAdapter adapter = new PromotionDiscountAdapter();

    /**
     * Becomes adapter.items after the first full response; appendDiscounts adds to it, and each
     * full response clears it first.
     */
    public List<PromotionItem> items = new ArrayList<>();

    /**
     * The PromotionDiscount model's data$promoteCount.
     * It is also shown by the parent tab fragment.
     */
    public int promotionCount;

    /**
     * The analytics label of the list type shown by this fragment.
     */
    public String analyticsLabel;

    /**
     * Record the promotion item positions that are already logged.
     */
    public DedupTracker shownPositions = new DedupTracker<>();
    /**
     * True once the list-view event has been sent for the current visible period; reset each time
     * the tab becomes visible.
     */
    public boolean trackingSent = false;

    /**
     * Whether this page is visible to the user.
     */
    public boolean userVisible = false;

    /**
     * Subclasses request the first page here from offset 0 and set their own paging offset.
     */
    public abstract void loadData();

    @Override
    public void hideToolbox() {
        if (this.floatingToolbox != null) {
            this.floatingToolbox.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the view from onCreateView, since progressBar is bound there.
     */
    public void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Sends one page request: offset and maxCount bound the page, sortOrder and pageType select
     * the list, and crmMemberCardId goes as it is, which is null unless the arguments set it. The
     * listener carries this fragment and isLoadMore to the subscriber, which uses them to decide
     * whether to append to the list or replace it. The subscription is registered through
     * addDisposable.
     */
    public void loadPromotions(String sortOrder, int offset, boolean isLoadMore, String pageType) {
        PromotionItemMarker listener = new PromotionDateListSuccessListener(this, isLoadMore);

        int count = maxCount;
        // The shop id is read from app settings on every request.
        int shopId = AppSettings.instance.getShopId();

        addDisposable(TorlaNixApiClient.getShopPromotionDiscountList(shopId,
                        AppSettings.language,
                        sortOrder,
                        offset,
                        count,
                        pageType,
                        "AndroidApp",
                        this.crmMemberCardId)
                        .subscribeWith(new PromotionDiscountSubscriber(PromotionDiscountDataFragment.this, listener))
        );
    }

    /**
     * Loads the data when the page is visible to the user, resumed and still empty.
     */
    public final void loadWhenVisible() {
        // onResume and setUserVisibleHint both call this method, so the load starts on whichever
        // of the two makes both conditions true last.
        if (!(userVisible && isResumed())) {
            return;
        }

        // A non-empty adapter means the data is already there, so returning to a tab does not load
        // it again.
        if (adapter.getItemCount() == 0) {
            this.loadData();
        }
    }

    /**
     * Append all promotion item to current data list.
     *
     * @param data API's return data.
     */
    public final void appendDiscounts(PromotionDiscount data) {
        //把在時間內的，還可以購買的，append到原有清單
        long now = System.currentTimeMillis();
        // Appends to the same list that the adapter reads, so callers only need to notify the
        // adapter.
        List<PromotionItem> promotionItems = this.items;
        List<PromotionDiscountItem> earlyList = data.getData().getPromotionList();
        List<PromotionItem> datalist = new ArrayList<>();
        for (PromotionDiscountItem item : earlyList) {
            // Both checks use the same now, and an item is kept only if it has started and not yet
            // ended at that instant; for example, an item that started an hour ago and ends
            // tomorrow is kept, while one that starts tomorrow is dropped.
            if (PromotionDiscountUtils.isPromoteStart(now, item.getStartDateTime().getTimeLong())) {
                if (!PromotionDiscountUtils.isPromoteEnd(now, item.getEndDateTime().getTimeLong())) {
                    datalist.add(new PromotionDiscountItem2(item));
                }
            }
        }
        promotionItems.addAll(datalist);
    }

    /**
     * Apply the promotion count to parent tab(host tab fragment).
     *
     * @param data API's return data.
     */
    public final void applyCount(PromotionDiscount data) {
        // This is the server's total count, not the size of the shown list, which filtering and
        // paging can make smaller.
        this.promotionCount = data.getData().getPromotionCount();
        // The parent's refresh re-reads the count of the tab that is shown, so a response for a
        // hidden tab does not replace the displayed number.
        if (this.getParentFragment() != null && this.getParentFragment() instanceof Refreshable) {
            ((Refreshable) this.getParentFragment()).refresh();
        }
    }

    /**
     * Keys of the fragment arguments that onCreate reads.
     */
    private static final String STATE_MAX_COUNT = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount";
    private static final String STATE_CRM_MEMBER_CARD = "com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId";

    /**
     * Stays null unless the arguments hold STATE_CRM_MEMBER_CARD.
     */
    public Integer crmMemberCardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            // Without the key, maxCount stays at 50.
            this.maxCount = args.getInt(STATE_MAX_COUNT, 50);
            if (args.containsKey(STATE_CRM_MEMBER_CARD)) {
                this.crmMemberCardId = args.getInt(STATE_CRM_MEMBER_CARD);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The swipe layout is the root. The list layout is inflated into it with attachToRoot
        // true, so inflate returns the swipe layout and the child views are looked up beneath it.
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(CommonLayouts.swipe_refresh_widget, container, false);
        View view = inflater.inflate(PromotionLayouts.promotion_discount_list
            , this.swipeRefreshLayout, true);
        this.setupSwipeRefresh();
        this.floatingToolbox = (FloatingToolbox) view.findViewById(ViewId.promotion_discount_floating_toolbox);
        this.progressBar = (ProgressBar) view.findViewById(ViewId.promotion_discount_progressbar);
        this.emptyView = (TorlanixEmptyView) view.findViewById(ViewId.promotion_discount_empty_view);
        this.recyclerView = (RecyclerView) view.findViewById(ViewId.promotion_discount_recycler_view);

        // The adapter calls this with a row and its position; each position is logged at most once
        // per visible period.
        this.adapter.itemCallback = new ItemCallback() {
            @Override
            public void onItem(Object item, int position) {
                PromotionItem promotionItem = (PromotionItem) item;
                // Log each shown position only once.
                if (!shownPositions.positions.contains(position)) {
                    shownPositions.positions.add(position);
                    // Only PromotionDiscountItem2 rows are sent to analytics; rows of other
                    // PromotionItem types only mark their position as seen.
                    if (promotionItem instanceof PromotionDiscountItem2) {
                        // First time
                        if (!trackingSent) {
                            // The list event goes out before the first row event of each visible
                            // period.
                            trackingSent = true;
                            String value = getString(PromotionStrings.fa_promotion_list);
                            GaEventTracker.logViewItemList(value, analyticsLabel, analyticsLabel);
                        }
                        PromotionDiscountItem2 promotionDiscountItem = (PromotionDiscountItem2) promotionItem;
                        // Analytics positions are 1-based, so the row at adapter position 4 is
                        // logged as 5.
                        GaEventTracker.logViewItemListContent(position + 1, // position starts at 0
                                String.valueOf(promotionDiscountItem.getId()),
                                promotionDiscountItem.item.getName());
                    }
                }
            }
        };

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(this.adapter);

        // The adapter survives view recreation, and when it already holds rows no load will run to
        // hide the bar, so the bar is hidden here.
        if (this.adapter.getItemCount() != 0) {
            this.progressBar.setVisibility(View.GONE);
        }

        // Row spacing depends on the host: a PromotionCountFragment parent or no parent gets
        // mmiddle_space, a ContentFragment parent gets shop_home_top_margin, and any other parent
        // gets no spacing decoration.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PromotionCountFragment) {
                int mMiddleSpace = UiStylesKt.getDimensionPixelSize2(DimenRes2.mmiddle_space);
                this.recyclerView.addItemDecoration(new ListSpacingDecoration(mMiddleSpace));
            }else if(getParentFragment() instanceof ContentFragment){
                int pageSpace = UiStylesKt.getDimensionPixelSize2(DimenRes2.shop_home_top_margin);
                this.recyclerView.addItemDecoration(new ListSpacingDecoration(pageSpace));
            }
        }else {
            int mMiddleSpace = UiStylesKt.getDimensionPixelSize2(DimenRes2.mmiddle_space);
            this.recyclerView.addItemDecoration(new ListSpacingDecoration(mMiddleSpace));
        }

        // Scroll events pass through HomeScrollHandler, with this fragment as its callback.
        this.scrollListener = new ScrollListenerWrapper(new HomeScrollHandler(PromotionDiscountDataFragment.this, null));
        this.recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView.addOnScrollListener(this.scrollListener);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // With no parent there is no pager to set the visibility hint, so resuming alone marks the
        // page visible.
        if (getParentFragment() == null) {
            userVisible = true;
        }
        this.loadWhenVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Set before loadWhenVisible, so a tab that becomes visible while resumed loads right
        // away.
        userVisible = isVisibleToUser;
        this.loadWhenVisible();

        if (isVisibleToUser) {
            // Each time the tab becomes visible, the shown-row record and the list event start
            // over, and the rows are redrawn.
            shownPositions.clear();
            trackingSent = false;
            this.adapter.notifyDataSetChanged();
        }
    }
}
