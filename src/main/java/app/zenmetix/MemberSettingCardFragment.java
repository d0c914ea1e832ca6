/*
 * Lets a member fill in or edit member data, submit it to the web API, and also drives the
 * registration flow. Views are built in onCreateView. onActivityCreated then picks the header,
 * toolbar and the optional open-flow dialog from the static BrivaNorState flags, openFlowShown and
 * the stored member type, and onClick uses the same three inputs to choose the save path. Saving
 * shows openCardLayout while the request runs and posts the form; on return code API0001 it
 * fetches the present status and VIP info, caches the member and finishes the activity. EventBus
 * events raised by the data scroll view open list-choice dialogs and date pickers, but only
 * between onStart and onStop.
 */
package app.zenmetix;

import com.torlanix.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.data.model.brivanor.VipMemberPostData;
import com.torlanix.data.model.brivanor.VipShopInfo;
import com.torlanix.event.BrivanorSettingDatePickerEvent;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.brivanor.ui.BrivanorDataScrollView;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.core.MemberPreferences;
import app.core.ShopApp;
import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.cms.config.module.ModuleType;
import app.rx.ErrorLoggingSubscriber;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import app.ui.fragment.BaseFragment2;
import app.memberform.DatePickerFragment;
import app.memberform.MemberRightHolder;
import app.brivanor.BrivaNorPreferences;
import app.brivanor.data.BrivaNorDataSaver;
import app.zenmetix.data.BrivaNorState;
import app.action.wrapper.ActivityNavigator;
import app.ui.radio.AppLogger;
import app.ui.radio.Navigator;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import app.util.string.FormatUtils;

/**
 * Screen for filling in or editing member data, and for the registration flow when
 * BrivaNorState.isOpenFlowEnabled is set. The open-flow and shopping-cart branches are decided
 * from static BrivaNorState flags, which onStop resets, so they hold only while this screen is
 * started.
 */
public class MemberSettingCardFragment extends BaseFragment2
        implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * This view and the next two live in headerLayout rather than the fragment's root view;
     * onActivityCreated shows or hides them depending on the mode.
     */
    public TextView writtenInfoText;
    public TextView locationMemberButton;
    public TextView locationMemberBelowText;
    /**
     * Starts unclickable; the scroll view's onSaveEnabledChanged callback turns clickability on
     * and off.
     */
    public Button saveButton;
    /**
     * Made visible before each save or registration request. It is hidden when the form content is
     * ready, when shop info arrives, or when the register call answers.
     */
    public FrameLayout openCardLayout;
    public BrivanorDataScrollView dataScrollView;
    public RelativeLayout headerLayout;
    public TextView headerTitleText;
    /**
     * Restored from the saved state under the key sendToCartCode; on a fresh start it stays null.
     */
    public Bundle sendToCartBundle;

    /**
     * Source of the stored member type, which selects the content shown, the save path, the API
     * endpoint and the birthday rule.
     */
    public BrivaNorPreferences memberDataManager;
    /**
     * Holds the flag that asks onActivityCreated to show the open-flow confirmation dialog.
     */
    public BrivaNorDataSaver openFlowState;

    /**
     * Becomes true once that confirmation dialog is shown. Every registration-mode check in this
     * fragment requires it to be false, so once it is true the normal save path is used even while
     * isOpenFlowEnabled is still set.
     */
    public boolean openFlowShown = false;

    /**
     * Resets both static flow flags before finishing, so a later instance of this screen does not
     * start in registration or shopping-cart mode.
     */
    public static void clearMemberStateAndFinish(MemberSettingCardFragment fragment) {
        BrivaNorState.isOpenFlowEnabled = false;
        BrivaNorState.isFromShoppingCart = false;
        fragment.getActivity().finish();
    }

    /**
     * Uses the application context rather than the activity to build the toast.
     */
    public static void showLoginSuccessToast(MemberSettingCardFragment fragment) {
        Toast.makeText(fragment.getContext().getApplicationContext(), fragment.getString(R.string.registration_flow_login_success), Toast.LENGTH_LONG).show();
    }

    /**
     * Static entry point that the birthday confirmation listener uses to reach the instance method
     * showDatePicker.
     */
    public static void showDatePickerForField(MemberSettingCardFragment fragment, int year, int month, int day, boolean isBirthday, EditText view) {
        fragment.showDatePicker(year, month, day, isBirthday, view);
    }

    /**
     * Picks the toast shown after a successful save. Example: when no data fill is needed and the
     * open-flow dialog was not shown, the plain success text appears whatever EnablePresentBtn
     * holds. When a fill was needed and EnablePresentBtn is true, the filled-and-get-opencard text
     * appears instead. presentStatusData and its Data must be non-null once the first test fails.
     */
    public static void showFillSuccessToast(MemberSettingCardFragment fragment, PresentStatus presentStatusData) {
        if (!fragment.needsMemberDataFill() && !fragment.openFlowShown) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.brivanor_fill_success), Toast.LENGTH_SHORT).show();
        } else if (presentStatusData.Data.EnablePresentBtn) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.brivanor_filled_success_and_get_opencard), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.brivanor_fill_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates memberDataManager and openFlowState here because the content-ready callback reads
     * the first and onActivityCreated reads the second.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            sendToCartBundle = savedInstanceState.getBundle("sendToCartCode");
        }
        this.memberDataManager = new BrivaNorPreferences(getActivity());

        openFlowState = new BrivaNorDataSaver();
    }

    /**
     * Inflates the form, wires the save button to this fragment's onClick and builds the header.
     * It runs before onActivityCreated, so on a fresh instance openFlowShown is still false here.
     * The registration labels are therefore set whenever isOpenFlowEnabled is true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membercard_settingcard, container, false);
        this.saveButton = view.findViewById(R.id.settingcard_save);
        ThemeColorManager.getInstance().applyPrimaryButton(this.saveButton);
        this.saveButton.setOnClickListener(this);
        // The button ignores taps until the scroll view reports that saving may be enabled.
        this.saveButton.setClickable(false);

        this.dataScrollView = view.findViewById(R.id.brivanor_scrollview);
        this.openCardLayout = view.findViewById(R.id.opencard_framelayout);
        // Callbacks from the scroll view; onContentReady decides whether the form content is shown
        // at all.
        this.dataScrollView.setListener(new BrivanorDataScrollView.ScrollListener() {
            @Override
            public void onSaveEnabledChanged(boolean focus) {
                if (focus) {
                    saveButton.setClickable(true);
                } else {
                    saveButton.setClickable(false);
                }
            }

            @Override
            public void onContentChanged(LinearLayout contentLinearLayout) {

            }

            @Override
            public void onContentReady(LinearLayout contentLinearLayout) {
                // Outside the registration flow, the scroll view's fields are cleared before
                // anything is displayed.
                if(!BrivaNorState.isOpenFlowEnabled) {
                    dataScrollView.clearFields();
                }
                // In registration mode an opt-in checkbox may be appended and the content is
                // always shown. Outside it, only the Normal member type gets showContent here;
                // other member types reach the final line without it.
                if (!openFlowShown && BrivaNorState.isOpenFlowEnabled) {
                    // The checkbox is added only when the stored registration setting asks for
                    // opt-in together with a required profile.
                    if(UiStylesKt.isOptInAndRequiredProfile(BrivaNorState.registrationSetting)) {
                        // The checkbox's initial checked state comes from the registration
                        // setting's opt-in default.
                        boolean isCheckBoxDefault = UiStylesKt.isOptInDefault(BrivaNorState.registrationSetting);
                        MemberRightHolder rightHolder = dataScrollView.rightHolder;
                        // Without a right holder the checkbox step is skipped, and the content is
                        // still shown.
                        if(rightHolder != null) {
                            // add the opt-in checkbox below the member right fields
                            View checkBoxView = LayoutInflater.from(rightHolder.context).inflate(R.layout.member_right_checkbox_layout, null);
                            rightHolder.optInCheckBox = (AppCompatCheckBox) checkBoxView.findViewById(R.id.member_right_checkbox);
                            CompoundButtonCompat.setButtonTintList(rightHolder.optInCheckBox,
                                    ColorStateList.valueOf(rightHolder.context.getResources().getColor(R.color.dark_sky_blue)));
                            rightHolder.optInCheckBox.setText(rightHolder.context.getString(R.string.brivanor_setting_registration_opt_in_checkbox_text));
                            rightHolder.optInCheckBox.setChecked(isCheckBoxDefault);
                            // The checkbox view is inflated with no parent, so its params are set
                            // by hand: full width, 20dp above and 10dp below.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, FormatUtils.dpToPx(20.0F), 0,
                                    UiStylesKt.dpToPx(10.0F, ShopApp.getResources().getDisplayMetrics()));
                            rightHolder.optInCheckBox.setLayoutParams(params);
                            rightHolder.contentLayout.addView(checkBoxView);
                        }
                    }
                    dataScrollView.showContent();
                } else if (memberDataManager.getMemberType().equalsIgnoreCase(MemberType.Normal.getName())) {
                    dataScrollView.showContent();
                }
                // Hides the overlay in every branch, including the member types for which
                // showContent is not called.
                openCardLayout.setVisibility(View.GONE);
            }
        });

        this.dataScrollView.setAdapter(new MemberRightHolder.Adapter(getActivity()), 2, BrivanorDataScrollView.defaultItemSpacing);
        // The header is inflated without a parent and attached later through setHeaderView, so its
        // child views are looked up on headerLayout itself.
        this.headerLayout = (RelativeLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.membercard_settingcard_header, null);
        this.headerTitleText = this.headerLayout.findViewById(R.id.registration_flow_text);
        this.writtenInfoText = this.headerLayout.findViewById(R.id.member_writen_info_alone);
        this.locationMemberButton = this.headerLayout.findViewById(R.id.member_has_locationmember);
        this.locationMemberBelowText = this.headerLayout.findViewById(R.id.member_has_locationmember_below_text);

        // Shopping-cart registration changes both the button and the header title; plain
        // registration changes only the button text.
        if (!this.openFlowShown && BrivaNorState.isOpenFlowEnabled) {
            if (BrivaNorState.isFromShoppingCart) {
                this.saveButton.setText(R.string.brivanor_setting_registration_shopping_cart_confirm_btn);
                this.headerTitleText.setText(R.string.brivanor_setting_registration_shopping_cart_header_title);
            } else {
                this.saveButton.setText(R.string.brivanor_setting_registration_confirm_btn);
            }
        }

        this.dataScrollView.setHeaderView(headerLayout);

        return view;
    }

    /**
     * True when the member still has to complete data. That is the case when MemberModule is
     * enabled and the member type is empty or Normal, or when LocationMember is enabled and the
     * type is anything but LocationVip. Names are compared ignoring case. Example: MemberModule
     * on, LocationMember off and an empty type gives true through the first clause. With both
     * modules off the result is false for any type. getMemberType must not return null.
     */
    public final boolean needsMemberDataFill() {
        return (AppConfig.instance.isModuleEnabled(ModuleType.MemberModule) && memberDataManager.getMemberType().isEmpty()) ||
                (AppConfig.instance.isModuleEnabled(ModuleType.MemberModule) && memberDataManager.getMemberType().equalsIgnoreCase(MemberType.Normal.getName())) ||
                (AppConfig.instance.isModuleEnabled(ModuleType.LocationMember) && !memberDataManager.getMemberType().equalsIgnoreCase(MemberType.LocationVip.getName()));
    }

    /**
     * Sets the header, toolbar and title for the current mode, then may show the open-flow
     * confirmation. The mode branch runs before openFlowShown can change further down, so it sees
     * the value from before this call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the holder activity's action bar before this screen customizes it.
        if(getActivity() instanceof ContentFragmentHolderActivity){
            ((ContentFragmentHolderActivity) getActivity()).resetActionBar();
        }

        if (!this.openFlowShown && BrivaNorState.isOpenFlowEnabled) {
            if (BrivaNorState.isFromShoppingCart) {
                this.setActionBarTitle(R.string.brivanor_setting_registration_shopping_cart_toolbar_title);
            } else {
                // Plain registration replaces the title with a logo view, removes the toolbar's
                // navigation icon and disables back through setBackEnabled.
                this.actionBarHelper.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.actionbar_logo_toggle, null), actionBarGravity);

                if(getActivity() instanceof ContentFragmentHolderActivity){
                    ContentFragmentHolderActivity fragmentHolderActivity = (ContentFragmentHolderActivity) getActivity();

                    Toolbar toolbar = fragmentHolderActivity.toolbar;
                    // When the holder has no toolbar, the navigation icon and the back setting are
                    // left unchanged.
                    if (toolbar != null) {

                        toolbar.setNavigationIcon(null);

                        fragmentHolderActivity.setBackEnabled(false);
                    }
                }
            }
            // Registration mode shows only the flow title in the header.
            headerTitleText.setVisibility(View.VISIBLE);
            writtenInfoText.setVisibility(View.GONE);
            locationMemberButton.setVisibility(View.GONE);
            locationMemberBelowText.setVisibility(View.GONE);
        } else {
            // Fill mode shows the intro text. When the LocationMember module is enabled it also
            // shows the binding button and its note, and that button's click is handled by
            // onClick.
            if (needsMemberDataFill()) {
                setActionBarTitle(R.string.brivanor_fillmemberdata_title);
                this.headerLayout.setVisibility(View.VISIBLE);
                writtenInfoText.setVisibility(View.VISIBLE);
                if (AppConfig.instance.isModuleEnabled(ModuleType.LocationMember)) {
                    locationMemberButton.setVisibility(View.VISIBLE);
                    locationMemberButton.setOnClickListener(this);
                    locationMemberBelowText.setVisibility(View.VISIBLE);
                } else {
                    locationMemberButton.setVisibility(View.GONE);
                    locationMemberBelowText.setVisibility(View.GONE);
                }
            } else {
                // Members whose data is complete get the edit title and no header.
                setActionBarTitle(R.string.membercard_card_setting);
                this.headerLayout.setVisibility(View.GONE);
            }
        }

        // Shows the confirmation once when the saver requests it, except when the screen was
        // opened from the shopping cart. Setting openFlowShown first moves later clicks onto the
        // normal save path. The request flag is cleared after the dialog is shown, and the
        // dialog's button is a NoOpClickListener.
        if(openFlowState.isOpenFlowCheckMemberInfo()&&!BrivaNorState.isFromShoppingCart) {
            openFlowShown = true;
            this.dataScrollView.setOpenFlow(true);
            UiStylesKt.showAlertDialogWithCancel(getContext(),
                    getContext().getString(R.string.member_setting_comfirm_open_flow_title),
                    getContext().getString(R.string.member_setting_comfirm_open_flow_subtitle),
                    getContext().getString(R.string.member_setting_comfirm_open_flow_btn),
                    new NoOpClickListener(this), null, null, false, null);
            openFlowState.setOpenFlowCheckMemberInfo(false);
        }
    }

    /**
     * Asks the window to resize when the soft keyboard opens, so the lower fields and the save
     * button stay reachable above it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Handles the save button and the location-member binding button. Save follows one of three
     * paths: registration flow, Normal member, or any other member type. Each path starts with the
     * completeness check and shows the fill-out error dialog when data is missing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.settingcard_save) {
            // In registration mode the data must be complete and the member right checked. The
            // form is then posted to the registration endpoint with the card id, the stored guid
            // and the opt-in value.
            if (!this.openFlowShown && BrivaNorState.isOpenFlowEnabled) {

                if (this.dataScrollView.isDataComplete()) {
                    // check right field
                    if (!this.dataScrollView.isMemberRightChecked()) {
                        showMemberRightError();
                        return;
                    } else {
                        RegistrationSettingMember registrationSetting = BrivaNorState.registrationSetting;
                        // The card id stays 0 when no registration setting is stored.
                        int settingId = 0;
                        if (null != registrationSetting) {
                            settingId = registrationSetting.getVipShopMemberCardId();
                        }

                        // Coming from the shopping cart, the response goes straight to
                        // RegistrationCallbackSubscriber with no chained step.
                        if (BrivaNorState.isFromShoppingCart) {
                            openCardLayout.setVisibility(View.VISIBLE);
                            VipMemberPostData postData = this.dataScrollView.getPostData();
                            String userKey = new MemberPreferences().getGuid();
                            boolean isOptInChecked = this.dataScrollView.getOptInCheckValue();
                            addDisposable(
                                    UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.updateVIPMemberForRegistrationSetting(postData, settingId, userKey, isOptInChecked))
                                            .subscribeWith(new RegistrationCallbackSubscriber(this)));
                            // Returns so the non-cart request below is not also sent.
                            return;
                        }
                        // Plain registration chains the response through RegistrationFlatMap
                        // before OpenCardGiftSubscriber receives the result.
                        this.openCardLayout.setVisibility(View.VISIBLE);
                        VipMemberPostData postData = this.dataScrollView.getPostData();
                        String userKey = new MemberPreferences().getGuid();
                        boolean isOptInChecked = this.dataScrollView.getOptInCheckValue();
                        addDisposable(
                                UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.updateVIPMemberForRegistrationSetting(postData, settingId, userKey, isOptInChecked))
                                        .flatMap(new RegistrationFlatMap(this))
                                        .subscribeWith(new OpenCardGiftSubscriber(this)));
                    }
                } else {
                    showFillOutDataError();
                }
                // Ends the registration path, so the member-type checks below never run in that
                // mode.
                return;
            }

            // Normal members must also check the member right; other member types only need
            // complete data.
            if (this.memberDataManager.getMemberType().equalsIgnoreCase(MemberType.Normal.getName())) {
                if (this.dataScrollView.isDataComplete()) {
                    if (!this.dataScrollView.isMemberRightChecked()) {
                        showMemberRightError();
                    } else {
                        this.saveMemberData();
                    }
                } else {
                    this.showFillOutDataError();
                }
            } else {
                if (this.dataScrollView.isDataComplete()) {
                    this.saveMemberData();
                } else {
                    this.showFillOutDataError();
                }
            }

        } else if (id == R.id.member_has_locationmember) {
            // Logs the binding tap to analytics, then opens MemberBindingFragment by its class
            // name with the stored card id in the bundle.
            GaEventTracker.trackCategoryEventWithLabel(
                    getString(R.string.ga_category_ui_action),
                    getString(R.string.ga_action_location_member),
                    getString(R.string.ga_label_location_member_binding)
            );
            MemberPreferences memberPreferences = new MemberPreferences();
            long cardId = memberPreferences.getCardId();
            Bundle bundle = new Bundle();
            bundle.putLong("com.memberzonesetting.memberid", cardId);
            Activity activity = getActivity();
            Navigator.createPageRoute("com.torlanix.brivanor.memberbinding.MemberBindingFragment", bundle).run(activity);
        }
    }

    /**
     * Posts the form and, on return code API0001, fetches the open-card present status, shows a
     * toast, reloads VIP info, caches it and finishes the activity. The endpoint depends on the
     * member type: registerVIPMember is used when LocationMember is enabled and the type is not
     * LocationVip, otherwise insertOrUpdateVIPMember. Example: LocationMember on with type Normal
     * uses registerVIPMember; LocationMember off uses insertOrUpdateVIPMember for every type.
     */
    public final void saveMemberData() {
        GaEventTracker.trackCategoryEventWithLabel(
                getString(R.string.ga_category_ui_action),
                getString(R.string.ga_action_member),
                getString(R.string.ga_label_member_data_save_btn)
        );

        // Made visible while the save request runs.
        openCardLayout.setVisibility(View.VISIBLE);
        if (!this.memberDataManager.getMemberType().equalsIgnoreCase(MemberType.LocationVip.getName()) && AppConfig.instance.isModuleEnabled(ModuleType.LocationMember)) {
            VipMemberPostData vipMemberPostData = this.dataScrollView.getPostData();
            addDisposable(UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.registerVIPMember(vipMemberPostData))
                    .flatMap(new Function<ReturnCode, Flowable<PresentStatus>>() {
                        @Override
                        public Flowable<PresentStatus> apply(ReturnCode result) throws Exception {
                            // Hidden as soon as the register call answers, whatever the outcome.
                            openCardLayout.setVisibility(View.GONE);
                            // Any other code shows the server message in an error dialog whose
                            // button is handled by RetryClickListener. The empty Flowable returned
                            // after that ends the chain, so no toast, VIP reload or finish
                            // follows.
                            if (result.ReturnCode.equals("API0001")) {
                                return TorlaNixApiClient.getOpenCardPresentStatus(AppConfig.instance.getShopId(), new MemberPreferences().getGuid());
                            } else {
                                FragmentActivity activity = getActivity();
                                activity.getString(StringResources.dialog_error_title);
                                String errorMessage = result.Message;
                                DialogInterface.OnClickListener listener = new RetryClickListener(this);
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
                                dialogFragment.positiveListener = listener;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "");
                                bundle.putString("message", errorMessage);
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog");
                            }
                            return Flowable.empty();
                        }
                    })
                    .flatMap(new Function<PresentStatus, Flowable<VipMemberDataRoot>>() {
                        @Override
                        public Flowable<VipMemberDataRoot> apply(PresentStatus presentStatusData) throws Exception {
                            // Reached only after a successful save; the toast text depends on the
                            // present status.
                            showFillSuccessToast(MemberSettingCardFragment.this, presentStatusData);
                            return TorlaNixApiClient.getVipInfo(AppConfig.instance.getShopId(), AppConfig.instance.isModuleEnabled(ModuleType.LocationMember));
                        }
                    })
                    .subscribeWith(new ErrorLoggingSubscriber<VipMemberDataRoot>() {
                        @Override
                        public void onNext(VipMemberDataRoot vipMemberResult) {
                            // A null result skips caching, but the activity is finished in both
                            // cases.
                            if (vipMemberResult != null) {
                                memberDataManager.onVipMemberLoaded(vipMemberResult);
                                memberDataManager.setVipShopMemberCard(vipMemberResult.getDatum().getVipShopMemberCard());
                                new BrivaNorDataSaver().saveVipMemberDataRoot(vipMemberResult);

                                // The stored full name is overwritten every time: when the
                                // response has no name, an empty string replaces any earlier one.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                                if (vipMemberResult.getDatum().getVipMemberInfo().getFullName() != null &&
                                        !vipMemberResult.getDatum().getVipMemberInfo().getFullName().isEmpty()) {
                                    editor.putString("com.login.member.fullname", vipMemberResult.getDatum().getVipMemberInfo().getFullName());
                                } else {
                                    editor.putString("com.login.member.fullname", "");
                                }
                                // apply saves in the background, so the save does not block the
                                // finish call.
                                editor.apply();
                            }
                            getActivity().finish();
                        }
                    })
            );
        } else {
            // LocationVip members, and any member whose shop lacks the LocationMember module,
            // update existing data through insertOrUpdateVIPMember instead.
            VipMemberPostData vipMemberPostData = this.dataScrollView.getPostData();
            addDisposable(UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.insertOrUpdateVIPMember(vipMemberPostData))
                    .flatMap(new Function<ReturnCode, Flowable<PresentStatus>>() {
                        @Override
                        public Flowable<PresentStatus> apply(ReturnCode result) throws Exception {
                            // Same success chain as the register branch. On failure, the error
                            // dialog's button finishes the activity through
                            // FinishActivityClickListener.
                            if (result.ReturnCode.equals("API0001")) {
                                return TorlaNixApiClient.getOpenCardPresentStatus(AppConfig.instance.getShopId(), new MemberPreferences().getGuid());
                            } else {
                                FragmentActivity activity = getActivity();
                                activity.getString(StringResources.dialog_error_title);
                                String errorMessage = result.Message;
                                DialogInterface.OnClickListener listener = new FinishActivityClickListener(MemberSettingCardFragment.this);
                                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                                ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
                                dialogFragment.positiveListener = listener;
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "");
                                bundle.putString("message", errorMessage);
                                dialogFragment.setArguments(bundle);
                                dialogFragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog");
                            }
                            return Flowable.empty();
                        }
                    })
                    .flatMap(new Function<PresentStatus, Flowable<VipMemberDataRoot>>() {
                        @Override
                        public Flowable<VipMemberDataRoot> apply(PresentStatus presentStatusData) throws Exception {
                            // The toast choice and VIP reload match the register branch.
                            showFillSuccessToast(MemberSettingCardFragment.this, presentStatusData);
                            return TorlaNixApiClient.getVipInfo(AppConfig.instance.getShopId(), AppConfig.instance.isModuleEnabled(ModuleType.LocationMember));
                        }
                    })
                    .subscribeWith(new ErrorLoggingSubscriber<VipMemberDataRoot>() {
                        @Override
                        public void onNext(VipMemberDataRoot vipMemberResult) {
                            // Caches the member, the card, the data root and the full name exactly
                            // as the register branch does.
                            if (vipMemberResult != null) {
                                memberDataManager.onVipMemberLoaded(vipMemberResult);
                                memberDataManager.setVipShopMemberCard(vipMemberResult.getDatum().getVipShopMemberCard());
                                new BrivaNorDataSaver().saveVipMemberDataRoot(vipMemberResult);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                                if (vipMemberResult.getDatum().getVipMemberInfo().getFullName() != null &&
                                        !vipMemberResult.getDatum().getVipMemberInfo().getFullName().isEmpty()) {
                                    editor.putString("com.login.member.fullname", vipMemberResult.getDatum().getVipMemberInfo().getFullName());
                                } else {
                                    editor.putString("com.login.member.fullname", "");
                                }
                                editor.apply();
                            }
                            getActivity().finish();
                        }
                    })
            );
        }
    }

    /**
     * Opens the date picker with the given date and birthday mode. The picker keeps the EditText
     * it writes into and is shown through this fragment's fragment manager under the tag
     * datePicker.
     */
    public final void showDatePicker(int year, int month, int day, boolean isBirthday, EditText et) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(year, month, day, isBirthday);
        datePickerFragment.editText = et;
        datePickerFragment.show(this.getFragmentManager(), "datePicker");
    }

    /**
     * Error dialog naming the invalid fields: getWrongText is inserted into the
     * membercard_fillout_data format. The title is empty and no positive listener is set.
     */
    public final void showFillOutDataError() {
        FragmentActivity activity = getActivity();
        activity.getString(StringResources.dialog_error_title);
        String errorMessage = String.format(getString(R.string.membercard_fillout_data),
                dataScrollView.getWrongText());
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.positiveListener = null;
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", errorMessage);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog");
    }

    /**
     * Same dialog shape as the fill-out error, carrying the please-check-member-right message.
     */
    public final void showMemberRightError() {
        FragmentActivity activity = getActivity();
        activity.getString(StringResources.dialog_error_title);
        String errorMessage = getActivity().getString(R.string.brivanor_please_check_memberright);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        dialogFragment.positiveListener = null;
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", errorMessage);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog");
    }

    /**
     * This fragment is passed as the dialog listener to DialogHelper, and its clicks take no
     * action here; selected values arrive through the DialogHelper callback instead.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /**
     * EventBus calls this on the main thread while the fragment is registered, between onStart and
     * onStop, when a field asks for a choice dialog. The field is made unfocusable first so
     * tapping it does not start text entry.
     */
    public void onEventMainThread(BrivanorSettingShowDialogEvent event) {
        event.view.setFocusable(false);
        new DialogHelper().show(getActivity(), event, new DialogHelper.Callback() {
            @Override
            public void onValueSelected(VipMemberItemCommon item) {
                // Both city columns, old and new, set the city; the district column sets the
                // district; any other column is ignored.
                if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString().equals(item.getColumnName()) ||
                        VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString().equals(item.getColumnName())) {
                    dataScrollView.setCity(item.getValue());
                } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString().equals(item.getColumnName())) {
                    dataScrollView.setDistrict(item.getValue());
                }
            }
        }, this);
    }

    /**
     * Registers for EventBus events, loads shop info to label the location binding button, and
     * logs which screen is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        final int shopId = AppConfig.instance.getShopId();
        addDisposable(UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getVipShopInfo(shopId))
                .subscribeWith(new ErrorLoggingSubscriber<VipShopInfo>() {
                    @Override
                    public void onNext(VipShopInfo result) {
                        // Hides the overlay for any shop info response, successful or not.
                        openCardLayout.setVisibility(View.GONE);
                        if (result.getReturnCode().equals("API0001")) {
                            // The button keeps its layout text unless the shop returns a non-null
                            // binding button name.
                            if (result.getDatum() != null && result.getDatum().getLocationBindingButtonName() != null) {
                                locationMemberButton.setText(result.getDatum().getLocationBindingButtonName());
                            }
                        }
                    }
                }));
        // Fill mode and edit mode are tracked as different analytics screens.
        if (needsMemberDataFill()) {
            GaEventTracker.trackScreen(this.getString(R.string.ga_screen_name_member_zone_page));
        } else {
            GaEventTracker.trackScreen(this.getString(R.string.ga_screen_name_edit_member_zone));
        }
    }

    /**
     * Unregisters in step with the registration in onStart, so no dialog or date events reach the
     * fragment once it is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // reset the registration flow state
        BrivaNorState.isOpenFlowEnabled = false;
        BrivaNorState.isFromShoppingCart = false;
    }

    /**
     * Birthday fields open the picker directly only for members with an empty or Normal type.
     * Other types first see a confirmation dialog whose positive button opens the picker.
     * Non-birthday fields always open the picker directly.
     */
    public void onEventMainThread(BrivanorSettingDatePickerEvent event) {

        if (event.isBirthday) {

            if (this.memberDataManager.getMemberType().isEmpty()
                    || this.memberDataManager.getMemberType().equalsIgnoreCase(MemberType.Normal.getName())) {
                this.showDatePicker(event.year, event.month, event.day, event.isBirthday, event.view);
            } else {
                FragmentActivity activity = getActivity();
                activity.getString(StringResources.dialog_error_title);
                String title = activity.getString(R.string.member_zone_birthday_change_title);
                String content = activity.getString(R.string.member_zone_birthday_change_content);

                // The listener captures the event, so the picker later opens with the event's date
                // and target field.
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showDatePickerForField(MemberSettingCardFragment.this, event.year, event.month, event.day, event.isBirthday, event.view);
                    }
                };

                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
                dialogFragment.positiveListener = yesListener;
                Bundle bundle = new Bundle();
                // Unlike the error dialogs, this confirmation carries a title as well as a
                // message.
                bundle.putString("title", title);
                bundle.putString("message", content);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog");
            }
        } else {
            this.showDatePicker(event.year, event.month, event.day, event.isBirthday, event.view);
        }
    }

}
