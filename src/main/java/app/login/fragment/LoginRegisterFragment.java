/*
 * Phone login/register screen. On attach it applies the shared LoginParams and takes the host
 * activity as template listener when it implements the interface. onCreateView builds a
 * LoginPresenterImpl and a LoginViewController around one DisposableHolder, then starts the VIP
 * registration setting, optional third-party auth and layout template requests, whose observers
 * report to the presenter. onStart and onStop register the presenter on the EventBus and swap the
 * window's soft input mode, and onDestroyView clears pending requests. Activity results go to the
 * Facebook callback manager, with the loading indicator toggled for the Facebook login request
 * code.
 */
package app.login.fragment;

import com.torlanix.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.CallbackManagerImpl;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.facebook.FacebookManager;
import app.facebook.FacebookSession;
import app.rx.DisposableHolder;
import app.callback.ValueSource;
import app.login.AppEnvironment;
import app.login.LoginActivityHolder;
import app.login.country.CountryPhoneInputPresenter;
import app.login.country.CountryProfileRepository;
import app.login.state.LoadingIndicator;
import app.login.state.LoginAnalytics;
import app.login.state.LoginEventManager;
import app.login.state.LoginMainManager;
import app.login.params.LoginParams;
import login.presenter.LayoutTemplateObserver;
import login.presenter.LoginApiHelper;
import login.presenter.LoginPresenterImpl;
import login.presenter.LoginViewController;
import login.presenter.ThirdPartyAuthObserver;
import login.presenter.VipRegistrationSettingObserver;
import app.cms.config.module.ModuleType;
import app.util.string.FormatUtils;
import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

public class LoginRegisterFragment extends LoginBaseFragment {
    /**
     * countryCode and countryProfileId are read in onCreateView to build the presenter; onAttach
     * runs LoginParams.applyTo on this fragment before that.
     */
    public String countryCode;
    public int countryProfileId;
    /**
     * Created in onCreateView; onStart, onStop, onPause and onDestroyView all dereference it, so
     * they depend on the view having been created.
     */
    public LoginPresenterImpl presenter;
    public FacebookManager socialLoginTracker;
    public OnLoginTemplateListener listener;
    public ValueSource loginDataSource;
    /**
     * Window soft input mode captured in onStart and restored in onPause.
     */
    public int savedSoftInputMode;



    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static LoginRegisterFragment newInstance() {
        LoginRegisterFragment fragment = new LoginRegisterFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoginAnalytics.getInstance().trackScreen(this.getString(R.string.ga_page_member_login_register));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginMainManager loginMainManager = LoginMainManager.getInstance();
        // Nothing happens without a LoginMainManager host; the host is cast to LoginActivityHolder
        // to reach the Facebook session.
        if (loginMainManager.host != null) {
            LoginActivityHolder $loginComponent = (LoginActivityHolder) loginMainManager.host;

            // Only for the Facebook login request code: RESULT_OK shows the loading indicator,
            // while any other result, such as a cancel, hides it.
            if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
                if (Activity.RESULT_OK == resultCode) {
                    LoadingIndicator.getInstance().showProgress();
                } else {
                    LoadingIndicator.getInstance().hideProgress();
                }
            }
            // Every result is passed to the callback manager, regardless of request code.
            $loginComponent.appComponent.facebookManager.session.callbackManager
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // LoginParams are applied before the superclass attach; afterwards listener stays null
        // unless the activity implements OnLoginTemplateListener, and that null is what the
        // presenter receives.
        LoginParams loginParams = (LoginParams) AppEnvironment.getInstance().loginParams;
        loginParams.applyTo(this);
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
        if (this.hostActivity instanceof OnLoginTemplateListener) {
            this.listener = (OnLoginTemplateListener) this.hostActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options menu callbacks; onCreateOptionsMenu adds no items of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisposableHolder disposables = new DisposableHolder();

        // One DisposableHolder is shared by the presenter and the phone input presenter, so
        // clearing it in onDestroyView stops both.
        this.presenter = new LoginPresenterImpl(
                hostActivity,
                countryProfileId,
                LoginMainManager.getInstance(),
                this,
                LoginAnalytics.getInstance(),
                LoginEventManager.getInstance(),
                LoadingIndicator.getInstance(),
                countryCode,
                listener,
                disposables,
                new LoginApiHelper(countryProfileId),
                new CountryPhoneInputPresenter(disposables, new CountryProfileRepository(countryProfileId)),
                loginDataSource,
                socialLoginTracker
        );

        View view = inflater.inflate(R.layout.login_main_view, container, false);
        // The controller gets the same presenter and is then set as its navigator; onPause later
        // casts navigator back to LoginViewController to reach the phone input helper.
        LoginViewController viewController = new LoginViewController(this.getContext(),
                view,
                LoginMainManager.getInstance(),
                this.presenter
        );

        LoginPresenterImpl presenter = this.presenter;
        presenter.navigator = viewController;
        presenter.countryPicker.attachView(viewController.phoneInputHelper);

        // Three requests start here, all keyed by the helper's shopId and all added to the shared
        // holder. The VIP registration setting and layout template requests always run, while
        // third-party auth runs only when the LocationMember feature is enabled. Each observer
        // receives the presenter to deliver its result.
        Disposable vipMemberDisposable = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.webApiService
                .getVIPMemberItemForRegistrationSetting(presenter.apiHelper.shopId))
                .subscribeWith(new VipRegistrationSettingObserver(presenter));
        presenter.disposables.disposables.add(vipMemberDisposable);

        if (AppConfig.instance.isFeatureEnabled(ModuleType.LocationMember)) {
            Disposable thirdpartyAuthDisposable = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.loginApiService
                    .getShopThirdpartyAuthInfo(presenter.apiHelper.shopId, "Mobile"))
                    .subscribeWith(new ThirdPartyAuthObserver(presenter));
            presenter.disposables.disposables.add(thirdpartyAuthDisposable);
        }

        Disposable layoutTemplateDisposable = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.cdnService
                .getLayoutTemplateData(presenter.apiHelper.shopId, "SpLoginAdMobile__"))
                .subscribeWith(new LayoutTemplateObserver(presenter));
        presenter.disposables.disposables.add(layoutTemplateDisposable);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LoginMainManager loginMainManager = LoginMainManager.getInstance();

        if (loginMainManager.host != null) {
            FacebookSession facebookSession = ((LoginActivityHolder) loginMainManager.host).appComponent.facebookManager.session;

            if (facebookSession.accessTokenTracker != null) {
                facebookSession.accessTokenTracker.stopTracking();
            }
            if (facebookSession.profileTracker != null) {
                facebookSession.profileTracker.stopTracking();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Requests and subscriptions started in onCreateView are released with the view.
        this.presenter.disposables.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the mode saved in onStart, then hides the keyboard through the view
        // controller's phone input helper.
        this.getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
        ((LoginViewController) this.presenter.navigator).phoneInputHelper
                .hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        GaEventTracker.logViewScreen(this.getString(R.string.fa_login), null, null, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The current mode must be saved before forcing the keyboard hidden, otherwise onPause
        // would restore the forced value.
        this.savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // registerSticky also delivers the most recent sticky events to the presenter right away;
        // onStop unregisters it, so events reach it only while started.
        EventBus.getDefault().registerSticky(this.presenter);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this.presenter);
    }

    @Override
    public void onAttach(Context context) {
        // Applies LoginParams ahead of the superclass attach, as the Activity variant does, but
        // does not set hostActivity or listener.
        LoginParams loginParams = (LoginParams) AppEnvironment.getInstance().loginParams;
        loginParams.applyTo(this);
        super.onAttach(context);
    }

    /**
     * Lets the host activity receive LayoutTemplateData; the presenter is given this listener in
     * onCreateView.
     */
    public interface OnLoginTemplateListener {
        void onLayoutTemplateSelected(LayoutTemplateData templateData);
    }
}
