/*
 * Hidden sale page chosen by a hash from the arguments. It shows a hidden-page CmsView inside the
 * pull-to-refresh layout, along with a scroll-to-top button and a floating toolbox the CMS can
 * hide. A pull refreshes the view and each resume resumes it. Each stop sends ON_STOP to its
 * observers, cleans up its presenter and cancels its timer. A custom page can ask for a dialog
 * whose button presses back on the host.
 */
package com.torlanix.cms;

import cmsres.IdRes2;
import cmsres.LayoutRes;
import cmsres.StringRes2;

import cmsview.CmsLifecycleHost;
import cmsview.CmsRefreshListener;
import cmsview.CmsView;
import cmsview.PageType;
import cmsview.RefreshListener;
import cmsview.ScrollToTopListener;

import cmsdata.CmsDataStore;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import com.torlanix.floatingtoolbox.view.FloatingToolbox;

import dialog.DialogHelper;

import java.util.Iterator;
import java.util.Timer;

import custompage.CustomPageListener;

/**
 * Hidden sale page
 */
public class HiddenSalePageFragment extends PullToRefreshFragmentV3 implements CmsRefreshListener, RefreshListener,
        CustomPageListener {

    /**
     * Argument key for the page hash; package-private so code in this package can build the
     * arguments.
     */
    static final String KEY_ARGS_HIDDEN_SALE_PAGE_HASH_CODE = "HiddenSalePageHashCode";

    public FloatingToolbox floatingToolbox;

    public CmsView cmsView;

    public String pageHashCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        // Without arguments or this key, pageHashCode stays null, and that null is what the
        // CmsView receives.
        if (args != null && args.containsKey(KEY_ARGS_HIDDEN_SALE_PAGE_HASH_CODE)) {
            this.pageHashCode = args.getString(KEY_ARGS_HIDDEN_SALE_PAGE_HASH_CODE);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutRes.invisible_sale_page, this.createRefreshLayout(inflater, container), true);

        LinearLayout contentLayout = rootView.findViewById(IdRes2.container);

        // Registering the listener before the CmsView exists works because onRefresh fires only on
        // a later pull, after cmsView is set.
        this.setupSwipeRefresh();

        ((ImageView) rootView.findViewById(IdRes2.invisible_sale_page_top_btn)).setOnClickListener(new ScrollToTopListener(this, 0));

        // Kept for hideFloatingToolbox, which the custom-page listener may call later.
        this.floatingToolbox = (FloatingToolbox) rootView.findViewById(IdRes2.floating_toolbox);

        CmsView cmsView = new CmsView(this.requireContext(), PageType.HiddenPage, this.pageHashCode,
                new CmsDataStore(this.requireContext()), this, this);
        cmsView.setOnCmsViewRefreshedListener(this);
        cmsView.setCustomPageListener(this);

        contentLayout.addView(cmsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.cmsView = cmsView;

        return rootView;
    }

    @Override
    public final void onPageError(@NonNull String hashCode) {
    }

    @Override
    public final void onRefresh() {
        this.cmsView.refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.cmsView.resume();
    }

    @Override
    public final void onStop() {
        // super.onStop runs first, so the inherited DisposableBag is disposed before the CMS view
        // shuts down.
        super.onStop();
        CmsView cmsView = this.cmsView;
        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
        // Each observer registered with the view gets ON_STOP, in iteration order, before the
        // presenter is cleaned up.
        Iterator<CmsLifecycleHost.Observer> iterator = cmsView.getObservers().iterator();
        while (iterator.hasNext()) {
            iterator.next().onLifecycleEvent(event);
        }
        cmsView.getCmsPresenter().cleanUp();
        // The timer may be unset, hence the null check; Timer.cancel drops its scheduled tasks.
        Timer timer = cmsView.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void hideFloatingToolbox() {
        this.floatingToolbox.setVisibility(View.GONE);
    }

    @Override
    public final void showBackDialog(String messaage) {
        // No title; the one button, labelled from hiddenpage_turn_back_dialog_button, presses back
        // on the host activity.
        DialogHelper.showDialog(this.getContext(), null, messaage,
                this.getString(StringRes2.hiddenpage_turn_back_dialog_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HiddenSalePageFragment.this.getActivity().onBackPressed();
                    }
                }, null, null, false);
    }
}
