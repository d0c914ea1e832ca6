/*
 * Builds the member zone screen as a single RecyclerView list of a member card, a dashboard, an
 * optional tier promotion block and a server-configured run of menu rows. onResume shows the
 * progress bar and resets brivaNorData. It then either calls loadData or, for a logged-out user
 * whose required cache keys all exist, deserializes cached objects and passes them straight to
 * onDataLoaded. onDataLoaded stores the result in brivaNorData2 and may open the member info web
 * page. It then converts the data into row models, replaces the adapter's items and saves some
 * member fields to preferences. The shared row click listener built in onCreateView reads
 * brivaNorData2 and adapter.items to route each item type to a page, a route or a dialog, so it
 * relies on onDataLoaded having run first.
 */
package app.brivanor.data;

import com.torlanix.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.BrivanorSettingList;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import app.brivanor.BrivaNorPreferences;
import app.cms.config.CmsMemberItem;
import app.cms.config.AppConfig;
import o2.ShopType;
import app.cms.config.module.ModuleType;
import app.theme.UiStylesKt;
import app.theme.Elevation;
import app.theme.ThemeColorManager;
import app.brivanor.viewholder.MemberCardViewHolder;
import app.brivanor.viewholder.BrivaNorItemViewHolder;
import app.brivanor.viewholder.DashboardViewHolder;
import app.brivanor.viewholder.LevelPromotionViewHolder;
import app.brivanor.model.MemberCardItem;
import app.brivanor.model.BrivaNorDetail;
import app.brivanor.model.LevelPromotionItem;
import app.brivanor.model.BrivaNorItem;
import app.zenmetix.MemberType;
import app.zenmetix.ConsumeInfoType;
import app.core.ShopApp;
import app.core.BottomNavHelper;
import app.core.ViewIds;
import app.core.StringResources;
import app.api.ApiReturnCode;
import app.ui.net.AdIdProvider;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import app.ui.adapter.ClickListener;
import app.action.wrapper.ActivityNavigator;
import app.bridge.action.ContextAction;
import app.ui.radio.Navigator;
import app.navigation.PageNavigator;
import app.analytics2.GaEventTracker;
import app.web.ShopWebFragment;
import app.web.WebFragment;
import com.torlanix.web.ShoppingGuideFragment;
import app.shop.web.QuestionInsertFragment;
import app.util.string.FormatUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 會員 View/Controller
 */

public class BrivaNorFragment extends BrivaNorBasePresenter {

    /**
     * Built in onCreate from the context, so it must not be read earlier. It supplies the stored
     * member type, the action bar title and isLocationVip. onDataLoaded also writes the gender
     * value to its prefs.
     */
    public BrivaNorPreferences presenter;

    /**
     * Bound in onCreateView to a LinearLayoutManager, which lays rows out vertically by default,
     * and to the adapter created there.
     */
    public RecyclerView recyclerView;

    /**
     * Shown at the start of every onResume. The end of onDataLoaded is the only place in this
     * class that hides it again.
     */
    public ProgressBar progressBar;

    /**
     * Its items list is replaced wholesale in onDataLoaded. Click handlers read rows back from
     * items by adapter position, so items must match exactly what is displayed.
     */
    public CmsScrollCallback<Object> adapter;

    /**
     * Set in onCreate to the restored state and overwritten in onSaveInstanceState. onDataLoaded
     * auto-opens the member info page only while it is null, which means on a fresh creation
     * before any state has been saved.
     */
    public Bundle savedBundle;

    /**
     * Read once per creation from BrivaNorDataSaver.isOpenFlowCheckMemberInfo. When true, it is
     * enough by itself to open the member info page in onDataLoaded, whatever the member type.
     */
    public boolean shouldShowLoginDialog = false;

    /**
     * Holds the last result passed to onDataLoaded and is null until the first load completes.
     * isVipMemberInfoShown treats null as "show". The click handlers dereference it without a null
     * check in most branches.
     */
    public BrivaNorData brivaNorData2;

    /**
     * Handles taps on the member zone's menu rows; the dialogs it opens hand it to their button
     * listeners, which reach the fragment through it.
     */
    public abstract class DialogHolder implements ClickListener {
        /**
         * Fixed at construction to the fragment instance that created the holder. Listeners given
         * the holder keep reaching that same instance even if the fragment is later recreated.
         */
        public final BrivaNorFragment brivaNorFragment = BrivaNorFragment.this;
    }

    /**
     * Asks for a flat toolbar with no elevation on this screen.
     */
    @Override
    public Elevation getToolbarLevel() {
        return Elevation.LevelZero;
    }

    /**
     * Rebuilds every row from result. getVipMember(), vipMemberDisplaySettings.Data,
     * shippingStatus and crmMemberTierData are dereferenced without null checks, so they must be
     * present. fullCostGift, by contrast, may be null.
     */
    @Override
    public void onDataLoaded(BrivaNorData result) {
        // Stored before anything else, because isVipMemberInfoShown and the click handlers read
        // brivaNorData2 rather than the parameter.
        this.brivaNorData2 = result;
        Bundle savedState = savedBundle;
        BrivaNorData vipMember = result;

        // The auto-open check applies only to a logged-in user, only when no state has been saved,
        // and only when the display settings allow member info to be shown.
        if (StringUtils.isLoggedIn()) {
            if (savedState == null) {
                if (isVipMemberInfoShown()) {
                    // There are three independent triggers. With MemberModule enabled, an empty
                    // stored member type or one equal to Normal (case-insensitive) fires. With
                    // LocationMember enabled, any stored type other than LocationVip fires.
                    // Example: LocationMember on and a stored type of Normal sets isWizard, so the
                    // page opens.
                    boolean isOpenVIP = false;
                    if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)) {
                        if (presenter.getMemberType().isEmpty()) {
                            isOpenVIP = true;
                        }
                    }
                    boolean isMall = false;
                    if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)) {
                        if (presenter.getMemberType().equalsIgnoreCase(MemberType.Normal.getName())) {
                            isMall = true;
                        }
                    }
                    boolean isWizard = false;
                    if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember)) {
                        if (!presenter.getMemberType().equalsIgnoreCase(MemberType.LocationVip.getName())) {
                            isWizard = true;
                        }
                    }
                    // Any one trigger, or the flag read in onCreate, is enough. LoginFlag.pending
                    // ends up false whenever this navigation happens, whatever it was before.
                    if (isOpenVIP || isMall || isWizard || shouldShowLoginDialog) {
                        if (LoginFlag.pending) {
                            LoginFlag.pending = false;
                        }
                        Navigator.openWebFragment(getActivity());
                    }
                }
            }
        }

        // Rows are appended in display order: member card, dashboard, the tier promotion when CRM
        // tier data applies, then one group per configured member item key.
        List<Object> items = new ArrayList<>();

        // The card gets the CRM tier and shop card data and isEnabled=true only when
        // hasCrmMemberTier() holds. Otherwise those two fields stay unset and isEnabled is false.
        MemberCardItem dataMember = new MemberCardItem();
        dataMember.isShowMemberTierDescription = vipMember.isShowMemberTierDescription;
        dataMember.vipMemberInfo = vipMember.getVipMember().getVipMemberInfo();
        dataMember.vipShopMemberCard = vipMember.getVipMember().getVipShopMemberCard();
        dataMember.totalBalancePointData = vipMember.totalBalancePointData;
        dataMember.displaySettings = vipMember.vipMemberDisplaySettings.Data;
        if (hasCrmMemberTier()) {
            dataMember.crmMemberTier = vipMember.crmMemberTierData.Data;
            dataMember.crmShopMemberCardData = vipMember.crmShopMemberCard.Data;
            dataMember.isEnabled = true;
        } else {
            dataMember.isEnabled = false;
        }

        items.add(dataMember);

        // The dashboard always receives crmMemberTier, even without CRM tiers, and isFlagged
        // records whether tiers apply. fullCostGift is the only wrapper here that is null-checked
        // before reading Data.
        BrivaNorDetail dataDetail = new BrivaNorDetail();
        dataDetail.tradesInfo = vipMember.getVipMember().getTradesInfo();
        dataDetail.vipMemberData = vipMember.getVipMember();
        dataDetail.shippingStatus = vipMember.shippingStatus.Data;
        dataDetail.crmMemberTier = vipMember.crmMemberTierData.Data;
        dataDetail.fullCostGift = (vipMember.fullCostGift != null) ? vipMember.fullCostGift.Data : null;
        dataDetail.isFlagged = hasCrmMemberTier();
        dataDetail.displaySettings = vipMember.vipMemberDisplaySettings.Data;
        items.add(dataDetail);

        // The promotion row uses the same hasCrmMemberTier() test as the card, so the card's
        // isEnabled and this row's presence always agree.
        if (hasCrmMemberTier()) {
            LevelPromotionItem dataPromotoin = new LevelPromotionItem();
            dataPromotoin.promotionDiscount = vipMember.promotionDiscount;
            items.add(dataPromotoin);
        }

        // Menu rows follow the order of the server-configured keys, and a null key list leaves
        // only the fixed rows above. Each key is handled independently, so a key listed twice adds
        // its rows twice.
        if (null != AppConfig.ApiSettings.getMemberItemKeys()) {

            for (String key : AppConfig.ApiSettings.getMemberItemKeys()) {

                // Stays null when the resolved item matches no case below; the check after the
                // switch then skips it.
                List<Object> dataByApi = null;
                CmsMemberItem item = CmsMemberItem.Companion.fromString(key);
                switch (item) {
                    case NONE:
                        dataByApi = new ArrayList<>();
                        break;

                    // For a normal-status member, NonVIPOpenCard needs an enabled presentStatus
                    // and member info to be shown, and it carries vipMemberDataRoot. Any other
                    // status shows OpenCard when openCardPresentStatus is enabled. Example: a
                    // normal member with an enabled present but IsShowVipMemberInfo false gets no
                    // row.
                    case PRESENT_OPEN_CARD:
                        dataByApi = new ArrayList<>();
                        if (UiStylesKt.isNormalType(vipMember.getVipMember().getVipMember().getStatusTypeDef())) {
                            if (isPresentEnabled(vipMember.presentStatus)) {
                                if (isVipMemberInfoShown()) {
                                    BrivaNorItem dataItem = new BrivaNorItem(BrivaNorItem.BrivaNorItemType.NonVIPOpenCard);
                                    dataItem.vipMemberDataRoot = vipMember.vipMemberDataRoot;
                                    dataByApi.add(dataItem);
                                }
                            }
                        } else {
                            if (isPresentEnabled(vipMember.openCardPresentStatus)) {
                                dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.OpenCard));
                            }
                        }
                        break;

                    case PRESENT_BIRTHDAY:
                        dataByApi = new ArrayList<>();
                        if (isPresentEnabled(vipMember.birthdayPresentStatus)) {
                            dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.Birthday));
                        }
                        break;

                    // Added only when the LocationWizard module is enabled; the member's status
                    // plays no part.
                    case REWARD_POINT:
                        dataByApi = new ArrayList<>();
                        if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationWizard)) {
                            dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.RewardPoint));
                        }
                        break;

                    // Invoice, ChangePassword, MemberRight, Logout, ShopQA and LocationBook have
                    // no conditions, so each appears whenever its key is configured.
                    case INVOICE:
                        dataByApi = new ArrayList<>();
                        dataByApi.add((new BrivaNorItem(BrivaNorItem.BrivaNorItemType.Invoice)));
                        break;

                    case CHANGE_PASSWORD:
                        dataByApi = new ArrayList<>();
                        dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.ChangePassword));
                        break;

                    // Requires member info to be shown and either LocationMember or MemberModule
                    // enabled. The row carries vipMemberDataRoot for its view holder.
                    case MEMBER_INFO:
                        dataByApi = new ArrayList<>();
                        if (isVipMemberInfoShown()) {
                            if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember)
                                    || AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)) {

                                BrivaNorItem dataItem = new BrivaNorItem(BrivaNorItem.BrivaNorItemType.MemberInfo);
                                dataItem.vipMemberDataRoot = vipMember.vipMemberDataRoot;
                                dataByApi.add(dataItem);
                            }
                        }
                        break;

                    case MEMBER_RIGHT:
                        dataByApi = new ArrayList<>();
                        dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.MemberRight));
                        break;

                    case LOGOUT:
                        dataByApi = new ArrayList<>();
                        dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.Logout));
                        break;

                    // Added only with CRM tiers and carries the tier data. The click handler reads
                    // the tier data from brivaNorData2 rather than from this field.
                    case LEVEL_DESCRIPTION:
                        dataByApi = new ArrayList<>();
                        if (hasCrmMemberTier()) {
                            BrivaNorItem dataItem = new BrivaNorItem(BrivaNorItem.BrivaNorItemType.LevelDescription);
                            dataItem.crmMemberTier = vipMember.crmMemberTierData.Data;
                            dataByApi.add(dataItem);
                        }
                        break;

                    // A COSMED shop type takes precedence and lists links as Cosmed items whatever
                    // the member status. Otherwise only a LocationVip member (case-insensitive)
                    // gets links, and any other member gets none. buildDisplayLinkItems then
                    // filters which links become rows.
                    case CUSTOM_LINK:
                        boolean isCosmed = AppConfig.ApiSettings.getShopType().equals(ShopType.COSMED);
                        String statusTypeDef = vipMember.getVipMember().getVipMember().getStatusTypeDef();
                        VipMemberDisplayLink displayLink = vipMember.vipMemberDisplayLink;
                        dataByApi = new ArrayList<>();
                        if (isCosmed) {
                            dataByApi.addAll(buildDisplayLinkItems(displayLink, BrivaNorItem.BrivaNorItemType.CosmedVipMemberDisplayLink));
                        } else if (MemberType.LocationVip.getName().equalsIgnoreCase(statusTypeDef)) {
                            dataByApi.addAll(buildDisplayLinkItems(displayLink, BrivaNorItem.BrivaNorItemType.VipMemberDisplayLink));
                        }
                        break;

                    // Only location VIP members with at least one custom rule get this row. It
                    // holds one CUSTOM entry per rule, in rule order, then a FOOTER entry.
                    // Example: two rules give a three-entry list wrapped in a single
                    // VipMemberOtherInfo row.
                    case VIP_OTHER_INFO:
                        dataByApi = new ArrayList<>();
                        VipMemberData bonus = vipMember.getVipMember();
                        if (presenter.isLocationVip()) {
                            if (bonus.mVipMemberCustomRuleList != null && !bonus.mVipMemberCustomRuleList.isEmpty()) {
                                ArrayList<MemberConsumeInfo> list = new ArrayList<>();

                                for (int i = 0; i < bonus.mVipMemberCustomRuleList.size(); i++) {

                                    MemberConsumeInfo data = new MemberConsumeInfo();
                                    data.title = bonus.mVipMemberCustomRuleList.get(i).getRuleTitle();
                                    data.value = bonus.mVipMemberCustomRuleList.get(i).getRuleValue();
                                    data.isLocationVip = presenter.isLocationVip();
                                    data.type = ConsumeInfoType.CUSTOM.getName();
                                    list.add(data);
                                }
                                // The label and the trade data timestamp are joined with no
                                // separator. getContext() must be non-null at this point.
                                String updatedTimeStr = getContext().getString(StringResources.brivanor_buydetail_lastupdate) + bonus.getTradesInfo().getLastTradesDataUpdatedDateTime();
                                MemberConsumeInfo footer = new MemberConsumeInfo();
                                footer.title = updatedTimeStr;
                                footer.type = ConsumeInfoType.FOOTER.getName();

                                list.add(footer);
                                BrivaNorItem dataItem = new BrivaNorItem(BrivaNorItem.BrivaNorItemType.VipMemberOtherInfo);
                                dataItem.consumeInfoList = list;
                                dataByApi.add(dataItem);
                            }
                        }
                        break;

                    // Shown only when the display settings enable question insert. Data is read
                    // directly here, so it must be present.
                    case QUESTION:
                        dataByApi = new ArrayList<>();
                        if (vipMember.vipMemberDisplaySettings.Data.isShowQuestionInsert()) {
                            dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.Question));
                        }
                        break;

                    case SHOP_QA:
                        dataByApi = new ArrayList<>();
                        dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.ShopQA));
                        break;

                    case LOCATION_BOOK:
                        dataByApi = new ArrayList<>();
                        dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.LocationBook));
                        break;

                    // Depends only on the loyalty point flag in the display settings.
                    case LOYALTY_POINT:
                        dataByApi = new ArrayList<>();
                        if (vipMember.vipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
                            dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.LoyaltyPoint));
                        }
                        break;

                    // Missing display settings or missing Data simply add no row here, rather than
                    // being dereferenced.
                    case COUPON_POINT_EXCHANGE:
                        dataByApi = new ArrayList<>();
                        if (null != vipMember.vipMemberDisplaySettings
                                && null != vipMember.vipMemberDisplaySettings.Data) {
                            if (vipMember.vipMemberDisplaySettings.Data.IsShowPointExchangeCyteRo) {
                                dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.CouponPointExchange));
                            }
                        }
                        break;

                    // Requires the settings call to have returned API0001. Each enabled setting
                    // named RegularPurchase adds one RegularOrder row, so two such settings would
                    // add two rows.
                    case REGULAR_ORDER_MANAGEMENT:
                        dataByApi = new ArrayList<>();
                        BrivanorSettingListReturnCode brivanorSettingListReturnCode = vipMember.brivanorSettingListReturnCode;
                        if (null != brivanorSettingListReturnCode) {
                            if (ApiReturnCode.API0001.name().equals(brivanorSettingListReturnCode.getReturnCode())) {
                                for (BrivanorSettingList settings : vipMember.brivanorSettingListReturnCode.getData()) {
                                    if (PresentPurchaseType.RegularPurchase.name().equals(settings.getName())) {
                                        if (settings.isEnable()) {
                                            dataByApi.add(new BrivaNorItem(BrivaNorItem.BrivaNorItemType.RegularOrder));
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
                // Empty groups add nothing, so a key whose conditions all fail leaves no trace in
                // the list.
                if (dataByApi != null && !dataByApi.isEmpty()) {
                    items.addAll(dataByApi);
                }
            }
        }

        // The whole list is swapped and re-bound. Positions delivered to click handlers afterwards
        // index this new list.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        // Runs after display. A member whose status is not normal has the member type saved. If
        // the status is also non-null, the full name and the gender are saved too. The gender is
        // stored as a long through apply(), which writes to disk asynchronously.
        if (AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember) || AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)) {
            VipMemberDataRoot member = vipMember.vipMemberDataRoot;
            if (!UiStylesKt.isNormalType(member.getDatum().getVipMember().getStatusTypeDef())) {
                presenter.saveMemberType(member);

                if (member.getDatum().getVipMember().getStatusTypeDef() != null) {
                    presenter.saveFullName(member);
                    long gender = member.getDatum().getVipMemberInfo().getGender();
                    SharedPreferences.Editor editor = presenter.prefs.edit();
                    editor.putLong("com.login.member.gender", gender);
                    editor.apply();
                }
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns one row of itemType per link that is enabled and whose position toggles contain
     * MemberPersonalSection, in server order. Any return code other than API0001, or null or empty
     * data, gives an empty list. displayLinks itself must be non-null. Example: three links, one
     * disabled and one with null toggles, yield a single row.
     */
    public final List<Object> buildDisplayLinkItems(VipMemberDisplayLink displayLinks, BrivaNorItem.BrivaNorItemType itemType) {
        List<Object> dataByApi = new ArrayList<>();
        if (ApiReturnCode.API0001.name().equals(displayLinks.getReturnCode())
                && displayLinks.getData() != null && displayLinks.getData().size() > 0) {

            for (VipMemberDisplayLinkData category : displayLinks.getData()) {
                if (!category.getIsEnable()
                        || category.getPositionToggles() == null
                        || !category.getPositionToggles().contains("MemberPersonalSection")) {
                    continue;
                }

                BrivaNorItem dataItem = new BrivaNorItem(itemType);
                dataItem.displayLinkData = category;
                dataByApi.add(dataItem);
            }
        }
        return dataByApi;
    }

    /**
     * True only when every level is non-null, the message equals Success exactly (case-sensitive)
     * and the button flag is set. A null anywhere along the chain gives false rather than an
     * exception.
     */
    public final boolean isPresentEnabled(PresentStatus present) {
        return present != null
                && present.Message != null
                && present.Message.equals("Success")
                && present.Data != null
                && present.Data.EnablePresentBtn;
    }

    /**
     * Defaults to true before any data is loaded or when settings are absent. Once settings exist,
     * their Data must be non-null, because it is read directly. onDataLoaded calls this only after
     * assigning brivaNorData2, so it reflects the current result.
     */
    public final boolean isVipMemberInfoShown() {
        if (brivaNorData2 != null && brivaNorData2.vipMemberDisplaySettings != null) {
            return brivaNorData2.vipMemberDisplaySettings.Data.IsShowVipMemberInfo;
        }
        return true;
    }

    /**
     * presenter already exists here, because onCreate runs before onActivityCreated in the
     * fragment lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        this.setActionBarTitle(presenter.getActionBarTitle());
    }

    /**
     * Records the restored state for the auto-open check in onDataLoaded. The open-flow flag is
     * read once per creation and not again on resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedBundle = savedInstanceState;
        presenter = new BrivaNorPreferences(getContext());
        BrivaNorDataSaver dataSaver = new BrivaNorDataSaver();
        shouldShowLoginDialog = dataSaver.isOpenFlowCheckMemberInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout_* attributes on the layout's root are not turned
        // into layout params.
        View fragment = inflater.inflate(R.layout.brivanor_layout_v2, null, false);

        progressBar = (ProgressBar) fragment.findViewById(ViewIds.brivanor_progressbar);
        recyclerView = (RecyclerView) fragment.findViewById(ViewIds.brivanor_recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The bg_gradient resource color is given to getBlack94Color, and its return value becomes
        // the list background.
        ThemeColorManager themeColor = ThemeColorManager.getInstance();
        int bgColor = themeColor.getBlack94Color(fragment.getResources().getColor(R.color.bg_gradient));
        recyclerView.setBackgroundColor(bgColor);

        // Each addViewHolder call binds a row model class to a view holder class, a layout and a
        // click listener. The model classes registered here must cover every model that
        // onDataLoaded puts into items. The member card row is registered with a null listener.
        adapter = new CmsScrollCallback<>();

        adapter.addViewHolder(
                MemberCardItem.class,
                MemberCardViewHolder.class,
                R.layout.brivanor_membercard_viewholder,
                null
        );

        adapter.addViewHolder(
                BrivaNorDetail.class,
                DashboardViewHolder.class,
                R.layout.brivanor_dashboard_viewholder,
                new ClickListener() {
                    @Override
                    public void onItemClick(Object model, int position) {
                        BrivaNorDetail data = (BrivaNorDetail) model;
                    }
                });

        adapter.addViewHolder(
                LevelPromotionItem.class,
                LevelPromotionViewHolder.class,
                R.layout.brivanor_level_exclusive_promotion_viewholder,
                new ClickListener() {
                    @Override
                    public void onItemClick(Object model, int position) {
                        LevelPromotionItem data = (LevelPromotionItem) model;
                    }
                });

        // One listener serves every menu row and dispatches on the item's type. Because it is a
        // DialogHolder, listeners constructed with this receive the holder and reach the fragment
        // through it.
        adapter.addViewHolder(
                BrivaNorItem.class,
                BrivaNorItemViewHolder.class,
                R.layout.brivanor_item_viewholder,
                new DialogHolder() {
                    @Override
                    public void onItemClick(Object model, int position) {
                        BrivaNorItem data = (BrivaNorItem) model;
                        BrivaNorItem.BrivaNorItemType type = data.type;

                        // Logs an analytics event for a tap on the open-card button. It then shows
                        // an error dialog carrying the open-card notice, with ConfirmClickListener
                        // on the positive button, under a fixed tag in the activity's fragment
                        // manager.
                        if (type == BrivaNorItem.BrivaNorItemType.NonVIPOpenCard) {
                            GaEventTracker.trackCategoryEventWithLabel(
                                    getString(StringResources.ga_category_ui_action), // 類別
                                    getString(StringResources.ga_action_member), // 動作
                                    getString(StringResources.ga_label_open_card_button_missing_data)); // 標籤

                            final FragmentActivity activity = getActivity();

                            String title = activity.getString(StringResources.dialog_error_title);
                            String msg = activity.getString(StringResources.membercard_opencard_notice);
                            ConfirmClickListener listener = new ConfirmClickListener(this);

                            FragmentManager fragmentManager = activity.getSupportFragmentManager();

                            ErrorDialogFragment f = new ErrorDialogFragment();
                            f.positiveListener = listener;

                            Bundle args = new Bundle();
                            args.putString("title", "");
                            args.putString("message", msg);
                            f.setArguments(args);

                            f.show(fragmentManager, "com.torlanix.dialog.errorDialog");

                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.OpenCard) {
                            GaEventTracker.trackCategoryEventWithLabel(
                                    getString(StringResources.ga_category_ui_action), // 類別
                                    getString(StringResources.ga_action_member), // 動作
                                    getString(StringResources.ga_label_open_card_button_information_already)); // 標籤

                            // Data is non-null here because the OpenCard row is added only after
                            // isPresentEnabled has checked it. A SourceId that is null or not an
                            // integer makes Integer.valueOf throw NumberFormatException, which
                            // leaves sourceId at 0; that 0 is still passed to the coupon pages.
                            int sourceId = 0;
                            try {
                                sourceId = Integer.valueOf(brivaNorData2.openCardPresentStatus.Data.SourceId);
                            } catch (NumberFormatException e) {
                                String log = "NumberFormatException " + e;
                            }

                            // Coupon opens the shop coupon detail and CyteRo opens the coupon
                            // product page. Any other source type shows a non-cancelable dialog
                            // that offers OK or an app update.
                            if (CouponType.Coupon.name().equals(brivaNorData2.openCardPresentStatus.Data.SourceType)) {
                                PageNavigator.openShopCouponDetail(getActivity(), sourceId, false);
                            } else if (CouponType.CyteRo.name().equals(brivaNorData2.openCardPresentStatus.Data.SourceType)) {
                                PageNavigator.openCouponProduct(getActivity(), sourceId, 0L, "arg_from_other");
                            } else {
                                // Reached for any source type other than Coupon or CyteRo. The
                                // dialog's positive button is OK, wired to DismissClickListener,
                                // and its negative button is labelled as the update option, wired
                                // to UpdateDialogClickListener.
                                final FragmentActivity activity = getActivity();

                                String msg = activity.getString(StringResources.alert_suggest_update_to_download);
                                DismissClickListener okListener = new DismissClickListener(this);
                                String buttonMsg = activity.getString(StringResources.ok);
                                UpdateDialogClickListener updateListener = new UpdateDialogClickListener(this);
                                String updateAppString = activity.getString(StringResources.infomodule_update);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                                // The title is passed as null. The update choice takes the
                                // negative button slot, so the dialog offers OK and update rather
                                // than OK and cancel.
                                AlertDialogFragment newFragment = new AlertDialogFragment();
                                Bundle args = FormatUtils.bundleOf("title", null, "message", msg);
                                args.putBoolean("cancelable", false);
                                args.putString("positiveButtonText", buttonMsg);
                                args.putString("negativeButtonText", updateAppString);
                                newFragment.setArguments(args);
                                newFragment.positiveListener = okListener;
                                newFragment.negativeListener = updateListener;
                                newFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
                            }
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.Birthday) {
                            GaEventTracker.trackCategoryEventWithLabel(
                                    getString(StringResources.ga_category_ui_action), // 類別
                                    getString(StringResources.ga_action_member), // 動作
                                    getString(StringResources.ga_label_birthday_present_has_data)); // 標籤

                            // Parsing and its fallback work as in the open-card branch, but read
                            // birthdayPresentStatus. An unparseable SourceId again yields 0.
                            int sourceId = 0;
                            try {
                                sourceId = Integer.valueOf(brivaNorData2.birthdayPresentStatus.Data.SourceId);
                            } catch (NumberFormatException e) {
                                String log = "NumberFormatException " + e;
                            }

                            if (CouponType.Coupon.name().equals(brivaNorData2.birthdayPresentStatus.Data.SourceType)) {
                                PageNavigator.openShopCouponDetail(getActivity(), sourceId, false);
                            } else if (CouponType.CyteRo.name().equals(brivaNorData2.birthdayPresentStatus.Data.SourceType)) {
                                // For the birthday gift, CyteRo opens the user's coupon list
                                // rather than a single coupon.
                                PageNavigator.openMyCoupon(getActivity());
                            } else {
                                // Shows the same update-suggestion dialog as the open-card branch,
                                // for birthday gifts of any unrecognised source type.
                                final FragmentActivity activity = getActivity();

                                String msg = activity.getString(StringResources.alert_suggest_update_to_download);
                                DismissClickListener okListener = new DismissClickListener(this);
                                String buttonMsg = activity.getString(StringResources.ok);
                                UpdateDialogClickListener updateListener = new UpdateDialogClickListener(this);
                                String updateAppString = activity.getString(StringResources.infomodule_update);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();

                                AlertDialogFragment newFragment = new AlertDialogFragment();
                                Bundle args = FormatUtils.bundleOf("title", null, "message", msg);
                                args.putBoolean("cancelable", false);
                                args.putString("positiveButtonText", buttonMsg);
                                args.putString("negativeButtonText", updateAppString);
                                newFragment.setArguments(args);
                                newFragment.positiveListener = okListener;
                                newFragment.negativeListener = updateListener;
                                newFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
                            }
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.RewardPoint) {
                            GaEventTracker.trackCategoryEventWithLabel(
                                    getString(StringResources.ga_category_ui_action), // 類別
                                    getString(StringResources.ga_action_member), // 動作
                                    getString(StringResources.ga_label_reward_point)); // 標籤
                            // Opens the reward point list through a page route built from a class
                            // name with an empty bundle.
                            FragmentActivity activity = getActivity();
                            Bundle bundle = new Bundle();
                            Navigator.createPageRoute("com.torlanix.reward.RewardPointListFragment", bundle).run(activity);

                        }

                        // 會員基本資料（會員編輯）
                        else if (type == BrivaNorItem.BrivaNorItemType.MemberInfo) {
                            // Navigates only when member data is present. The analytics label
                            // separates normal-status members from others, but both cases open the
                            // same web page.
                            if (brivaNorData2.vipMemberDataRoot != null) {
                                if (UiStylesKt.isNormalType(brivaNorData2.getVipMember().getVipMember().getStatusTypeDef())) {
                                    GaEventTracker.trackCategoryEventWithLabel(
                                            getString(StringResources.ga_category_ui_action), // 類別
                                            getString(StringResources.ga_action_member), // 動作
                                            getString(StringResources.ga_label_member_button_missing_data)); // 標籤
                                } else {
                                    GaEventTracker.trackCategoryEventWithLabel(
                                            getString(StringResources.ga_category_ui_action), // 類別
                                            getString(StringResources.ga_action_member), // 動作
                                            getString(StringResources.ga_label_member_button_information_already)); // 標籤
                                }

                                Navigator.openWebFragment(getActivity());
                            }
                        }

                        // 會員權益
                        else if (type == BrivaNorItem.BrivaNorItemType.MemberRight) {
                            // Does nothing until data with vipMemberDataRoot has been loaded, and
                            // it also guards against brivaNorData2 itself being null.
                            if (brivaNorData2 != null && brivaNorData2.vipMemberDataRoot != null) {
                                Navigator.openWebPage(getActivity(), false);
                            }
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.Logout) {
                            // Logout happens only through LogoutClickListener on the positive
                            // button. The negative button, labelled cancel, gets no listener.
                            final FragmentActivity activity = getActivity();

                            String msg = activity.getString(StringResources.user_confirm_logout);
                            LogoutClickListener listener = new LogoutClickListener(this);
                            String buttonMsg = activity.getString(StringResources.ok);
                            String cancelMsg = activity.getString(StringResources.cancel);
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();

                            AlertDialogFragment newFragment = new AlertDialogFragment();
                            Bundle args = FormatUtils.bundleOf("title", null, "message", msg);
                            args.putBoolean("cancelable", false);
                            args.putString("positiveButtonText", buttonMsg);
                            args.putString("negativeButtonText", cancelMsg);
                            newFragment.setArguments(args);
                            newFragment.positiveListener = listener;
                            newFragment.negativeListener = null;
                            newFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog");

                        }

                        // 變更密碼
                        else if (type == BrivaNorItem.BrivaNorItemType.ChangePassword) {
                            // Account kinds are checked in the order normal, Facebook,
                            // third-party. A normal account opens the change-password page, and
                            // the other two get a dialog whose only button is dismiss. An account
                            // matching none of the three gets no response.
                            if (ShopApp.instance.getSessionManager().isNormalAccount()) {
                                FragmentActivity activity = getActivity();
                                Navigator.createPageRoute("com.torlanix.brivanor.BrivaNorChangePasswordFragment", new Bundle()).run(activity);
                            } else if (ShopApp.instance.getSessionManager().isFacebookAccount()) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(getString(StringResources.brivanor_cant_change_password))
                                        .setMessage(getString(StringResources.brivanor_change_password_fb_alert))
                                        .setPositiveButton(getString(StringResources.login_process_confirm), new DismissClickListener(this))
                                        .show();

                            } else if (ShopApp.instance.getSessionManager().isThirdPartyAccount()) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(getString(StringResources.brivanor_cant_change_password))
                                        .setMessage(getString(StringResources.brivanor_change_password_thirdparty_alert))
                                        .setPositiveButton(getString(StringResources.login_process_confirm), new DismissClickListener(this))
                                        .show();
                            }
                        }

                        // 自訂連結
                        else if (type == BrivaNorItem.BrivaNorItemType.VipMemberDisplayLink) {
                            // The item is read back from adapter.items by position, so position
                            // must index the list set in onDataLoaded. The group name is used as
                            // the URL, and the ad id is appended in every branch.
                            BrivaNorItem item = (BrivaNorItem) adapter.items.get(position);
                            String url = item.displayLinkData.getGroupName();

                            // branches follow the declaration order of ShopType
                            switch (AppConfig.ApiSettings.getShopType().ordinal()) {
                                // Ordinals 0 to 3 each open the URL a different way. Any later
                                // ordinal matches no case, and the tap does nothing.
                                case 0:
                                    Navigator.openURL(getActivity(), AdIdProvider.appendAdId(url), false);
                                    break;
                                case 1: {
                                    FragmentActivity activity = getActivity();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.torlanix.extra.url", AdIdProvider.appendAdId(url));
                                    ContextAction action = Navigator.createContentRedirectRoute(ShopWebFragment.class, bundle);
                                    action.run(activity);
                                    break;
                                }
                                case 2: {
                                    FragmentActivity activity = getActivity();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("com.torlanix.extra.url", AdIdProvider.appendAdId(url));
                                    ContextAction action = Navigator.createContentRedirectRoute(WebFragment.class, bundle);
                                    action.run(activity);
                                    break;
                                }
                                case 3: {
                                    FragmentActivity activity = getActivity();
                                    Navigator.createUrlRoute(AdIdProvider.appendAdId(url)).run(activity);
                                    break;
                                }
                            }
                        }
                        else if (type == BrivaNorItem.BrivaNorItemType.CosmedVipMemberDisplayLink) {
                            // Cosmed links always open in ShopWebFragment, with the same bundle
                            // key as case 1 of the generic link handler.
                            BrivaNorItem item = (BrivaNorItem) adapter.items.get(position);
                            String url = item.displayLinkData.getGroupName();
                            FragmentActivity activity = getActivity();
                            Bundle bundle = new Bundle();
                            bundle.putString("com.torlanix.extra.url", AdIdProvider.appendAdId(url));
                            ContextAction action = Navigator.createContentRedirectRoute(ShopWebFragment.class, bundle);
                            action.run(activity);
                        }

                        // 問與答
                        else if (type == BrivaNorItem.BrivaNorItemType.Question) {

                            // The question form is opened through a route built from its class,
                            // with no arguments.
                            ContextAction action = FormatUtils.createRoute(QuestionInsertFragment.class);
                            action.run(getActivity());

                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.ShopQA) {

                            FragmentActivity activity = getActivity();
                            // The shopping guide is opened through a class-based route, just as
                            // the question form is.
                            ContextAction action = FormatUtils.createRoute(ShoppingGuideFragment.class);
                            action.run(activity);
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.Invoice) {

                            // This page route passes a null bundle, while the reward point and
                            // change-password routes pass an empty one.
                            FragmentActivity activity = getActivity();
                            ContextAction action = Navigator.createPageRoute("com.torlanix.web.MyInvoiceBooksFragment", null);
                            action.run(activity);
                        }

                        // 等級說明
                        else if (type == BrivaNorItem.BrivaNorItemType.LevelDescription) {
                            // Passes the tier data, the shop card and the description flag from
                            // brivaNorData2. The row exists only when hasCrmMemberTier() held at
                            // build time.
                            Navigator.openMemberTierDialog(
                                    getActivity(),
                                    brivaNorData2.crmMemberTierData.Data,
                                    brivaNorData2.crmShopMemberCard.Data,
                                    brivaNorData2.isShowMemberTierDescription);
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.LoyaltyPoint) {
                            // Opens the loyalty point page through a target obtained from
                            // PageNavigator rather than through a route.
                            FragmentActivity activity = getActivity();
                            PageNavigator.brivanorLoyaltyPointTarget().open(activity);
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.CouponPointExchange) {
                            PageNavigator.openCouponPointExchangeList(getActivity());
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.VipMemberOtherInfo) {
                            // Opens the consume record page with the list built in onDataLoaded,
                            // that is, the custom rules followed by the footer entry, under the
                            // other-info title.
                            BrivaNorItem item = (BrivaNorItem) adapter.items.get(position);
                            Navigator.openConsumeRecord(getActivity(), item.consumeInfoList, null, getString(StringResources.brivanor_member_other_info));
                        }

                        else if (type == BrivaNorItem.BrivaNorItemType.LocationBook) {

                            // LocationBook and RegularOrder each run a route from Navigator that
                            // takes no arguments.
                            FragmentActivity activity = getActivity();
                            Navigator.createAccountRoute().run(activity);
                        } else if (type == BrivaNorItem.BrivaNorItemType.RegularOrder) {
                            FragmentActivity activity = getActivity();
                            ContextAction action = Navigator.createItemRoute();
                            action.run(activity);
                        }
                    }
                });

        // The adapter is attached while still empty. Rows appear once onDataLoaded fills items and
        // notifies it.
        recyclerView.setAdapter(adapter);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen view and syncs the selected bottom navigation tab every time the screen
        // comes back into view.
        GaEventTracker.logViewScreen(getString(StringResources.fa_vip_member), null, null, false);
        BottomNavHelper.INSTANCE.updateSelectedTab(getActivity());

        progressBar.setVisibility(View.VISIBLE);

        // brivaNorData is replaced on every resume, so the cached fields filled below never
        // carry over from an earlier visit.
        this.brivaNorData = new BrivaNorData();

        // A logged-in user always loads fresh data. A logged-out user uses the cache only when all
        // five required keys exist. The remaining cached keys are read without a presence check.
        if (StringUtils.isLoggedIn()) {
            loadData();
        } else {
            SharedPreferences pref = dataSaver.getPreferences();
            boolean isContainsAll =
                    pref.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot") &&
                    pref.contains("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata") &&
                    pref.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink") &&
                    pref.contains("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus") &&
                    pref.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings");

            // The cached path calls onDataLoaded synchronously, so the progress bar shown above is
            // hidden again before onResume returns.
            if (isContainsAll) {
                brivaNorData.vipMemberDataRoot =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"),
                                VipMemberDataRoot.class);

                brivaNorData.crmMemberTierData =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
                                CrmMemberTierData.class);

                brivaNorData.vipMemberDisplayLink =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink"),
                                VipMemberDisplayLink.class);

                // The non-VIP open-card present status has its own cache key and fills
                // presentStatus. PRESENT_OPEN_CARD checks that field for normal-status members.
                brivaNorData.presentStatus =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
                                PresentStatus.class);

                brivaNorData.openCardPresentStatus =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus"),
                                PresentStatus.class);

                brivaNorData.birthdayPresentStatus =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus"),
                                PresentStatus.class);

                brivaNorData.crmShopMemberCard =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard"),
                                CrmShopMemberCard.class);

                brivaNorData.promotionDiscount =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion"),
                                PromotionDiscount.class);

                brivaNorData.shippingStatus =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus"),
                                ShippingStatus.class);

                brivaNorData.vipMemberDisplaySettings =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings"),
                                VIPMemberDisplaySettings.class);

                brivaNorData.fullCostGift =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift"),
                                FullCostGift.class);

                brivaNorData.totalBalancePointData =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint"),
                                TotalBalancePointData.class);

                brivaNorData.brivanorSettingListReturnCode =
                        dataSaver.getObject(
                                dataSaver.getString2("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings"),
                                BrivanorSettingListReturnCode.class);

                // Hands over the same object that onResume just created, so brivaNorData2 and
                // brivaNorData refer to one instance afterwards.
                onDataLoaded(brivaNorData);

            } else {
               // Falls back to a network load when any of the five required cache keys is missing.
               loadData();
            }
        }
    }

    /**
     * Once state is saved, savedBundle stays non-null for the rest of this instance. Later
     * onDataLoaded calls, such as after returning from another screen, therefore skip the
     * auto-open check.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.savedBundle = outState;
    }

    /**
     * Screen tracking here runs on every start, separately from the view event that onResume logs.
     */
    @Override
    public void onStart() {
        super.onStart();
        GaEventTracker.trackScreen(getString(StringResources.ga_member_page));
    }
}
