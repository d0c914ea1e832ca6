/*
 * Pull-to-refresh fragment that stacks three sections in one container: the coupon code entry, the
 * exchange entry and the coupon list. onCreateView builds each section and its presenter by hand
 * from the coupon module's component. It uses DoubleCheck providers so each layout is created
 * once, and the same instance is both added to the container and given to its presenter. onResume
 * submits any code saved while logged out, reloads VIP display settings for the exchange entry and
 * resumes the list presenter. onRefresh reloads the list, and onRefreshed stops the spinner.
 */
package coupon.list;

import com.torlanix.R;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cms.config.AppConfig;
import app.ui.radio.CoroutineUtils;
import app.resources.CouponModule;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.rx.DisposableHolder;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import app.util.LocaleManager;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.retrofit.TorlaNixApiClient;
import app.resources.component.CouponComponentImpl;
import coupon.exchange.entry.ExchangeEntryLayout;
import coupon.exchange.entry.ExchangeEntryPresenterImpl;
import coupon.exchange.entry.ExchangeEntryView;
import coupon.exchange.entry.VipSettingsObserver;
import coupon.keyin.CouponKeyinLayout;
import coupon.keyin.CouponKeyinPresenterImpl;
import coupon.keyin.CouponKeyinView;
import coupon.repository.CouponRepository;
import coupon.repository.Marker;
import coupon.repository.Callback;
import coupon.repository.ToastHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import javax.inject.Provider;

public class CouponListFragment extends PullToRefreshFragmentV3 implements CouponListLayout.OnCouponListRefreshedListener {

  public CouponListLayout couponListView;
  public ConstraintLayout disclaimerLayout;
  public CouponListPresenterImpl couponListPresenterImpl;
  public CouponKeyinLayout keyinLayout;
  public ExchangeEntryLayout exchangeEntryLayout;
  public CouponKeyinPresenterImpl keyinPresenter;
  public ExchangeEntryPresenterImpl exchangeEntryPresenter;

  /**
   * Stops the refresh spinner; this fragment is passed to the list provider as its refresh
   * listener.
   */
  @Override
  public void onRefreshed() {
    stopRefreshing();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    swipeRefreshLayout = (SwipeRefreshLayout)
            inflater.inflate(R.layout.swipe_refresh_widget, container, false);

    // The fragment layout is inflated into the swipe layout, and the method returns the swipe
    // layout rather than this inner view.
    View parent = inflater.inflate(R.layout.fragment_coupon_list, swipeRefreshLayout, true);
    setTitle(getString(StringIds.coupon_area));
    disclaimerLayout = (ConstraintLayout) parent.findViewById(ViewIds.coupon_list_currency_disclaimer);
    ViewGroup container1 = (LinearLayout) parent.findViewById(ViewIds.container);
    CouponModule module = CouponModule.getInstance();

    CouponComponentImpl component = module.component;
    // The module component and the host activity are both required; if either is null, a
    // NullPointerException is thrown here.
    if (component == null) {
      throw null;
    }

    FragmentActivity host = getActivity();
    if (host == null) {
      throw null;
    }

    // The key-in warning panel is always hidden on this screen, which also gives the input panel
    // its 15dp top margin.
    Boolean warningVisible = Boolean.FALSE;
    CoroutineUtils.requireNonNull(warningVisible);
    DisposableHolder disposableHolder = new DisposableHolder();
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    CoroutineUtils.checkBuilderRequirement(host, Activity.class);
    CoroutineUtils.checkBuilderRequirement(warningVisible, Boolean.class);
    CoroutineUtils.checkBuilderRequirement(disposableHolder, DisposableHolder.class);
    CoroutineUtils.checkBuilderRequirement(compositeDisposable, CompositeDisposable.class);
    CoroutineUtils.checkBuilderRequirement(this, CouponListLayout.OnCouponListRefreshedListener.class);

    // The host activity and this fragment are wrapped as fixed-instance factories for the
    // providers below.
    Factory activityFactory = InstanceFactory.create(host);
    Provider<ToastHelper> toastHelperProvider = component.msgManagerProvider;

    // DoubleCheck makes this provider return one layout, so the layout cast below and the view
    // given to the key-in presenter are the same object.
    Provider keyinLayoutProvider =
            DoubleCheck.provider(new MsgDialogProvider(activityFactory, toastHelperProvider));
    Provider<ToastHelper> toastHelperProvider2 = component.msgManagerProvider;

    Factory fragmentFactory = InstanceFactory.create(this);
    Provider<CouponRepository> couponRepositoryProvider = component.couponManagerProvider;
    Provider<Callback> promotionRepositoryProvider = component.couponAnalyticsProvider;

    Provider listProvider =
            DoubleCheck.provider(new CouponListProvider(activityFactory, toastHelperProvider2, promotionRepositoryProvider, couponRepositoryProvider, fragmentFactory));


    Provider exchangeEntryLayoutProvider =
            DoubleCheck.provider(new CouponListFactory(activityFactory));

    keyinLayout = (CouponKeyinLayout) keyinLayoutProvider.get();
    CouponKeyinPresenterImpl keyinPresenter = new
            CouponKeyinPresenterImpl(component.couponManagerProvider.get(), component.componentConfig,
            (CouponKeyinView) keyinLayoutProvider.get(), disposableHolder, warningVisible, component.keyinHelperProvider.get());
    this.keyinPresenter = keyinPresenter;
    exchangeEntryLayout = (ExchangeEntryLayout) exchangeEntryLayoutProvider.get();
    // Both presenters share disposableHolder; it is cleared in onDestroyView along with the list
    // presenter's disposables.
    exchangeEntryPresenter = new ExchangeEntryPresenterImpl(component.couponManagerProvider.get(),
            (ExchangeEntryView) exchangeEntryLayoutProvider.get(), disposableHolder);
    // The list also comes from a DoubleCheck provider, so this cast view is the same object the
    // list presenter receives.
    couponListView = (CouponListLayout) listProvider.get();

    CouponListPresenterImpl presenter =
            new CouponListPresenterImpl(
                    component.context.get(),
                    component.couponManagerProvider.get(),
                    (CouponListView) listProvider.get(),
                    compositeDisposable,
                    component.componentConfig,
                    component.keyinHelperProvider.get());

    couponListPresenterImpl = presenter;
    Marker marker = component.marker.get();


    // Each presenter is attached before its view is added, and the list is added last at
    // match-parent size.
    keyinLayout.setPresenter(keyinPresenter);
    container1.addView(keyinLayout);

    exchangeEntryLayout.setPresenter(exchangeEntryPresenter);
    container1.addView(exchangeEntryLayout);

    couponListView.setPresenter(couponListPresenterImpl);
    container1.addView(couponListView,
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    // The currency disclaimer shows only when isBaseCurrency reports false for this context.
    if (!LocaleManager.isBaseCurrency(getContext())) {
      disclaimerLayout.setVisibility(View.VISIBLE);
    } else {
      disclaimerLayout.setVisibility(View.GONE);
    }

    setupSwipeRefresh();
    return swipeRefreshLayout;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops subscriptions tied to views that are now gone.
    couponListPresenterImpl.disposables.clear();
    exchangeEntryPresenter.getMCompositeDisposableHelper().disposables.clear();
  }

  @Override
  public void onRefresh() {
    // Pull-to-refresh reloads the list, and onRefreshed later stops the spinner.
    couponListPresenterImpl.fetchCouponList(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    CouponKeyinPresenterImpl keyin = keyinPresenter;
    // A code saved while logged out is submitted only if the session is now enabled, and the key
    // is removed in either case; for example, a return while still logged out clears the code
    // without submitting it.
    if (!"".equalsIgnoreCase(keyin.prefs.preferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", ""))) {
      if (keyin.session.isLegacyEnabled()) {
        keyin.submitCode(keyin.prefs.preferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", ""));
      }
      SharedPreferences.Editor editor = keyin.prefs.preferences.edit();
      editor.remove("com.torlanix.module.coupon.pending_code_coupon_code");
      editor.apply();
    }
    // The exchange presenter and its repository's remote source must both exist; if either is
    // null, this throws.
    ExchangeEntryPresenterImpl presenter = exchangeEntryPresenter;
    if (presenter == null) {
      throw null;
    }
    int shopId = AppConfig.instance.getShopId();
    DisposableHolder compositeDisposableHelper = presenter.getMCompositeDisposableHelper();
    if (presenter.getMCouponManager().remoteSource == null) {
      throw null;
    }
    // Fetches VIP display settings for the current shop; single falls back to an empty settings
    // object when nothing is emitted, and the observer passes the result to the exchange
    // presenter. The subscription joins the shared holder, so onDestroyView cancels it.
    Disposable disposable = TorlaNixApiClient.getVipMemberDisplaySettings(shopId)
        .map(CouponRepository::getVipDisplaySettingsData)
        .single(new VIPMemberDisplaySettingsData())
        .subscribeWith(new VipSettingsObserver(presenter));
    compositeDisposableHelper.disposables.add(disposable);
    CouponListLayout couponListView = this.couponListView;
    // Reports the list screen name to analytics on every resume, then lets the list presenter run
    // its own resume work.
    String string = couponListView.getContext().getString(R.string.ga_shop_cytero_list);
    couponListView.couponAnalytics.onResult(string);
    couponListView.presenter.onResume();
  }
}
