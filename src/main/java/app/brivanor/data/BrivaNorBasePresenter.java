/*
 * Loads everything the member zone screen shows through one RxJava chain, and keeps each result in
 * two places: the shared brivaNorData object and, as JSON, the preferences that dataSaver writes
 * to. dataSaver is created in onCreate, but nothing in this class assigns brivaNorData, so a
 * subclass has to provide it. After the phantom-member check, five requests are zipped into
 * saveBrivaNorData. Each later flatMap step stores what the previous step emitted and returns the
 * next request, in this order: promotions, display links, present statuses, shop member card,
 * shipping status, loyalty points and the full-cost gift. The steps are public methods, and their
 * order matters because several read fields an earlier step wrote, such as hasCrmMemberTier
 * reading crmMemberTierData.
 */
package app.brivanor.data;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.Data;
import com.torlanix.data.model.brivanor.IsShowMemberTierCalculateDescriptionRequest;
import com.torlanix.data.model.brivanor.IsShowMemberTierCalculateDescriptionResponse;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PhantomMember;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.brivanor.VipShopMemberCard;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.cms.config.AppConfig;
import o2.ShopType;
import app.cms.config.module.ModuleType;
import app.zenmetix.MemberType;
import app.promotion.model.SortOrder;
import app.navigation.PageNavigator;
import app.zenmetix.data.BrivaNorState;
import app.ui.radio.AppLogger;
import app.ui.radio.Navigator;
import app.analytics2.GaEventTracker;
import app.core.MemberPreferences;
import app.core.ShopApp;
import app.core.StringResources;
import app.ui.fragment.BaseFragment2;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import app.ui.net.AdIdProvider;
import app.api.ApiReturnCode;
import app.util.string.FormatUtils;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;

/**
 * BrivaNor base layer with data load and save functionality.
 */
public abstract class BrivaNorBasePresenter
        extends BaseFragment2 {

    /**
     * Every chain step writes into this one instance and returns it, so fields set during one load
     * stay visible until a later load overwrites them.
     */
    public BrivaNorData brivaNorData;
    /**
     * Null until onCreate runs, so a loadData call made before onCreate fails at the first save
     * step.
     */
    public BrivaNorDataSaver dataSaver;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * takes no arguments.
     */
    public BrivaNorBasePresenter() {

    }

    /**
     * Checks phantom membership first. A phantom member is logged out and sent to login. Anyone
     * else gets the full chain, in which each step stores its result in brivaNorData and
     * dataSaver before the next request. The chain ends in FullCostGiftSubscriber, which calls
     * onDataLoaded.
     */
    public final void loadData() {
        // The phantom-member request runs first and alone decides whether the rest of the load
        // starts; nothing else is requested until it emits.
        addDisposable(
                UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getIsPhantomMember())
                    .subscribeWith(new ErrorLoggingSubscriber<PhantomMember>() {
                        // A failed phantom-member check shows a system-busy alert whose OK button
                        // is wired to ErrorDialogClickListener, and no further data is requested,
                        // so onDataLoaded is not called on this path.
                        @Override
                        public void onError(Throwable throwable) {
                            // The cast assumes every subclass is a BrivaNorFragment. Any other
                            // subclass throws ClassCastException here.
                            BrivaNorFragment fragment = (BrivaNorFragment) BrivaNorBasePresenter.this;
                            FragmentActivity activity = fragment.getActivity();
                            String message = activity.getString(StringResources.alert_system_busy);
                            ErrorDialogClickListener listener = new ErrorDialogClickListener(fragment);
                            String positiveButtonText = activity.getString(StringResources.ok);
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            AlertDialogFragment dialog = new AlertDialogFragment();
                            // The title is passed as null, so the dialog carries only the message
                            // and the OK text that is added to the same bundle below.
                            Bundle bundle = FormatUtils.bundleOf("title", null, "message", message);
                            bundle.putBoolean("cancelable", false);
                            bundle.putString("positiveButtonText", positiveButtonText);
                            bundle.putString("negativeButtonText", null);
                            dialog.setArguments(bundle);
                            dialog.positiveListener = listener;
                            dialog.negativeListener = null;
                            // The tag names the dialog inside the activity's FragmentManager, so
                            // it can be looked up later by that tag.
                            dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog");
                        }

                        @Override
                        public void onNext(PhantomMember phantomMember) {
                            // Data is the server's boolean flag; true takes the logout branch, and
                            // none of the member-zone requests are made.
                            if (phantomMember.Data) {
                                Fragment fragment = (BrivaNorFragment) BrivaNorBasePresenter.this;
                                // The logout event is tracked while the fragment is still
                                // attached, before the session is reset and the login screen
                                // opens.
                                GaEventTracker.trackCategoryEventWithLabel(fragment.getString(StringResources.ga_category_ui_action),
                                        fragment.getString(StringResources.ga_action_member),
                                        fragment.getString(StringResources.ga_label_logout));
                                // The session and both BrivaNorState flags are cleared together,
                                // so no state from the phantom session carries into the next
                                // login.
                                ShopApp.instance.getSessionManager().reset();
                                BrivaNorState.isOpenFlowEnabled = false;
                                BrivaNorState.isFromShoppingCart = false;
                                PageNavigator.openLoginWithScheme(fragment.getActivity(), null, "", null);
                            } else {
                                // zip waits for one item from each of the five sources and passes
                                // them to saveBrivaNorData in argument order; an error in any
                                // source ends the whole chain. Only the tier-description request
                                // gets a fallback item here, and when CRM is disabled the tier
                                // source is an empty CrmMemberTierData instead of a request. Each
                                // flatMap after the zip receives the previous step's item; for
                                // example, fetchPresentStatuses gets the VipMemberDisplayLink that
                                // fetchVipMemberDisplayLink emitted and stores it before
                                // requesting statuses.
                                addDisposable(Flowable.zip(UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.isShowMemberTierCalculateDescription(
                                        new IsShowMemberTierCalculateDescriptionRequest(AppConfig.ApiSettings.getShopId())
                                        ))
                                                .onErrorReturnItem(new IsShowMemberTierCalculateDescriptionResponse("", "", new Data(false))),
                                        TorlaNixApiClient.getVipInfo(AppConfig.ApiSettings.getShopId(),
                                                AppConfig.ApiSettings
                                                        .isModuleEnabled(ModuleType.LocationMember)),
                                        UiStylesKt.isCrmEnabled() ?
                                                UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getCrmMemberTier(AppConfig.ApiSettings.getShopId()))
                                                : Flowable.just(new CrmMemberTierData()),
                                        TorlaNixApiClient.getVipMemberDisplaySettings(AppConfig.ApiSettings.getShopId()),
                                        UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getMemberzonSettingList(AppConfig.ApiSettings.getShopId())),
                                        BrivaNorBasePresenter.this::saveBrivaNorData
                                )
                                        .flatMap(BrivaNorBasePresenter.this::fetchCrmPromotion)
                                        .map(BrivaNorBasePresenter.this::savePromotionDiscount)
                                        .flatMap(BrivaNorBasePresenter.this::fetchVipMemberDisplayLink)
                                        .flatMap(BrivaNorBasePresenter.this::fetchPresentStatuses)
                                        .flatMap(BrivaNorBasePresenter.this::savePresentStatuses)
                                        .flatMap(BrivaNorBasePresenter.this::fetchCrmShopMemberCard)
                                        .flatMap(new ShippingStatusFunction(BrivaNorBasePresenter.this))
                                        .flatMap(BrivaNorBasePresenter.this::fetchTotalBalancePoint)
                                        .subscribeWith(new FullCostGiftSubscriber(BrivaNorBasePresenter.this))
                                );
                            }
                        }
                    })
        );
    }

    /**
     * Receives the same brivaNorData instance the chain filled. It is called by
     * FullCostGiftSubscriber after the gift is stored, or by the gift request's error handler, in
     * which case fullCostGift still holds whatever it held before.
     */
    public abstract void onDataLoaded(@NonNull BrivaNorData data);

    /**
     * The CRM test comes first, so when CRM is off the empty tier object stored for that case is
     * never inspected. fetchCrmPromotion relies on this check before it reads Data.MemberCardId.
     */
    public boolean hasCrmMemberTier() {
        return UiStylesKt.isCrmEnabled()
                && (this.brivaNorData.crmMemberTierData.Data != null)
                && !ApiReturnCode.API0003.name().equals(this.brivaNorData.crmMemberTierData.ReturnCode);
    }

    /**
     * 確認會員是否為地點會員的方法
     *
     * @param vipMemberData vipMemberData
     * @return true = 地點會員
     * false = 非地點會員
     */
    public final boolean isLocationVip(VipMemberData vipMemberData) {
        // The module test runs first, so with the LocationMember module off the member data is not
        // read at all; otherwise the status type is compared with LocationVip's name, ignoring
        // case.
        return AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember)
                && MemberType.LocationVip.getName()
                .equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef());
    }

    /**
     * Writes the zipped results into brivaNorData, which must be non-null before loadData runs,
     * and persists them. It also stores the member card barcode and its type in default
     * preferences, writing an empty string when the card or the value is missing, so stale values
     * from an earlier member are overwritten.
     */
    public BrivaNorData saveBrivaNorData(IsShowMemberTierCalculateDescriptionResponse isShowMemberTierCalculateDescriptionResponse,
                                             VipMemberDataRoot vipMemberDataRoot,
                                             CrmMemberTierData crmMemberTierData,
                                             VIPMemberDisplaySettings vipMemberDisplaySettings,
                                             BrivanorSettingListReturnCode brivanorSettingListReturnCode)
            throws Exception {
        // getData() is read without a null check. When the request failed, the fallback item built
        // in loadData carries Data(false), so the flag becomes false.
        brivaNorData.isShowMemberTierDescription = isShowMemberTierCalculateDescriptionResponse
                .getData()
                .getIsShowMemberTierCalculateDescription();
        brivaNorData.vipMemberDataRoot = vipMemberDataRoot;
        brivaNorData.crmMemberTierData = crmMemberTierData;
        brivaNorData.vipMemberDisplaySettings = vipMemberDisplaySettings;
        brivaNorData.brivanorSettingListReturnCode = brivanorSettingListReturnCode;

        // Each part is persisted as Gson JSON under its own key, either through a dataSaver method
        // or by writing to dataSaver.getPreferences() directly.
        dataSaver.saveVipMemberDataRoot(vipMemberDataRoot);
        FormatUtils.putPreferenceString(dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata",
                AdIdProvider.gson.toJson(crmMemberTierData));
        dataSaver.saveVipMemberDisplaySettings(vipMemberDisplaySettings);
        String settingsJson = AdIdProvider.gson.toJson(brivanorSettingListReturnCode);
        SharedPreferences.Editor settingsEditor = dataSaver.getPreferences().edit();
        settingsEditor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings", settingsJson);
        // apply() queues the disk write asynchronously, so the chain does not wait for it.
        settingsEditor.apply();

        // store the member card barcode and its type
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getContext());

        VipShopMemberCard vipShopMemberCard = vipMemberDataRoot.getDatum().getVipShopMemberCard();
        SharedPreferences.Editor editor = sharedPref.edit();
        if (vipShopMemberCard != null && vipShopMemberCard.getBarcodeValue() != null) {
            editor.putString("com.login.member.barcode", vipShopMemberCard.getBarcodeValue());
        } else {
            editor.putString("com.login.member.barcode", "");
        }
        editor.apply();

        vipShopMemberCard = vipMemberDataRoot.getDatum().getVipShopMemberCard();
        editor = sharedPref.edit();

        if (vipShopMemberCard != null && vipShopMemberCard.getBarcodeTypeDef() != null) {
            editor.putString("com.login.member.barcodetype", vipShopMemberCard.getBarcodeTypeDef());
        } else {
            editor.putString("com.login.member.barcodetype", "");
        }
        editor.apply();

        // The returned object is the shared brivaNorData itself, and zip emits it to
        // fetchCrmPromotion.
        return this.brivaNorData;
    }

    public Flowable<PromotionDiscount> fetchCrmPromotion(BrivaNorData data) throws Exception {
        // The data argument is not used; the member card id is read from brivaNorData. Without a
        // CRM tier no request is made and an empty PromotionDiscount is emitted, which
        // savePromotionDiscount stores only if it has Data and an API0001 code.
        return hasCrmMemberTier() ? TorlaNixApiClient.getShopPromotionDiscountList(
                AppConfig.ApiSettings.getShopId(),
                AppConfig.ApiSettings.promotionListType,
                SortOrder.Newest.toString(),
                0,
                30,
                "All",
                "AndroidApp",
                this.brivaNorData.crmMemberTierData.Data.MemberCardId
        ) : Flowable.just(new PromotionDiscount());
    }

    /**
     * Stores the discount only when Data is present and the code is API0001. Otherwise the
     * previous brivaNorData.promotionDiscount stays as it was.
     */
    public BrivaNorData savePromotionDiscount(PromotionDiscount promotionDiscount)
            throws Exception {
        // The constant's name is the receiver of equals, so a null return code fails the test
        // instead of throwing.
        if ((promotionDiscount.getData() != null)
                && ApiReturnCode.API0001.name().equals(promotionDiscount.getReturnCode())) {

            this.brivaNorData.promotionDiscount = promotionDiscount;

            FormatUtils.putPreferenceString(dataSaver,
                    "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion",
                    AdIdProvider.gson.toJson(promotionDiscount));
        }
        return this.brivaNorData;
    }

    /**
     * The data argument is ignored and brivaNorData is read instead. Links are fetched for
     * API0001 when the member is a location VIP or the shop type is COSMED. For API0003 the
     * server message is toasted, and links are fetched only for a location VIP. Every other case
     * emits an empty link.
     */
    public Flowable<VipMemberDisplayLink> fetchVipMemberDisplayLink(BrivaNorData data) throws Exception {
        // Return codes are compared from the constant side, so a null code falls through to the
        // last branch and emits an empty link.
        final VipMemberDataRoot vipMemberDataRoot = brivaNorData.vipMemberDataRoot;
        if (ApiReturnCode.API0001.name().equals(vipMemberDataRoot.getReturnCode())
                && (isLocationVip(vipMemberDataRoot.getDatum())
                || (AppConfig.ApiSettings.getShopType().equals(ShopType.COSMED)))) {
            return TorlaNixApiClient.getVipMemberCustomLinkSettings(AppConfig.ApiSettings.getShopId());
        } else if (ApiReturnCode.API0003.name().equals(vipMemberDataRoot.getReturnCode())) {
            // The toast does not stop the chain; loading continues with either the requested links
            // or an empty link.
            Toast.makeText(this.getActivity(),
                    vipMemberDataRoot.getMessage(),
                    Toast.LENGTH_LONG).show();

            return isLocationVip(vipMemberDataRoot.getDatum())
                    ? TorlaNixApiClient.getVipMemberCustomLinkSettings(AppConfig.ApiSettings.getShopId())
                    : Flowable.just(new VipMemberDisplayLink());

        } else {
            return Flowable.just(new VipMemberDisplayLink());
        }
    }

    /**
     * First records the link the previous step emitted, then chooses which of three present-status
     * requests to make. Any source that is not requested is filled with an empty PresentStatus, so
     * the wrapper always gets three non-null parts.
     */
    public Flowable<PresentStatusWrapper> fetchPresentStatuses(VipMemberDisplayLink vipMemberDisplayLink)
            throws Exception {

        this.brivaNorData.vipMemberDisplayLink = vipMemberDisplayLink;
        this.dataSaver.saveVipMemberDisplayLink(vipMemberDisplayLink);

        Flowable<PresentStatus> presentStatuses;
        Flowable<PresentStatus> openCardStatuses;
        Flowable<PresentStatus> birthdayStatuses;

        // With neither membership module enabled nothing is requested, and all three parts are
        // empty objects.
        if (!AppConfig.ApiSettings.isModuleEnabled(ModuleType.LocationMember)
                && !AppConfig.ApiSettings.isModuleEnabled(ModuleType.MemberModule)) {
            presentStatuses = Flowable.just(new PresentStatus());
            openCardStatuses = Flowable.just(new PresentStatus());
            birthdayStatuses = Flowable.just(new PresentStatus());
        } else if (UiStylesKt.isNormalType(
                brivaNorData.getVipMember()
                        .getVipMember()
                        .getStatusTypeDef()
        )
        ) {
            // A member whose status type counts as normal gets only the non-VIP open-card status;
            // any other member gets the open-card and birthday statuses. Each request is keyed by
            // the shop id and the member GUID from MemberPreferences.
            presentStatuses = TorlaNixApiClient.getNonVipOpenCardPresentStatus(
                    AppConfig.ApiSettings.getShopId(),
                    new MemberPreferences().getGuid());
            openCardStatuses = Flowable.just(new PresentStatus());
            birthdayStatuses = Flowable.just(new PresentStatus());
        } else {
            presentStatuses = Flowable.just(new PresentStatus());
            openCardStatuses = TorlaNixApiClient.getOpenCardPresentStatus(
                    AppConfig.ApiSettings.getShopId(),
                    new MemberPreferences().getGuid());
            birthdayStatuses = TorlaNixApiClient.getBirthdayPresentStatus(
                    AppConfig.ApiSettings.getShopId(),
                    new MemberPreferences().getGuid());
        }

        // combineLatest emits once every source has emitted at least once, and again whenever any
        // source emits; with one item per source that gives one wrapper. If a source completes
        // without emitting, no wrapper is produced and the later steps do not run.
        return Flowable.combineLatest(presentStatuses,
                openCardStatuses,
                birthdayStatuses,
                (nonVipOpenCardPresentStatus, openCardPresentStatus,
                        birthdayPresentStatus) -> {
                    PresentStatusWrapper wrapper = new PresentStatusWrapper();
                    wrapper.nonVipOpenCardPresentStatus = nonVipOpenCardPresentStatus;
                    wrapper.openCardPresentStatus = openCardPresentStatus;
                    wrapper.birthdayPresentStatus = birthdayPresentStatus;

                    return wrapper;
                });
    }

    public Flowable<CrmShopMemberCard> savePresentStatuses(PresentStatusWrapper presentStatusWrapper)
            throws Exception {
        // The non-VIP open-card status goes into the field named presentStatus and is saved under
        // the nonvipopencardpresentstatus key.
        this.brivaNorData.presentStatus = presentStatusWrapper.nonVipOpenCardPresentStatus;
        this.brivaNorData.openCardPresentStatus = presentStatusWrapper.openCardPresentStatus;
        this.brivaNorData.birthdayPresentStatus = presentStatusWrapper.birthdayPresentStatus;

        FormatUtils.putPreferenceString(this.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus",
                AdIdProvider.gson.toJson(presentStatusWrapper.nonVipOpenCardPresentStatus));
        FormatUtils.putPreferenceString(this.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus",
                AdIdProvider.gson.toJson(presentStatusWrapper.openCardPresentStatus));
        String birthdayJson = AdIdProvider.gson.toJson(presentStatusWrapper.birthdayPresentStatus);
        SharedPreferences.Editor editor = this.dataSaver.getPreferences().edit();
        editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus", birthdayJson);
        editor.apply();


        // When CRM is disabled, an empty CrmShopMemberCard is passed on without a request.
        return UiStylesKt.isCrmEnabled() ? UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getCrmShopMemberCardInfo(
                AppConfig.ApiSettings.getShopId())) : Flowable.just(new CrmShopMemberCard());
    }

    /**
     * Despite its name, this step stores the card the previous step emitted and then requests the
     * user's shipping status, whatever the CRM setting; ShippingStatusFunction handles that
     * result.
     */
    public Flowable<ShippingStatus> fetchCrmShopMemberCard(CrmShopMemberCard crmShopMemberCard) throws Exception {
        this.brivaNorData.crmShopMemberCard = crmShopMemberCard;
        FormatUtils.putPreferenceString(this.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard",
                AdIdProvider.gson.toJson(crmShopMemberCard));
        return UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getShippingStatusForUser(AppConfig.ApiSettings.getShopId()));
    }

    /**
     * Stores the loyalty-point data emitted by ShippingStatusFunction, which is an empty
     * TotalBalancePointReturnCode when points are hidden or their request failed. Then it requests
     * the gift-with-purchase data that FullCostGiftSubscriber consumes.
     */
    public Flowable<FullCostGift> fetchTotalBalancePoint(TotalBalancePointReturnCode totalBalancePointReturnCode)
            throws Exception {
        this.brivaNorData.totalBalancePointData = totalBalancePointReturnCode.getData();
        FormatUtils.putPreferenceString(this.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint",
                AdIdProvider.gson.toJson(totalBalancePointReturnCode.getData()));
        // On error, the replacement publisher calls onDataLoaded but emits nothing to its
        // subscriber, so FullCostGiftSubscriber.onNext does not run and fullCostGift keeps its
        // previous value.
        return UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getMemberPresentWithPurchase(AppConfig.ApiSettings.getShopId()))
                .onErrorResumeNext(subscriber -> {
                    // call onDataLoaded directly if failed to load full cost gift
                    onDataLoaded(this.brivaNorData);
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any load so every chain step can write through it; each fragment gets its
        // own saver, but getPreferences opens the file by a fixed name.
        this.dataSaver = new BrivaNorDataSaver();
    }
}
