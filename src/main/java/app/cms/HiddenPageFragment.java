/*
 * Shows a hidden sale page, chosen by the hash code in its arguments, in the same pull-to-refresh
 * layout as custom pages, with a CmsViewImpl of type HiddenPage. The fragment refreshes the view
 * on pull, starts its timer on resume and releases it on stop. It takes callbacks from the view
 * for the title, the end of a reload and dialog messages. It has no retail store selector.
 */
package app.cms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import app.theme.UiStylesKt;

public class HiddenPageFragment extends PullToRefreshFragmentV3 implements CmsPageCallback, CustomPageListener {

    public CmsViewMarker presenter;
    public String hiddenPageHashCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The argument key is HiddenSalePageHashCode; without it the hash code stays null.
        if (bundle != null && bundle.containsKey("HiddenSalePageHashCode")) {
            hiddenPageHashCode = bundle.getString("HiddenSalePageHashCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflating into the swipe layout with attachToRoot true makes rootView the swipe layout
        // itself.
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_refresh_widget, container, false);
        View rootView = inflater.inflate(R.layout.invisible_sale_page, swipeRefreshLayout, true);
        LinearLayout container2 = rootView.findViewById(ViewIds.container);

        setupSwipeRefresh();

        ImageView imgView2 = rootView.findViewById(ViewIds.invisible_sale_page_top_btn);
        imgView2.setOnClickListener(this::scrollToTop);

        CmsViewImpl content = new CmsViewImpl(getContext(), PageType.HiddenPage, hiddenPageHashCode);
        content.setOnCmsViewRefreshedListener(this);
        content.setCustomPageListener(this);
        container2.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.presenter = content;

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
        if (isAdded() && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CmsViewImpl) presenter).startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((CmsViewImpl) presenter).release();
    }

    @Override
    public void onReload() {
        stopRefreshing();
    }

    @Override
    public void showDialogMessage(String mDialogMessage) {
        // A dialog message offers one button, which leaves the page through the activity's back
        // action.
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
}
