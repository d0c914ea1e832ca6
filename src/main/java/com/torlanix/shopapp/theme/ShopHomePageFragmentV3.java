/*
 * Shows the shop home page as a pull-to-refresh, six-column grid of home components, and moves a
 * floating icon group out of the way of snackbars. onCreateView builds the RecyclerView, its two
 * item decorations and the adapter, and stores them in fields. onHomeComponentsReady and the other
 * list callbacks need those fields, so they assume the view already exists. onHomeComponentsReady
 * rebuilds the section markers from the component types and then hands the list to the adapter.
 * onPause and onResume stop and restart auto-scrolling pagers in the visible rows, and onResume
 * starts a data load whenever the adapter is empty.
 */
package com.torlanix.shopapp.theme;

import com.torlanix.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b5.ScrollListener;

import c5.EndlessScrollListener;

import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.layout.TemplateHomeAdapter;
import com.torlanix.layout.GridDecoration;
import com.torlanix.layout.GridSpanSizeLookup;
import com.torlanix.layout.SectionDecoration;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import componentmodel.ViewTypes;

import g8.LayoutConfig;

import h8.AutoScrollViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import com.torlanix.shopapp.SnackbarEvent;

import qm.SnackbarEventSource;

import um.HomeComponent;

import x4.DimensionUtils;

public class ShopHomePageFragmentV3 extends AbsShopHomeDataDroidFragmentV2 implements SnackbarEventSource {

    /**
     * Floating icon group. onCreateView sets its bottom margin, and the snackbar subscription
     * shifts it vertically.
     */
    public View iconsViewGroup;

    /**
     * Subscription to snackbar events. It is replaced on every setSnackbarEvents call and disposed
     * only in onDestroy, so it outlives view recreation.
     */
    private Disposable snackbarDisposable;

    @Override
    public final void setSnackbarEvents(ReplaySubject<SnackbarEvent> snackbarEvents) {
        // The previous subscription is disposed first so that only one stream drives the icons;
        // passing null just unsubscribes.
        if (snackbarDisposable != null) {
            snackbarDisposable.dispose();
            snackbarDisposable = null;
        }
        if (snackbarEvents == null)
            return;

        // Because the source is a ReplaySubject, a new subscriber also gets earlier events, so the
        // icons catch up with a snackbar that is already showing; results are delivered on the
        // main thread because they animate views.
        snackbarDisposable = snackbarEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<SnackbarEvent>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(SnackbarEvent snackbarEvent) {
                        // A showing snackbar lifts the icons by its own view height (a 144 px tall
                        // snackbar gives translationY -144); when it hides, the icons return to
                        // -16.
                        if (snackbarEvent.isShowing()) {
                            iconsViewGroup.animate()
                                    .translationY(-snackbarEvent.getSnackbar().getView().getHeight())
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        } else {
                            iconsViewGroup.animate()
                                    .translationY(-16)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .start();
                        }
                    }
                });
    }

    @Override
    public final void onHomeComponentsReady(ArrayList<HomeComponent> components) {
        // Earlier records and groups are cleared so that markers from a previous list cannot point
        // at positions in the new one.
        gridDecoration.firstRecords.entries.clear();
        gridDecoration.secondRecords.entries.clear();
        sectionDecoration.groups.clear();

        // One group covers ad and text layout components and the other covers product components;
        // a marker whose type or position is -1 counts as unset.
        SectionDecoration.Group layoutTypeGroup = new SectionDecoration.Group();
        SectionDecoration.Group productContentTypeGroup = new SectionDecoration.Group();

        // Example: the types [AD, TEXT, HOT_SALE, SALE_PAGE, HOT_SALE] give a layout group with
        // first 0 and last 1, and a product group with first 2 and last 4; any other type is
        // ignored.
        for (int i = 0; i < components.size(); i++) {

            int type = components.get(i).getType();
            switch (type) {
                case ViewTypes.LAYOUT_AD:
                case ViewTypes.LAYOUT_TEXT:
                    SectionDecoration.Group.Marker first = layoutTypeGroup.first;
                    if (first.type == -1 || first.position == -1) {
                        first.position = i;
                        first.type = type;
                    }

                    SectionDecoration.Group.Marker last = layoutTypeGroup.last;
                    last.position = i;
                    last.type = type;
                    break;

                case ViewTypes.HOT_SALE:
                case ViewTypes.SALE_PAGE:

                    first = productContentTypeGroup.first;
                    if (first.type == -1 || first.position == -1) {
                        first.position = i;
                        first.type = type;
                    }

                    last = productContentTypeGroup.last;
                    last.position = i;
                    last.type = type;
                    break;
            }

        }

        // Both groups are added even if no component of that kind appeared.
        this.sectionDecoration.addGroup(layoutTypeGroup);
        this.sectionDecoration.addGroup(productContentTypeGroup);

        FragmentActivity activity = this.getActivity();
        // The host activity must contain a ViewPager with id shop_main_pager; the result is cast
        // to ViewPager without a check.
        ViewPager pager = (ViewPager) this.getActivity().findViewById(R.id.shop_main_pager);
        this.adapter.activity = activity;
        this.adapter.viewPager = pager;
        // The adapter keeps this same list object rather than a copy, so resetLists clearing
        // adapter.items also empties the caller's list.
        this.adapter.items = components;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSalePagesAppended() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void resetLists() {
        // Clears the list in place and rebinds, leaving an empty adapter; onResume then treats
        // that as the signal to load again.
        TemplateHomeAdapter adapter = this.adapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Extra bottom margin taken from the fragment arguments and added on top of the 16 dp icon
     * margin.
     */
    public int mExtraBottomMargin = 0;
    public TemplateHomeAdapter adapter;
    public RecyclerView mRecylerView;
    public GridDecoration gridDecoration;
    public SectionDecoration sectionDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so the margin then stays 0.
            mExtraBottomMargin = this.getArguments().getInt("com.shop.main.fragment.v3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup refreshLayout = createRefreshLayout(inflater, container);
        // With attachToRoot set to true, inflate returns the root, so rootView is the refresh
        // layout; that is why it can be cast to NySwipeRefreshLayout below.
        View rootView = inflater.inflate(R.layout.shop_homepage_v2, refreshLayout, true);

        setupSwipeRefresh();

        iconsViewGroup = rootView.findViewById(R.id.shop_home_icons_viewgroup);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconsViewGroup.getLayoutParams();
        // Example: an extra margin of 56 px plus 16 dp at density 2.0 (32 px) gives a bottom
        // margin of 88 px.
        lp.setMargins(0,
                0,
                0,
                mExtraBottomMargin + DimensionUtils.dpToPx(16.0F, getContext().getResources().getDisplayMetrics()));
        iconsViewGroup.setLayoutParams(lp);

        mRecylerView = rootView.findViewById(R.id.recycler_view);
        mRecylerView.setHasFixedSize(true);
        ((NySwipeRefreshLayout) rootView).setScrollableChild(mRecylerView);

        FragmentActivity activity = this.getActivity();
        // The grid has six spans; GridSpanSizeLookup, wired below, decides how many of them each
        // item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);
        mRecylerView.setLayoutManager(gridLayoutManager);

        // Both decorations are kept in fields because onHomeComponentsReady rewrites their records
        // for each new list.
        this.gridDecoration = new GridDecoration();
        this.sectionDecoration = new SectionDecoration();
        mRecylerView.addItemDecoration(this.gridDecoration);
        mRecylerView.addItemDecoration(this.sectionDecoration);

        TemplateHomeAdapter adapter = new TemplateHomeAdapter();
        LayoutConfig config = new LayoutConfig();
        // Both position sets are synchronized so they can be used from more than one thread.
        // Position 0 is put in both in advance.
        config.seenPositions = Collections.synchronizedSet(new HashSet<Integer>());
        config.reportedPositions = Collections.synchronizedSet(new HashSet<Integer>());
        config.debounceMillis = 150;
        config.visiblePercent = 100;
        config.durationMillis = 500;
        config.recyclerView = mRecylerView;
        config.lastTime = -1L;
        config.seenPositions.add(0);
        config.reportedPositions.add(0);
        adapter.config = config;
        adapter.items = new ArrayList<HomeComponent>();
        this.adapter = adapter;
        mRecylerView.setAdapter(this.adapter);

        GridSpanSizeLookup gridSpanSizeLookup = new GridSpanSizeLookup();
        gridSpanSizeLookup.adapter = this.adapter;
        // The span lookup reads item information through the adapter it holds, so it must be given
        // this.adapter before it is installed.
        gridSpanSizeLookup.setSpanIndexCacheEnabled(true);

        gridLayoutManager.setSpanSizeLookup(gridSpanSizeLookup);

        ImageView topBtn = rootView.findViewById(R.id.top_btn);
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecylerView.smoothScrollToPosition(0);
            }
        });
        // Scroll events pass through ScrollListener into an EndlessScrollListener that is given
        // this fragment and a listener for the top button.
        mRecylerView.addOnScrollListener(new ScrollListener(new EndlessScrollListener(this, new TopButtonListener(topBtn))));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Because the list is emptied here, the next onResume finds zero items and calls
        // loadHomeData again.
        resetLists();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The snackbar subscription is released only here, not in onDestroyView.
        if (snackbarDisposable != null) {
            snackbarDisposable.dispose();
            snackbarDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Only rows that are currently attached are checked. Auto-scrolling is paused by removing
        // the pending runnable, and isAutoScrolling is what onResume checks before restarting.
        final RecyclerView recyclerView = mRecylerView;
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
            if (childViewHolder instanceof AutoScrollViewHolder) {
                final InfiniteAutoScrollViewPager autoScrollPager = ((AutoScrollViewHolder) childViewHolder).autoScrollPager;
                if (autoScrollPager != null && autoScrollPager.isAutoScrolling()) {
                    autoScrollPager.handler.removeCallbacks(autoScrollPager.autoScrollRunnable);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final RecyclerView recyclerView = mRecylerView;
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
            if (childViewHolder instanceof AutoScrollViewHolder) {
                final InfiniteAutoScrollViewPager autoScrollPager = ((AutoScrollViewHolder) childViewHolder).autoScrollPager;
                if (autoScrollPager != null && autoScrollPager.isAutoScrolling()) {
                    // This restarts pagers whose auto-scroll was paused in onPause.
                    autoScrollPager.startAutoScroll();
                }
            }
        }

        // An empty adapter means there is no data yet, or the list was cleared in onDestroyView,
        // so a load is started.
        if (this.adapter.getItemCount() == 0) {
            loadHomeData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces a full rebind every time the fragment starts.
        RecyclerView.Adapter adapter = mRecylerView.getAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RecyclerView.Adapter adapter = this.adapter;
            // The adapter is null until onCreateView has run, so this hint may come before any
            // view exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
