/*
 * Adds pull-to-refresh to the disposable-tracking action-bar fragment. A subclass builds its view
 * inside the SwipeRefreshLayout from createRefreshLayout. It then calls setupSwipeRefresh to
 * colour the layout and register itself as listener, after which it receives onRefresh. The
 * load-outcome hooks all end the spinner, and the layout reference is dropped together with the
 * view.
 */
package com.torlanix.base.views.appcompat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.R;

import app.theme.ThemeColorManager;

public abstract class PullToRefreshFragmentV3 extends RetrofitActionBarFragment implements SwipeRefreshLayout.OnRefreshListener{

    public SwipeRefreshLayout swipeRefreshLayout;

    public void onLoadFailed() {
        this.stopRefreshing();
    }

    public void onLoadEmpty() {
        this.stopRefreshing();
    }

    @MainThread
    public final SwipeRefreshLayout createRefreshLayout(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller decides where it goes; the parent only
        // supplies layout params.
        this.swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(
            R.layout.swipe_refresh_widget, parent, false);
        return this.swipeRefreshLayout;
    }

    public void setupSwipeRefresh() {
        // Needs createRefreshLayout first and an attached context; both the resolved colour and
        // its resource id go to the theme lookup.
        final int pullRefreshBgColorId = this.getContext().getResources().getColor(R.color.bg_common_pullrefresh);
        this.swipeRefreshLayout.setColorSchemeColors(ThemeColorManager.getInstance().getMainThemeColorWithDefault(pullRefreshBgColorId, R.color.bg_common_pullrefresh));
        this.swipeRefreshLayout.setOnRefreshListener(this);    //設定下拉監聽器
    }

    /** Drops the loads still running, so a refresh's load is the only one that delivers. */
    public final void prepareRefresh() {
        this.disposables.clear();
    }

    public final void stopRefreshing() {
        // Null before the view exists and after onDestroyView, so load callbacks arriving late do
        // nothing.
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        this.swipeRefreshLayout = null;
        super.onDestroyView();
    }

    public void onLoadCompleted() {
        this.stopRefreshing();
    }
}
