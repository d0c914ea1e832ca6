/*
 * Hosts a third-party login in a WebView and, where possible, hands authorization to an external
 * app instead. On create it may request toggles, and their ToggleObserver calls startAuthorize to
 * open the authorize URI. Otherwise onStart calls loadAuthInfo, which loads the stored url or
 * fetches one from flowRepository. AuthWebViewClient catches the OAuth success page, takes its
 * access_token and passes it to loginFlowHelper, whose retry callback reloads the auth info.
 * thirdPartyReady links these steps: once a page is loaded, later onStart calls skip loading.
 */
package app.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.view.ActionProvider;

import com.torlanix.base.menu.reloadview.ReloadActionProvider;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.module.login.helpers.ThirdPartyLoginFlowHelper;

import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.cms.config.external.ExternalAppType;
import app.cms.config.module.ModuleType;
import app.core.StringResources;
import app.login.LoginActionBarHandle;
import com.torlanix.R;
import login.contract.ViewHandle;
import app.login.LoginViewHolder;
import app.login.thirdparty.LoginConstants;
import app.zenmetix.MemberSettingCardFragment;
import app.brivanor.data.BrivaNorFragment;
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment;
import app.menu.item.MenuAction;
import app.menu.item.MenuItemFactory;
import app.menu.item.reload.ReloadListener;
import app.nav.UrlProvider;
import app.rx.DisposableHolder;
import app.types.PageTarget;
import app.rx.ErrorLoggingSubscriber;
import app.util.FeatureToggle;
import app.util.navigator.argument.provider.LoginPageArgumentProvider;
import app.web.BlankWebFragment;
import app.coupon.detail2.CyteRoDetailFragment;
import app.coupon.mycoupon.MyCouponFragment;
import app.ui.web.OrderWebFragment;
import app.web.ShopWebFragment;
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.web.FamilyWebViewWithControlsFragment;
import com.torlanix.web.WebViewWithControlsFragment;
import app.web.WebFragment;
import app.web.WebViewContentFragment;
import e.a.n4.webview.LocationWebFragment;
import util.StringUtils;
import util.StringUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ThirdPartyLoginFragment extends WebFragment implements FeatureToggle {

	/**
	 * Set only after a URL has been handed to loadUrlOrHtml. It stays false after a failed fetch,
	 * so the next onStart tries again.
	 */
	public boolean thirdPartyReady = false;

	/**
	 * Created in onCreate and used by shouldOverrideUrlLoading.
	 */
	public ThirdPartyLoginFlowHelper loginFlowHelper;
	public LoginConstants flowRepository = new LoginConstants();
	public final DisposableHolder disposableHolder = new DisposableHolder();

	@Override
	public WebViewClient createWebViewClient() {
		return new AuthWebViewClient();
	}

	/**
	 * Opens the external app's authorize page through an implicit intent, so the caller must catch
	 * ActivityNotFoundException when nothing handles the URI, as ToggleObserver does. redirectUrl
	 * is chosen by three checks in order: target fragment class, then target scheme, then an
	 * explicit redirect URL. Each later check runs only while redirectUrl is still null.
	 */
	public static void startAuthorize(
		ThirdPartyLoginFragment fragment,
		LoginPageArgumentProvider provider
	) {
		Intent intent = new Intent();
		Context context = fragment.getContext();

		// The page to return to after authorization is passed on as "state"
		String redirectUrl = null;
		// Because getString is given an empty default, an absent key cannot make length() fail.
		if (provider.bundle.getString(
			"com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment", "").length() > 0) {
			String realFragment = provider.bundle.getString(
				"com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment");
			// Web-page targets carry their own URL in the nested argument bundle. A missing bundle
			// or URL leaves redirectUrl null, so the later checks still run.
			if (LocationWebFragment.class.getName().equals(realFragment)
				|| BlankWebFragment.class.getName().equals(realFragment)
				|| WebViewWithControlsFragment.class.getName().equals(realFragment)
				|| FamilyWebViewWithControlsFragment.class.getName().equals(realFragment)
				|| WebFragment.class.getName().equals(realFragment)
				|| ShopWebFragment.class.getName().equals(realFragment)
				|| WebViewContentFragment.class.getName().equals(realFragment)) {
				Bundle realArgument = provider.bundle.getBundle(
					"com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealArgument");
				if (realArgument != null) {
					redirectUrl = realArgument.getString("com.torlanix.extra.url");
				}
			} else if (OrderWebFragment.class.getName().equals(realFragment)) {
				// Other known target classes map to fixed URLs from UrlProvider; an unknown class
				// leaves redirectUrl null.
				redirectUrl = UrlProvider.getOrderUrl();
			} else if (BrivaNorFragment.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getBrivaNorUrl();
			} else if (MemberSettingCardFragment.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getMemberSettingCardUrl();
			} else if (BrivaNorSettingFragment.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getMemberInfoUrl();
			} else if (LoyaltyPointRuleFragment.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getPointUrl();
			} else if (MyCouponFragment.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getCouponUrl();
			} else if (CyteRoDetailFragment.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getCouponDetailUrl();
			} else if (ShoppingCartActivity.class.getName().equals(realFragment)) {
				redirectUrl = UrlProvider.getCartUrl();
			}
		}
		if (redirectUrl == null && provider.bundle.getString(
			"com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealScheme", "").length() > 0) {
			String realScheme = provider.bundle.getString(
				"com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealScheme");
			if (context.getString(StringResources.scheme_coupon_point_exchange_list).equals(realScheme)) {
				redirectUrl = UrlProvider.getCouponPointExchangeListUrl();
			} else if (context.getString(StringResources.scheme_shoppingcart).equals(realScheme)) {
				redirectUrl = UrlProvider.getShoppingCartUrl();
			} else if (context.getString(StringResources.scheme_coupon_history).equals(realScheme)) {
				redirectUrl = UrlProvider.getCouponHistoryUrl();
			} else if (context.getString(StringResources.scheme_coupon_detail).equals(realScheme)
				|| context.getString(StringResources.scheme_shop_coupon_detail).equals(realScheme)) {
				// An empty string is non-null, so coupon detail schemes skip the RedirectUrl
				// fallback and still send an empty state parameter.
				redirectUrl = "";
			}
		}
		if (redirectUrl == null && provider.bundle.getString(
			"com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RedirectUrl", "").length() > 0) {
			// Reached only when neither the target class nor the scheme produced a value.
			redirectUrl = provider.getRedirectUrl();
		}

		// Only the scheme part of this value is used, because appendAuthorizeParam parses it with
		// Uri.parse.
		String scheme = AppConfig.ApiSettings.getExternalApp(ExternalAppType.GaldaTec).scheme;
		String host = AppConfig.ApiSettings.getAuthHost();

		Uri authorizeUri = appendAuthorizeParam(
			scheme,
			host,
			redirectUrl, new Pair[]{
				new Pair<>("src", AppConfig.ApiSettings.getSrc()),
				new Pair<>("auth_src", AppConfig.ApiSettings.getAuthSrc()),
				new Pair<>("platform", "android")
			}
		);

		intent.setData(authorizeUri);
		// NEW_TASK lets the external app open in its own task; CLEAR_TOP clears any activities
		// above an existing instance of the target.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.startActivity(intent);
	}

	/**
	 * Invoked through loginFlowHelper's retry callback after a token login. It reruns
	 * loadAuthInfo, which reloads the page or fetches the auth URL again.
	 */
	public static void retryAuthInfo(
		ThirdPartyLoginFragment fragment
	) {
		fragment.loadAuthInfo();
	}

	public final void loadAuthInfo() {

		// Full-screen login removes the toolbar's navigation icon; otherwise a close icon is set.
		// Both paths need the shared viewHandle to be a LoginActionBarHandle.
		if (AppConfig.ApiSettings.isFullScreenLogin()) {
			ViewHandle viewHandle = LoginViewHolder.getInstance().viewHandle;
			if (viewHandle != null)
				((LoginActionBarHandle)viewHandle).activity.toolbar.setNavigationIcon(null);
		} else {
			ViewHandle viewHandle = LoginViewHolder.getInstance().viewHandle;
			if (viewHandle != null)
				((LoginActionBarHandle)viewHandle).setIcon(StringResources.icon_common_close);
		}

		if (!TextUtils.isEmpty(this.url)) {
			loadUrlOrHtml();
			thirdPartyReady = true;
		} else {
			disposableHolder.disposables.add(
				flowRepository.getShopThirdpartyAuthInfo()
					.subscribeWith(
						new ErrorLoggingSubscriber<ThirdPartyAuthInfoRoot>() {
							@Override
							public void onError(Throwable e) {
								StringUtils.logException(e);
							}

							@Override
							public void onNext(ThirdPartyAuthInfoRoot thirdPartyAuthInfoRoot) {
								// Only return code API3261 with non-null data sets url. Any other
								// reply, like an error, leaves thirdPartyReady false.
								if ("API3261".equals(thirdPartyAuthInfoRoot.getReturnCode())
									&& thirdPartyAuthInfoRoot.getData() != null) {
									ThirdPartyLoginFragment.this.url = thirdPartyAuthInfoRoot.getData()
										.getThirdPartyAuthUrl();
									ThirdPartyLoginFragment.this.loadUrlOrHtml();
									thirdPartyReady = true;
								}
							}
						})
			);
		}

	}

	private static Uri appendAuthorizeParam(
		String scheme,
		String host,
		@Nullable String state,
		Pair<String, String>... keyValuePair
	) {
		Uri.Builder builder = new Uri.Builder()
			.scheme(Uri.parse(scheme).getScheme())
			.authority(host)
			.appendPath("authorize")
			.appendQueryParameter(
				"redirect_uri",
				new Uri.Builder()
					.scheme(AppConfig.ApiSettings.getRedirectScheme())
					.authority(
						PageTarget.ThirdPartyAuth.name()
					).build().toString()
			);

		if (state != null) {
			builder.appendQueryParameter("state", state);
		}

		for (Pair<String, String> params : keyValuePair) {
			builder.appendQueryParameter(params.getFirst(), params.getSecond());
		}

		return builder.build();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must exist before shouldOverrideUrlLoading runs, and onCreate comes before the page load
		// that onStart triggers.
		loginFlowHelper = new ThirdPartyLoginFlowHelper(this, flowRepository, disposableHolder);

		// The toggle request needs three things: toggles enabled, a screen not opened from the
		// auth token page (null arguments count as not), and the external app's package installed.
		if (
			AppConfig.ApiSettings.isThirdPartyTogglesEnabled() &&
				(getArguments() == null || !getArguments().getBoolean("com.torlanix.module.login.fragments." +
					"IndependentThirdPartyLoginWebFragment.isFromAuthTokenPage", false)) &&
				StringUtilsKt.isAppInstalled(getContext(),
					AppConfig.ApiSettings.getExternalApp(ExternalAppType.GaldaTec).packageName)
		) {
			disposableHolder.disposables.add(
				flowRepository.getThirdPartyToggles(getContext().getApplicationContext())
					.subscribeWith(
						new ToggleObserver(this)
					)
			);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// Adds a Reload item whose listener reloads the current WebView, or does nothing while
		// webView is null.
		ActionProvider actionProvider = MenuItemFactory.create(this.getActivity(), menu,
			MenuAction.Reload).getActionProvider();

		if (actionProvider instanceof ReloadActionProvider) {
			((ReloadActionProvider) actionProvider).listener = new ReloadListener() {
				@Override
				public void onReload() {
					WebView webView = ThirdPartyLoginFragment.this.webView;
					if (webView != null) {
						webView.reload();
					}
				}
			};
		}
		// Both lookups read the same singleton viewHandle. When a handle is present, the action
		// bar shows its custom view and the toolbar logo is removed.
		ViewHandle viewHandle = LoginViewHolder.getInstance().viewHandle;
		if (viewHandle != null)
			((LoginActionBarHandle)viewHandle).activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
		ViewHandle logoViewHandle = LoginViewHolder.getInstance().viewHandle;
		if (logoViewHandle != null)
			((LoginActionBarHandle)logoViewHandle).activity.toolbar.setLogo(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		GaEventTracker.logViewScreen(getString(R.string.fa_login), null, null, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Prevents a reload every time the screen returns to the foreground.
		if (thirdPartyReady) {
			return;
		}
		// Without the LocationMember feature, onStart never loads auth info, leaving only the
		// retry callback or a toggle-driven authorize.
		if (AppConfig.ApiSettings.isFeatureEnabled(ModuleType.LocationMember)) {
			loadAuthInfo();
		}
	}

	@Override
	public boolean isEnabled() {
		// Reports enabled while the success page is shown. The match here is case-sensitive,
		// unlike the lower-cased check in shouldOverrideUrlLoading.
		if (getWebView() != null && getWebView().getUrl() != null && getWebView().getUrl().contains("/v2/Login/ThirdpartyBasedOAuthSuccess")) {
			return true;
		}
		return super.isEnabled();
	}

	/**
	 * Shows the inherited progressBar while a page loads and turns the success redirect into a
	 * token login.
	 */
	public class AuthWebViewClient extends CustomWebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Needs both the success path, compared lower-cased, and access_token somewhere in the
			// URL; anything else goes to the parent client.
			if (url.toLowerCase().contains("/v2/Login/ThirdpartyBasedOAuthSuccess".toLowerCase()) && url
				.contains("access_token")) {
				String authToken = "";
				// Takes the value from the first &-separated field that contains access_token. For
				// example, ...Success?x=1&access_token=abc splits into "...Success?x=1" and
				// "access_token=abc", giving "abc". A field with more than one '=' keeps authToken
				// empty, and the break still ends the search.
				String[] fields = url.split("&");
				if (fields.length > 0) {
					for (String field : fields) {
						if (field.contains("access_token")) {
							String[] sub_fields = field.split("=");
							if (sub_fields.length == 2) {
								authToken = sub_fields[1];
							}
							break;
						}
					}
				}

				// Returning true keeps the WebView from loading the success page; an empty token
				// lets the page load normally.
				if (!authToken.isEmpty()) {
					loginFlowHelper.loginWithAuthToken(authToken, new Function0<Unit>() {
						@Override
						public Unit invoke() {
							retryAuthInfo(ThirdPartyLoginFragment.this);
							return Unit.INSTANCE;
						}
					});
					return true;
				}
			}

			return super.shouldOverrideUrlLoading(view, url);
		}
	}
}
