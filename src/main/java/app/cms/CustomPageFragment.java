/*
 * Shows a CMS custom page, chosen by the hash code in its arguments, inside a pull-to-refresh
 * layout with a scroll-to-top button. onCreate reads the hash code before onCreateView builds the
 * CmsViewImpl with it. That view calls back here to set the title, stop the refresh spinner and
 * show dialogs. The fragment starts the view's timer on resume, releases it on stop, and refreshes
 * it on pull or on a new retail store id. When retail stores are enabled, a store selector also
 * shows a dismissible bubble hint through onMessage and onDismiss.
 */
package app.cms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.views.CustomPageRetailStoreSelector;

import app.core.ActionCallback;
import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.cms.config.AppConfig;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import app.prefs.store.RetailStorePrefs;
import app.theme.UiStylesKt;
import app.galdatec.dialog.MemberLocationUpdater;
import o2.ShopConfig;

public class CustomPageFragment extends PullToRefreshFragmentV3 implements CmsPageCallback, CustomPageListener, ActionCallback {

    /**
     * Holds the SwipeRefreshLayout itself: inflating with attachToRoot true returns the parent, so
     * lookups here search the whole page.
     */
    public View rootView;
    public CmsViewMarker presenter;
    public String customPageHashCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // A missing key leaves customPageHashCode null rather than failing.
        if (bundle != null && bundle.containsKey("CustomPageHashCode")) {
            customPageHashCode = bundle.getString("CustomPageHashCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The swipe layout is inflated unattached so the page can be inflated into it; the
        // fragment then returns it as its root view.
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_refresh_widget, container, false);
        rootView = inflater.inflate(R.layout.invisible_sale_page, swipeRefreshLayout, true);
        LinearLayout container2 = rootView.findViewById(ViewIds.container);

        ImageView imgView2 = rootView.findViewById(ViewIds.invisible_sale_page_top_btn);
        imgView2.setOnClickListener(this::scrollToTop);

        // customPageHashCode may be null if the argument was missing. presenter is always a
        // CmsViewImpl, which is what the casts below rely on.
        CmsViewImpl content = new CmsViewImpl(getContext(), PageType.CustomPage, customPageHashCode);
        content.setOnCmsViewRefreshedListener(this);
        content.setCustomPageListener(this);
        container2.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.presenter = content;

        setupSwipeRefresh();
        return rootView;
    }

    public void scrollToTop(View v) {
        ((CmsViewImpl) presenter).getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        ((CmsViewImpl) presenter).refresh();
    }

    @Override
    public void setTitle(String title) {
        // Ignored once the fragment is detached or when the activity has no action bar.
        if (isAdded() && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CmsViewImpl) presenter).startTimer();

        // Updates the selector for this page on every resume, not only when the view is first
        // created.
        if (AppConfig.ApiSettings.isRetailStoreEnabled()) {
            CustomPageRetailStoreSelector customPageRetailStoreSelector = rootView.findViewById(ViewIds.custom_page_retail_store_selector);
            customPageRetailStoreSelector.updateForPage(customPageHashCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((CmsViewImpl) presenter).release();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (AppConfig.ApiSettings.isRetailStoreEnabled()) {
            CustomPageRetailStoreSelector customPageRetailStoreSelector = rootView.findViewById(ViewIds.custom_page_retail_store_selector);
            customPageRetailStoreSelector.setListener(this);
            // Store ids are observed only while the view lifecycle is alive, and each non-null id
            // refreshes the page.
            customPageRetailStoreSelector.getRetailStoreLocationId().observe(getViewLifecycleOwner(), this::onRetailStoreChanged);
            if (ShopConfig.isLocationEnabled()) {
                // When location is enabled, the member location is updated first and the selector
                // is updated for this page in its callback.
                new MemberLocationUpdater(getContext()).updateMemberLocation(getContext(),
                        () -> customPageRetailStoreSelector.updateForPage(customPageHashCode));
            }
        }
    }

    public void onRetailStoreChanged(Integer id) {
        if (id != null) {
            ((CmsViewImpl) presenter).refresh();
        }
    }

    @Override
    public void onReload() {
        // Called by the CMS view after a reload, so the pull-to-refresh spinner stops here.
        stopRefreshing();
    }

    @Override
    public void showDialogMessage(String mDialogMessage) {
        // The dialog's single button leaves the page through the activity's back action.
        UiStylesKt.showAlertDialogWithCancel(getContext(),
                null,
                mDialogMessage,
                getString(StringResources.hiddenpage_turn_back_dialog_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                },
                null,
                null,
                false,
                null
        );
    }

    @Override
    public void onMessage(String message) {
        View bubble = rootView.findViewById(ViewIds.custom_page_retail_store_bubble_hint);
        bubble.setVisibility(View.VISIBLE);
        // The bubble is shown 10 dp above its laid-out position; onDismiss moves it 10 dp below
        // that position before hiding it.
        bubble.setTranslationY(-UiStylesKt.dpToPx(10.0F, getResources().getDisplayMetrics()));
        ((TextView) bubble.findViewById(ViewIds.bubble_hint_message)).setText(message);

        bubble.setOnClickListener(v -> {
            // Tapping the bubble records in RetailStorePrefs that the hint should no longer be
            // shown, then hides it.
            RetailStorePrefs.Companion.getInstance(getContext()).setShouldShowCustomPageRetailStoreBubbleHint(false);
            onDismiss();
        });
    }

    @Override
    public void onDismiss() {
        View bubble = rootView.findViewById(ViewIds.custom_page_retail_store_bubble_hint);
        bubble.setTranslationY(UiStylesKt.dpToPx(10.0F, getResources().getDisplayMetrics()));
        bubble.setVisibility(View.GONE);
    }
}
