/*
 * Hosts the shop home page as a RecyclerView on a 6-column grid inside a swipe-refresh container.
 * A span lookup tied to the adapter sets each item's width. A floating icons group sits above the
 * bottom margin given in the fragment arguments. Lifecycle callbacks stop and restart
 * auto-scrolling banners, clear the list when the view is destroyed, and reload when it is found
 * empty on resume. The click dispatcher and the two tracked flags are shared with the analytics
 * listeners and are reset whenever the page becomes visible, so impressions are logged again on
 * each visit.
 */
package app.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import app.analytics2.DedupTracker;
import app.common.base.BaseLayouts;
import app.core.Layouts;
import app.core.ViewIds;
import app.home.HeaderVisibilityEvent;
import app.home.HomeHeaderAnimator;
import app.home.adapter.DividerItemDecoration;
import app.home.adapter.HomeAdapter;
import app.home.adapter.HomeSpanSizeLookup;
import app.home.adapter.SpacingItemDecoration;
import app.home.model.HomeItemBase;
import app.theme.UiStylesKt;
import app.ui.promotion.AutoScrollViewHolder;
import app.ui.scroll.ScrollListenerWrapper;
import app.ui.scroll.handler.HomeScrollHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

public class ShopHomeFragment extends HomeBaseFragment implements HomeHeaderAnimator {

    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    public SpacingItemDecoration gridSpacingDecoration;
    public DividerItemDecoration dividerDecoration;
    public View iconsView;
    /**
     * A pixel offset read from the arguments in onCreate; it stays 0 when there are no arguments.
     */
    public int bottomMargin;

    /**
     * This tracker is shared through HomeItemCallback with both analytics listeners, and
     * setUserVisibleHint clears it.
     */
    public DedupTracker<HomeItemBase> clickDispatcher = new DedupTracker<>();
    /**
     * These flags are read and set by the click listeners so that each list-view event is logged
     * once per visible period.
     */
    public boolean recommendTracked = false;
    public boolean hotSaleTracked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null) {
            this.bottomMargin = this.getArguments().getInt("com.shop.main.fragment.v3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        refreshLayout = (SwipeRefreshLayout) inflater.inflate(BaseLayouts.swipe_refresh_widget, container, false);
        // Inflating with attachToRoot set to true returns the root, so v is the refreshLayout
        // itself, which is why v can be cast to NySwipeRefreshLayout below.
        View v = inflater.inflate(Layouts.shop_homepage_v2, refreshLayout, true);
        this.initViews();

        iconsView = v.findViewById(ViewIds.shop_home_icons_viewgroup);
        RelativeLayout.LayoutParams newLayout =
                (RelativeLayout.LayoutParams) iconsView.getLayoutParams();
        // The 16 dp gap is converted to pixels for the current display. For example, at density
        // 2.0 it is 32 px, so a bottomMargin of 100 gives a bottom margin of 132 px.
        newLayout.setMargins(0, 0, 0, bottomMargin + UiStylesKt.dpToPx(16.0f, this.getContext().getResources().getDisplayMetrics()));
        iconsView.setLayoutParams(newLayout);

        recyclerView = v.findViewById(ViewIds.recycler_view);
        recyclerView.setHasFixedSize(true);
        NySwipeRefreshLayout swipeRefreshLayout = (NySwipeRefreshLayout) v;
        // Tells the refresh layout which child scrolls, which decides when a pull gesture starts a
        // refresh.
        swipeRefreshLayout.setScrollableChild(recyclerView);

        // Six spans per row let the span lookup size items in sixths; an item given span size 3,
        // for example, fills half a row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6);

        recyclerView.setLayoutManager(layoutManager);

        gridSpacingDecoration = new SpacingItemDecoration();
        dividerDecoration = new DividerItemDecoration();
        recyclerView.addItemDecoration(gridSpacingDecoration);
        recyclerView.addItemDecoration(dividerDecoration);

        adapter = new HomeAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        // The lookup reads the adapter to decide each position's span size, so it is given the
        // adapter before it is attached, and its span-index cache is turned on.
        HomeSpanSizeLookup sizeLookup = new HomeSpanSizeLookup();
        sizeLookup.adapter = adapter;
        sizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(sizeLookup);

        // setup top btn
        final ImageView btnTop = v.findViewById(ViewIds.top_btn);
        btnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(
                new ScrollListenerWrapper(new HomeScrollHandler(
                        this,
                        new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                // Scrolling with a positive dy hides the top button and scrolling
                                // with a negative dy shows it again. A dy of 0 leaves the button
                                // as it is, and the visibility checks skip calls that would change
                                // nothing.
                                if (dy > 0) {
                                    if (btnTop.getVisibility() != View.INVISIBLE) {
                                        btnTop.setVisibility(View.INVISIBLE);
                                    }
                                } else if (dy < 0) {
                                    if (btnTop.getVisibility() != View.VISIBLE) {
                                        btnTop.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        })));

        return v;
    }

    @Override
    public void onDestroyView() {
        // Clearing the items here leaves the adapter empty, which makes onResume call loadData
        // again after the view is rebuilt.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops auto-scroll only on banner view holders that are attached at the moment and have
        // auto-scroll enabled; recycled holders that are off screen are not visited.
        for (int i = 0, n = recyclerView.getChildCount(); i < n; ++i) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof AutoScrollViewHolder) {
                InfiniteAutoScrollViewPager viewPager = ((AutoScrollViewHolder) holder).viewPager;
                if (viewPager != null && viewPager.isAutoScrollEnabled()) {
                    viewPager.stopAutoScroll();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        for (int i = 0, n = recyclerView.getChildCount(); i < n; ++i) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof AutoScrollViewHolder) {
                InfiniteAutoScrollViewPager viewPager = ((AutoScrollViewHolder) holder).viewPager;
                if (viewPager != null && viewPager.isAutoScrollEnabled()) {
                    viewPager.startAutoScroll();
                }
            }
        }

        // An empty adapter, for example on a first visit or after onDestroyView, starts a fresh
        // data load.
        if (adapter.getItemCount() == 0) {
            this.loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinds every visible item each time the fragment starts.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Resetting the flags and the dedup tracker, then rebinding, lets every impression be
        // logged again for this visit. The adapter is null if this is called before onCreateView.
        if (isVisibleToUser) {
            this.hotSaleTracked = false;
            this.recommendTracked = false;
            this.clickDispatcher.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void animateHeader(ReplaySubject<HeaderVisibilityEvent> event) {
        if (event == null) {
            return;
        }

        // Work is subscribed on an io thread, but events are delivered on the main thread because
        // they animate a view. Being a ReplaySubject, it also replays earlier events to this
        // observer. Errors and completion are ignored.
        event.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<HeaderVisibilityEvent>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HeaderVisibilityEvent headerVisibilityEvent) {
                        if (headerVisibilityEvent.visible) {
                            // When the header is shown, the icons move up by the full height of
                            // the event's fragment view over 300 ms; otherwise they sit 16 px up.
                            iconsView.animate().translationY(-headerVisibilityEvent.fragment.getView().getHeight())
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator()).start();
                        } else {
                            iconsView.animate().translationY(-16.0f)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        }
                    }
                });
    }

}
