/*
 * Container screen that asks the API for the shop's first 50 newest promotions of all types and
 * decides what to show from the reply. On success with at least one promotion, it hides the empty
 * view and places a child fragment in the frame layout, unless a fragment is already there. With
 * no promotions it shows the empty view instead. A FAILThenShowMsg reply shows the server message
 * in a dialog whose button leaves the screen. The child's class name comes from the arguments read
 * in onCreate, and the elevation chosen from the reply is applied to the root view.
 */
package promotion.discount.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.views.TorlanixEmptyView;

import app.api.ApiReturnCode;
import app.cms.config.AppConfig;
import app.common.CommonUtils;
import app.common.Requirements;
import app.core.ShopApp;
import app.core.StringResources;
import app.navigation.FragmentSwitcher;
import app.promotion.model.SortOrder;
import app.resource.PromotionLayouts;
import app.resource.PromotionModule;
import app.resource.PromotionStrings;
import app.resource.PromotionViews;
import app.rx.ErrorLoggingSubscriber;
import app.theme.Elevation;
import app.theme.UiStylesKt;
import app.ui.fragment.BaseFragment2;

public class PromotionListFragment extends BaseFragment2 {

    /**
     * Argument key naming the class of the child fragment to place in the frame layout; when it is
     * absent, the promotion tabs fragment is used.
     */
    public static final String SELECT_CHILD_FRAGMENT_NAME_KEY = "com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName";

    /**
     * Starts as DontChange. The API reply sets it to LevelZero when promotions exist and to
     * LevelOne when there are none, and getLevel reports it.
     */
    public Elevation mLevel = Elevation.DontChange;

    @Override
    public Elevation getLevel() {
        return mLevel;
    }

    public TorlanixEmptyView emptyView;
    public String childFragmentName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final int shopId = AppConfig.instance.getShopId();
        SortOrder sortOrder = SortOrder.Newest;
        String sortBy = "Newest";
        int skip = 0;
        int take = 50;
        String promotionType = "All";

        // emptyView is set in onCreateView, which runs before onActivityCreated, so it is in place
        // when this reply arrives.
        this.addSubscription(TorlaNixApiClient.getShopPromotionDiscountList(shopId, AppConfig.languageId, sortBy, skip, take, promotionType, "AndroidApp", null)
                .subscribeWith(new ErrorLoggingSubscriber<PromotionDiscount>() {
                    @Override
                    public void onNext(PromotionDiscount httpResponse) {
                        // If findByCode yields null, the switch is skipped and only the current
                        // elevation is applied below.
                        ApiReturnCode returnCode = CommonUtils.findByCode(httpResponse.getReturnCode(), ApiReturnCode.values());
                        if (returnCode != null) {
                            switch (returnCode) {
                                case Success:
                                    // A missing data block is treated the same as a zero promotion
                                    // count, so the empty view is shown.
                                    if (httpResponse.getData() != null && httpResponse.getData().getPromotionCount() != 0) {
                                        emptyView.setVisibility(View.GONE);

                                        if (fragmentIsReady()) {
                                            // Without a child name from the arguments, the
                                            // promotion tabs are shown by default. This
                                            // fragment's own arguments are passed on to the child.
                                            String shownName = childFragmentName == null ? PromotionDiscountTabsFragment.class.getName() : childFragmentName;
                                            FragmentSwitcher switcher = new FragmentSwitcher();
                                            Fragment fragment = Fragment.instantiate(getActivity(), shownName);
                                            fragment.setArguments(getArguments());
                                            switcher.fragment = fragment;
                                            switcher.containerId = PromotionViews.frame_layout;
                                            switcher.commit(getActivity());
                                        }

                                        mLevel = Elevation.LevelZero;
                                    } else {
                                        emptyView.setVisibility(View.VISIBLE);
                                        mLevel = Elevation.LevelOne;
                                    }
                                    break;
                                case FAILThenShowMsg:
                                    // The dialog's button dismisses it and triggers a back press
                                    // on this fragment's activity. The elevation is left unchanged
                                    // in this case.
                                    UiStylesKt.showAlertDialog(getContext(), httpResponse.getMessage(), new FinishActivityClickListener(PromotionListFragment.this));
                                    break;
                                default:
                            }
                        }
                        // Runs for every reply, including failures, using whichever level was last
                        // set.
                        Elevation.elevate(rootView, mLevel);
                    }
                }));
    }

    /**
     * Returns true when there is no fragment manager or the frame layout is empty. This way a
     * later reply does not commit a second child over one already placed.
     */
    private boolean fragmentIsReady() {
        return getFragmentManager() == null || getFragmentManager().findFragmentById(PromotionViews.frame_layout) == null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, childFragmentName stays null, which selects the tabs fragment and
        // lets onStart set the title.
        if (getArguments() != null) {
            childFragmentName = getArguments().getString(SELECT_CHILD_FRAGMENT_NAME_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // 確認模組元件已初始化
        if (PromotionModule.component == null) {
            ShopApp.instance.initComponents();
        }
        // After initialisation, a component without a config, or a missing activity, throws
        // NullPointerException and no view is created.
        if (PromotionModule.component.config == null) {
            throw null;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw null;
        }
        Requirements.checkRequirement(activity, Activity.class);
        View view = inflater.inflate(
                PromotionLayouts.promote_list_fragment, container, false);
        // The empty view is kept in a field because the API reply toggles its visibility.
        emptyView = (TorlanixEmptyView) view.findViewById(PromotionViews.promotion_discount_empty_view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 如果有外層容器的時候，由外層容器統一setTitle()
        if (getParentFragment() == null && ((childFragmentName == null))) {
            this.setActionBarTitle(PromotionStrings.promotion_discount_actionbar_title);
            setGaScreenName(getString(StringResources.ga_page_promote_discount));
        }
    }
}
