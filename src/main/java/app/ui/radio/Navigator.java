/*
 * Builds and launches navigation to the app's screens, and keeps login cookies in step between
 * stored preferences and the WebView cookie store. The create methods return ContextAction objects
 * that callers run later: explicit ActivityRoute intents, ContentRedirectRoute fragment hosts,
 * ActivityNavigator fragment routes, PageNavigator targets named by class string, or WrapperAction
 * objects around router metadata. The open and launch methods build the same kind of extras and
 * start the screen at once. Several routes set the static PageTransition.enabled flag when they
 * are built, not when they run. Several launchers, when memory is low, restart MainActivity and
 * show a toast before starting their target.
 */
package app.ui.radio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.MainActivity;
import com.torlanix.activity.ActivityDetailActivity;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.reward.RewardPointGiftList;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.video.YoutubePlayerActivity;
import com.torlanix.brivanor.models.MemberConsumeInfo;
import com.torlanix.product.LargePicturePagerActivity;
import com.torlanix.product.ProductPageActivity;

import app.util.string.FormatUtils;
import com.torlanix.R;
import app.core.ShopApp;
import app.bridge.action.ContextAction;
import app.cms.config.AppConfig;
import app.facebook.FacebookManager;
import app.prefs.store.CookiePreferences;
import app.util.LocaleManager;
import app.util.ShopType;
import app.navigation.PageNavigator;
import app.salepage.category.CategoryListFragment;
import app.salepage.category.HistoryFragment;
import app.salepage.category.SalePageOrder;
import app.salepage.category.SearchOrder;
import app.cms.CustomPageFragment;
import app.cms.HiddenPageFragment;
import com.torlanix.brivanor.BrivanorConsumeRecordFragment;
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment;
import app.zenmetix.MemberSettingCardFragment;
import app.brivanor.data.BrivaNorFragment;
import app.ui.brivanor.card.web.MemberWebFragment;
import app.ui.net.AdIdProvider;
import app.types.ContentListType;
import app.types.ListMode;
import app.types.PageTarget;
import app.ui.notify.NotifyTab;
import app.ui.notify.NotifyTabFragment;
import app.ui.query.QueryFragment;
import app.action.wrapper.ActivityNavigator;
import app.action.wrapper.WrapperAction;
import a4.RouteComposer;
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs;
import com.torlanix.base.router.args.IxroRixListFragmentArgs;
import xl.ArgsRouteBuilder;
import com.torlanix.nineyirouter.RouteMeta;
import kotlin.Unit;
import app.ui.route.ActivityRoute;
import app.ui.route.ContentRedirectRoute;
import app.searchresult.SearchResultFragment;
import app.ixrorix.IxroRixDetailFragment;
import app.ui.transition.PageTransition;
import com.torlanix.web.MyLocationBooksFragment;
import app.web.BlankWebFragment;
import com.torlanix.web.RegularOrderFragment;
import app.ui.web.OrderWebFragment;
import app.ui.web.PositionWebFragment;
import app.ui.web.PrimaryWebFragment;
import app.ui.web.SecondaryPageFragment;
import app.web.ShopWebFragment;
import app.web.WebFragment;
import com.torlanix.web.MemberRightFragment;
import app.web.WebViewContentFragment;
import e.a.n4.webview.LocationWebFragment;

import util.StringUtils;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Navigator {

	/**
	 * Preference key that getUauthCookie reads the stored uAUTH token from; it is a key name, not
	 * the cookie's name.
	 */
	private static final String KEY_COOKIE_UAUTH = "com.torlanix.cookie.uauth";

	/**
	 * Extra key that carries the page URL for the web fragment routes here; openLoyaltyPointRule
	 * writes the same literal string directly instead of using this constant.
	 */
	private static final String EXTRA_URL = "com.torlanix.extra.url";

	private static final String EXTRA_IS_OPEN_FROM_SHOPPING_CART = "com.torlanix.extra.is.open.from.shopping.cart";

	/**
	 * The five product argument keys are read by ProductPageActivity; createProductPageRoute fills
	 * all five, while createCartProductRoute leaves out the search text.
	 */
	private static final String ARG_SALE_PAGE_ID = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId";

	private static final String ARG_CODE = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code";

	private static final String ARG_SALE_PAGE_KIND_DEF = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef";

	private static final String ARG_SEARCH_TEXT = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText";

	/**
	 * False on the normal product route and true on the cart product route; that is the only
	 * argument that tells the two entries apart.
	 */
	private static final String ARG_IS_SHOPPING_CART = "com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart";

	// When set, item positions in content descriptions are shifted down by one
	public static boolean hasHeaderItem;

	public static ContextAction createMainRoute() {
		// An explicit activity route with no extras; with CLEAR_TOP, any activities above an
		// existing MainActivity in the task are closed.
		ActivityRoute route = new ActivityRoute();
		route.targetClass = MainActivity.class;
		route.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
		return route;
	}

	public static ContextAction createPrimaryRoute() {
		// The transition flag is set as soon as the route is built, so it is already on even if
		// the returned action is never run.
		PageTransition.enabled = true;
		return ActivityNavigator.set(MemberSettingCardFragment.class);
	}

	public static ContextAction createQueryRoute() {
		return ActivityNavigator.set(QueryFragment.class);
	}

	public static ContextAction createAccountRoute() {
		// Tablets get a direct fragment route; other devices get a PageNavigator login target that
		// names the fragment by class name and passes no extras.
		if (StringUtils.isTablet()) {
			return FormatUtils.createRoute(MyLocationBooksFragment.class);
		} else {
			return PageNavigator.loginTarget(MyLocationBooksFragment.class.getName(), null);
		}
	}

	public static ContextAction createItemRoute() {
		return FormatUtils.createRoute(RegularOrderFragment.class);
	}

	public static ContextAction createPrimaryWebRoute() {
		return FormatUtils.createRoute(PrimaryWebFragment.class);
	}

	public static ContextAction createPositionRoute(final String query) {
		// The query must hold at least five comma-separated values or parts[4] throws
		// ArrayIndexOutOfBoundsException. split drops trailing empty strings, so "a,b,c,d," yields
		// only four parts and fails; values after the fifth are ignored.
		final String[] parts = query.split(",");

		final Bundle b = new Bundle();
		// The five parts fill the position URL format from AdIdProvider in order; the result is
		// the only extra the PositionWebFragment route gets.
		final String url = String.format(AdIdProvider.getPositionUrlFormat(),
				parts[0], parts[1], parts[2], parts[3], parts[4]);
		b.putString(EXTRA_URL, url);
		return createContentRedirectRoute(PositionWebFragment.class, b);
	}

	public static ContextAction createH5Route(String url) {
		// Same tablet split as createAccountRoute, but the URL bundle is passed on both branches.
		final Bundle b = FormatUtils.bundleOf(EXTRA_URL, url);
		if (StringUtils.isTablet()) {
			return createContentRedirectRoute(WebViewContentFragment.class, b);
		} else {
			return PageNavigator.loginTarget(WebViewContentFragment.class.getName(), b);
		}
	}

	public static ContextAction createProductRoute(int salePageId) {
		// A normal product page has no hidden-product hash code, so the code argument is null.
		return createProductPageRoute(salePageId, null, SalePageKindDef.Normal.toString());
	}

	public static ContextAction createProductPageRoute(int salePageId, String hiddenProductHashCode, String salePageKindDef) {
		// Every argument key is written, even the null search text and the false cart flag, so the
		// activity sees the same key set on each normal product route.
		final Bundle b = new Bundle();
		b.putInt(ARG_SALE_PAGE_ID, salePageId);
		b.putString(ARG_CODE, hiddenProductHashCode);
		b.putString(ARG_SALE_PAGE_KIND_DEF, salePageKindDef);
		b.putString(ARG_SEARCH_TEXT, null);
		b.putBoolean(ARG_IS_SHOPPING_CART, false);

		// Set before the route is returned, as in createPrimaryRoute, so the flag is on before the
		// caller runs the route.
		PageTransition.enabled = true;
		ActivityRoute route = new ActivityRoute();
		route.targetClass = ProductPageActivity.class;
		route.extras = b;
		return route;
	}

	//隱藏商品
	public static ContextAction createHiddenProductRoute(String hiddenProductHashCode) {
		// A hidden product is identified by its hash code and the Hidden kind; -1 fills the id
		// slot because no real sale page id is known here.
		return createProductPageRoute(-1, hiddenProductHashCode, SalePageKindDef.Hidden.toString());
	}

	public static ContextAction createContentRoute(Bundle b) {
		// The caller's bundle is handed to WebFragment as it is; the caller must already have put
		// the URL under the URL extra key.
		return createContentRedirectRoute(WebFragment.class, b);
	}

	public static ContextAction createUrlRoute(String url) {
		// Mirrors createH5Route, with LocationWebFragment as the target on both branches.
		final Bundle b = FormatUtils.bundleOf(EXTRA_URL, url);
		if (StringUtils.isTablet()) {
			return createContentRedirectRoute(LocationWebFragment.class, b);
		} else {
			return PageNavigator.loginTarget(LocationWebFragment.class.getName(), b);
		}
	}

	public static ContextAction createShopWebRoute(int shopId) {
		final Bundle b = new Bundle();
		// The shop id and the constant 1 fill the shop web URL format from AdIdProvider, in that
		// order.
		b.putString(EXTRA_URL, String.format(AdIdProvider.getShopWebUrl(), shopId, 1));
		return createContentRedirectRoute(ShopWebFragment.class, b);
	}

	public static ContextAction createOrderRoute(String query) {
		// The query needs at least three comma-separated values or parts[2] throws; for "x,y,z"
		// the three values fill the order URL format in order, and any further parts are ignored.
		final String[] parts = query.split(",");

		final Bundle b = new Bundle();
		final String url = String.format(AdIdProvider.getOrderUrlFormat(), parts[0],
				parts[1], parts[2]);
		b.putString(EXTRA_URL, url);
		return createContentRedirectRoute(OrderWebFragment.class, b);
	}

	public static ContextAction createCartProductRoute(int salePageId, String hiddenProductHashCode, String salePageKindDef) {
		final Bundle b = new Bundle();
		// Same keys as the normal product route except the search text, with the cart flag set to
		// true.
		b.putBoolean(ARG_IS_SHOPPING_CART, true);
		b.putInt(ARG_SALE_PAGE_ID, salePageId);
		b.putString(ARG_CODE, hiddenProductHashCode);
		b.putString(ARG_SALE_PAGE_KIND_DEF, salePageKindDef);

		// Like createProductPageRoute, the transition flag is set at build time.
		PageTransition.enabled = true;
		ActivityRoute route = new ActivityRoute();
		route.targetClass = ProductPageActivity.class;
		route.extras = b;
		return route;
	}

	public static ContextAction createCartUrlRoute(String webUrl) {
		// The URL goes to WebFragment with the cart flag written as false.
		final Bundle b = new Bundle();
		b.putString(EXTRA_URL, webUrl);
		b.putBoolean(EXTRA_IS_OPEN_FROM_SHOPPING_CART, false);
		return createContentRedirectRoute(WebFragment.class, b);
	}

	public static ContextAction createCouponWebRoute(@NonNull String url, @NonNull String currentPageName) {
		// The ad id is appended to the caller's URL before it is stored; the page name travels
		// under the coupon key so the coupon web fragment can tell where it was opened from.
		final String adIdUrl = AdIdProvider.appendAdId(url);
		final Bundle b = new Bundle();
		b.putString(EXTRA_URL, adIdUrl);
		b.putBoolean(EXTRA_IS_OPEN_FROM_SHOPPING_CART, false);
		ShopApp.shopApi.getCouponStore();
		b.putString("arg_coupon_select_store_web_view_coupon", currentPageName);
		// The target fragment class is not fixed here; it comes from the coupon store's
		// getWebViewClass at the moment the route is built.
		return createContentRedirectRoute(ShopApp.shopApi.getCouponStore().getWebViewClass(), b);
	}

	public static ContextAction createWebHomeRoute() {
		final Bundle b = new Bundle();
		// The member page URL is built from the configured shop id each time the route is created.
		b.putString(EXTRA_URL, AdIdProvider.getMemberUrl(AppConfig.INSTANCE.getShopId()));
		return createContentRedirectRoute(MemberWebFragment.class, b);
	}

	public static ContextAction createFragmentRoute(Bundle b) {
		// The caller's bundle becomes the navigator's extras as it is, so the caller supplies any
		// URL or flags BlankWebFragment needs.
		ActivityNavigator navigator = ActivityNavigator.set(BlankWebFragment.class);
		navigator.extras = b;
		return navigator;
	}

	public static ContextAction createContentRedirectRoute(Class<?> target, Bundle extras) {
		// Pairs a target class and the caller's extras with the content redirect action string;
		// the bundle is stored by reference, not copied here.
		ContentRedirectRoute route = new ContentRedirectRoute();
		route.targetClass = target;
		route.action = "com.torlanix.CONTENT_REDIRECT";
		route.extras = extras;
		return route;
	}

	public static ContextAction createRewardPointRoute(final int tabPosition, final int acitivtyId) {
		final Bundle bundle = new Bundle();
		// The fragment is named by a string, so a renamed or moved RewardPointTabFragment breaks
		// this route without a compile error.
		bundle.putInt("tab", tabPosition);
		bundle.putInt("activityId", acitivtyId);
		ContextAction navigator = createPageRoute("com.torlanix.reward.RewardPointTabFragment", bundle);
		return navigator;
	}

	public static ContextAction createHistoryRoute() {
		// History mode is on, the category type is fixed to Shop and the list mode to s; no
		// category id is written, unlike the category and search routes.
		final Bundle b = FormatUtils.bundleOf("com.torlanix.extra.historyMode", true);
		b.putSerializable("com.torlanix.extra.categoryType", ShopType.Shop);
		b.putSerializable("com.torlanix.extra.listMode", ListMode.s);
		ActivityNavigator navigator = ActivityNavigator.set(HistoryFragment.class);
		navigator.extras = b;
		return navigator;
	}

	public static ActivityNavigator createPromotionRoute() {
		// Returns the concrete ActivityNavigator with no extras, so a caller can set its extras
		// field before running it.
		return ActivityNavigator.set(BrivaNorFragment.class);
	}

	/** A Fever Social event page, shown by the router's FeverSocialWebFragment route. */
	public static ContextAction createFsEventRoute(String url) {
		// The route metadata is composed once when the action is built; each run of the action
		// navigates with that same metadata.
		RouteMeta route = RouteComposer.compose(new FeverSocialWebFragmentArgs(url).toBundle(), "com.torlanix.base.router.args.FeverSocialWebFragment");
		// WrapperAction gets a factory that yields the context-taking function; Unit.INSTANCE
		// satisfies the Kotlin function type's return value.
		return new WrapperAction(() -> context -> {
			route.navigate(context);
			return Unit.INSTANCE;
		});
	}

	/** The staff board list, shown by the router's IxroRixListFragment route. */
	public static ContextAction createDiscoveryRoute() {
		// The args carry null and go through ArgsRouteBuilder rather than RouteComposer; running
		// is wrapped the same way as in createFsEventRoute.
		RouteMeta route = ArgsRouteBuilder.build(new IxroRixListFragmentArgs(null));
		return new WrapperAction(() -> context -> {
			route.navigate(context);
			return Unit.INSTANCE;
		});
	}

	public static ContextAction createActivityDetailRoute(int activityId) {
		// The id travels under the plain "activityId" key to an explicit ActivityDetailActivity
		// intent.
		final Bundle b = FormatUtils.bundleOf("activityId", activityId);
		ActivityRoute route = new ActivityRoute();
		route.targetClass = ActivityDetailActivity.class;
		route.extras = b;
		return route;
	}

	public static ContextAction createCategoryRoute(int categoryId, ShopType categoryType, ListMode listMode) {
		// The listMode argument is passed on, and the category list gets a null order.
		return createCategoryRouteWithOrder(categoryId, categoryType, listMode, null);
	}

	public static ContextAction createCategoryRouteWithOrder(int categoryId, ShopType categoryType, ListMode listMode, SalePageOrder order) {
		// The order may be null, as createCategoryRoute passes; putSerializable stores the null
		// and the key is still present.
		Bundle b = new Bundle();
		b.putInt("com.torlanix.extra.categoryId", categoryId);
		b.putSerializable("com.torlanix.extra.categoryType", categoryType);
		b.putSerializable("com.torlanix.extra.listMode", listMode);
		b.putSerializable("com.torlanix.extra.orderBy", order);
		ActivityNavigator navigator = ActivityNavigator.set(CategoryListFragment.class);
		navigator.extras = b;
		return navigator;
	}

	public static void openLayoutTemplate(Context context, int shopId, LayoutTemplateData data) {
		// The shop id and parcelable template data go to ContentFragmentHolderActivity under the
		// layout template action.
		Bundle b = new Bundle();
		b.putInt("com.torlanix.extra.shopId", shopId);
		b.putParcelable("com.torlanix.extra.layoutTemplateData", data);
		// A null context skips everything silently, with no exception and no navigation.
		if (context != null) {
			Intent i = new Intent(context, ContentFragmentHolderActivity.class);
			i.putExtras(b);
			i.setAction("com.torlanix.LAYOUT_TEMPLATE_TARGET");
			// In low memory, MainActivity is restarted first and the toast shown, then the target
			// is started, so the target is the last activity launched.
			if (StringUtils.isLowMemory()) {
				restartMainActivity(context);
				Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
				context.startActivity(i);
			} else {
				context.startActivity(i);
			}
		}
	}

	public static ContextAction createWorkRoute(String workId, String primaryId) {
		// Both ids are stored as strings, not numbers.
		Bundle b = FormatUtils.bundleOf("com.torlanix.extra.workId", workId, "com.torlanix.extra.primaryId", primaryId);
		ActivityNavigator navigator = ActivityNavigator.set(IxroRixDetailFragment.class);
		navigator.extras = b;
		return navigator;
	}

	public static ContextAction createSearchResultRoute(String keyword, int categoryId, ShopType categoryType, ListMode listMode, SearchOrder searchOrder, int shopId) {
		Bundle b = new Bundle();
		// History mode is written false, which separates a search result from the history route
		// that sets it true.
		b.putBoolean("com.torlanix.extra.historyMode", false);
		b.putString("com.torlanix.extra.searchWord", keyword);
		b.putInt("com.torlanix.extra.categoryId", categoryId);
		b.putSerializable("com.torlanix.extra.categoryType", categoryType);
		b.putSerializable("com.torlanix.extra.listMode", listMode);
		b.putSerializable("com.torlanix.extra.orderBy", searchOrder);
		b.putInt("com.torlanix.extra.shopId", shopId);
		ActivityNavigator navigator = ActivityNavigator.set(SearchResultFragment.class);
		navigator.extras = b;
		return navigator;
	}

	public static ContextAction createRouteWithLowercaseKey(String keyword, int id, String routePage) {
		// Only the keyword is lowercased; a null keyword throws NullPointerException before
		// PageNavigator is reached.
		return PageNavigator.infoModuleDetailTarget(keyword.toLowerCase(), id, routePage);
	}

	public static ContextAction createPageRoute(String name, Bundle b) {
		// Every string-named page route here goes through this with an empty second argument.
		return PageNavigator.pageTarget(name, "", b);
	}

	// 門市清單
	public static ContextAction createShopListRoute(final int shopId) {
		// The shop id is the only argument, under the shop list key.
		final Bundle b = FormatUtils.bundleOf("com.torlanix.o2oshop.shoplist.ShopId", shopId);
		ContextAction navigator = createPageRoute("com.torlanix.o2oshop.newlocation.O2OLocationListFragment", b);
		return navigator;
	}

	// 門市詳情
	public static ContextAction createShopDetailRoute(int shopId) {
		// The shop id is stored under the store detail key, not the key the shop list route uses.
		final Bundle b = FormatUtils.bundleOf("com.torlanix.o2oshop.shopDetail", shopId);
		ContextAction navigator = createPageRoute("com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment", b);
		return navigator;
	}

	public static ContextAction createNotifyTabRoute(NotifyTab tab) {
		final Bundle b = new Bundle();
		// The tab is stored as its toString() text rather than as the enum value.
		b.putString("com.torlanix.notifytab.tab", tab.toString());
		ActivityNavigator navigator = ActivityNavigator.set(NotifyTabFragment.class);
		navigator.extras = b;
		return navigator;
	}

	/**
	 * Show keyword product list
	 */
	public static void openSearchView(final Context context, String keyword, String searchType) {
		Bundle args = FormatUtils.bundleOf("com.torlanix.searchview.SEARCH_KEYWORD", keyword, "com.torlanix.searchview.SEARCH_TYPE", searchType);
		if (context != null) {
			// The activity is named by a string with setClassName, so the compiler does not check
			// that it exists; a null context does nothing.
			Intent i = new Intent().setClassName(context, "com.torlanix.search.SearchViewNavContentsActivity");
			i.putExtras(args);
			if (StringUtils.isLowMemory()) {
				restartMainActivity(context);
				Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
				context.startActivity(i);
			} else {
				context.startActivity(i);
			}
		}
	}

	public static void openWebPage(Context context, boolean needShowBack) {
		Bundle b = new Bundle();
		// The URL comes from AdIdProvider and the route runs at once; the back flag is passed to
		// MemberRightFragment.
		b.putString(EXTRA_URL, AdIdProvider.getWebPageUrl());
		b.putBoolean("com.torlanix.extra.is.need.show.back", needShowBack);
		ContentRedirectRoute route = (ContentRedirectRoute) createContentRedirectRoute(MemberRightFragment.class, b);
		route.run(context);
	}

	public static void openWebFragment(Context context) {
		// Same effect as running createPrimaryRoute, including setting the transition flag.
		PageTransition.enabled = true;
		ActivityNavigator.set(MemberSettingCardFragment.class).run(context);
	}

	public static void launchPrimaryPage(Context context) {
		// The cast holds only when FormatUtils.createRoute returns a ContentRedirectRoute; any
		// other ContextAction would throw ClassCastException here.
		ContentRedirectRoute route = (ContentRedirectRoute) createPrimaryWebRoute();
		route.run(context);
	}

	public static void launchSecondaryPage(Context context) {
		// The same cast rule applies to the SecondaryPageFragment route.
		ContentRedirectRoute route = (ContentRedirectRoute) FormatUtils.createRoute(SecondaryPageFragment.class);
		route.run(context);
	}

	public static void openURL(Context context, String url, boolean isOpenFromShoppingCart) {
		Bundle b = new Bundle();
		// Unlike createCartUrlRoute, the caller chooses the cart flag.
		b.putString(EXTRA_URL, url);
		b.putBoolean(EXTRA_IS_OPEN_FROM_SHOPPING_CART, isOpenFromShoppingCart);
		ContentRedirectRoute route = (ContentRedirectRoute) createContentRedirectRoute(WebFragment.class, b);
		route.run(context);
	}

	/**
	 * Show product list by shop category
	 */
	public static void openCategoryList(final Context context, int shopCategoryId, ListMode listMode) {

		// The category type is fixed to Shop, and no order key is written, unlike
		// createCategoryRouteWithOrder.
		Bundle args = FormatUtils.bundleOf("com.torlanix.extra.categoryId", shopCategoryId);
		args.putSerializable("com.torlanix.extra.categoryType", ShopType.Shop);
		args.putSerializable("com.torlanix.extra.listMode", listMode);

		ActivityNavigator navigator = ActivityNavigator.set(CategoryListFragment.class);
		navigator.extras = args;
		navigator.run(context);
	}

	/**
	 * Show product page
	 */
	public static void openProductPage(Context context, int salePageId) {
		((ActivityRoute) createProductPageRoute(salePageId, null, SalePageKindDef.Normal.toString())).run(context);
	}

	/**
	 * Show product page opened from the shopping cart
	 */
	public static void openCartProductPage(Context context, int salePageId) {
		((ActivityRoute) createCartProductRoute(salePageId, null, SalePageKindDef.Normal.toString())).run(context);
	}

	/**
	 * restart mainactivity
	 */
	public static void restartMainActivity(Context context) {
		// Used by the low-memory branches before they start their own target.
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void openYouTubeVideo(@NonNull Activity activity, @NonNull String videoName) {
		// The video name is the only extra; a null activity skips the launch.
		Bundle extras = FormatUtils.bundleOf("videoName", videoName);
		if (activity != null) {
			Intent i = new Intent(activity, YoutubePlayerActivity.class);
			i.putExtras(extras);
			if (StringUtils.isLowMemory()) {
				restartMainActivity(activity);
				Toast.makeText(activity, activity.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
				activity.startActivity(i);
			} else {
				activity.startActivity(i);
			}
		}
	}

	public static final void setItemDescription(View item, final int index) {
		// Example: with the label "Item" and index 3, the description is "Item2" when
		// hasHeaderItem is set and "Item3" when it is not; no space is inserted.
		if (hasHeaderItem) {
			item.setContentDescription(ShopApp.context.getString(R.string.content_des_sale_page_product) + (index - 1));
		} else {
			item.setContentDescription(ShopApp.context.getString(R.string.content_des_sale_page_product) + index);
		}
	}

	public static final void setTitleDescription(View item) {
		item.setContentDescription(ShopApp.context.getString(R.string.content_des_sale_page_title));
	}

	public static final void setDownloadButtonDescription(Button btn, int which) {
		// Only the positive and negative buttons get labels; any other value, such as the neutral
		// button, clears the description to null.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			btn.setContentDescription(ShopApp.context.getString(R.string.content_des_first_download_btn_get));
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			btn.setContentDescription(ShopApp.context.getString(R.string.content_des_first_download_btn_close));
		} else {
			btn.setContentDescription(null);
		}
	}

	public static void openConsumeRecord(Context context, ArrayList<MemberConsumeInfo> dataCars, ArrayList<MemberConsumeInfo> dataCarm, String data) {
		Bundle b = new Bundle();
		// Both lists and the title go to BrivanorConsumeRecordFragment under separate keys, and
		// the route runs immediately.
		b.putParcelableArrayList("brivanor.cosumerecord.custommember.data", dataCars);
		b.putParcelableArrayList("brivanor.cosumerecord.othermember.data", dataCarm);
		b.putString("brivanor.cosumerecord.title", data);
		ActivityNavigator navigator = ActivityNavigator.set(BrivanorConsumeRecordFragment.class);
		navigator.extras = b;
		navigator.run(context);
	}

	public static void openRewardLocation(Context context, int rewardGiftId, String rewardActivityName, String rewardImgUrl, String barcode, String barcodeType, int activityId) {
		Bundle b = new Bundle();
		// All six reward values are written under their own keys before the string-named page
		// route runs.
		b.putInt("reward.location.activity.gift.id", rewardGiftId);
		b.putString("reward.location.activity.name", rewardActivityName);
		b.putString("reward.location.activity.imgurl", rewardImgUrl);
		b.putString("reward.location.barcode", barcode);
		b.putString("reward.location.barcode.type", barcodeType);
		b.putInt("reward.location.activity.id", activityId);
		ContextAction navigator = createPageRoute("com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment", b);
		navigator.run(context);
	}

	/** The loyalty point rules, a page of the shop's web site. */
	public static void openLoyaltyPointRule(Context context) {
		Bundle b = new Bundle();
		// The rules URL is built over https from the configured website host, under the same
		// literal key as the URL extra.
		b.putString("com.torlanix.extra.url", "https://" + AppConfig.INSTANCE.getWebsiteHost() + "/V2/VipMember/LoyaltyPointInstruction");
		ActivityNavigator navigator = ActivityNavigator.set(LoyaltyPointRuleFragment.class);
		navigator.extras = b;
		navigator.run(context);
	}

	public static void openRewardPointGiftList(Context context, int myPoint, ArrayList<RewardPointGiftList> data, String activityName, int activityId) {
		Bundle b = new Bundle();
		// The point total, gift list, title and activity id are passed together and the route runs
		// at once.
		b.putInt("reward.point.gift.list.mypoint", myPoint);
		b.putParcelableArrayList("reward.point.gift.list.data", data);
		b.putString("reward.point.gift.list.title", activityName);
		b.putInt("reward.point.activity.id", activityId);
		ContextAction navigator = createPageRoute("com.torlanix.reward.RewardPointGiftListFragment", b);
		navigator.run(context);
	}

	public static void openMemberTierDialog(Context context, CrmMemberTier memberTier,
											CrmShopMemberCardData crmShopMemberCardData, boolean isShowMemberTierCalculateDescription) {
		Bundle b = new Bundle();
		// The tier, card data and the flag that controls the calculation text go to the member
		// level page.
		b.putParcelable("CrmMemberTier", memberTier);
		b.putParcelable("CrmShopMemberCardData", crmShopMemberCardData);
		b.putBoolean("IsShowMemberTierCalculateDescription", isShowMemberTierCalculateDescription);
		ContextAction navigator = createPageRoute("com.torlanix.brivanor.v2.level.MemberLevelFragment", b);
		navigator.run(context);
	}

	public static void openCalendarEvent(Context context,
										 String action,
										 SalePageWrapper salepage,
										 String begindate,
										 String enddate) {
		// The caller supplies the intent action; the event item MIME type is set on every call.
		Intent calIntent = new Intent(action);
		calIntent.setType("vnd.android.cursor.item/event");
		String title = salepage.getTitle();
		String eventTitle;
		// Only the title extra is shortened: a 20-character title becomes its first 15 characters
		// plus an ellipsis, while a title of 15 or fewer characters is kept whole; a null title
		// becomes empty.
		if (title != null) {
			eventTitle = title.toString();
			if (eventTitle.length() > 15) {
				eventTitle = eventTitle.substring(0, 15) + "…";
			}
		} else {
			eventTitle = "";
		}
		calIntent.putExtra(CalendarContract.Events.TITLE,
				context.getString(R.string.product_selling_event_title, eventTitle));
		// The description uses the full, untruncated title together with the shop name and the end
		// date string.
		calIntent.putExtra(CalendarContract.Events.DESCRIPTION,
				context.getString(R.string.product_selling_event_description, salepage.getShopName(), salepage.getTitle(), enddate));
		// begindate and enddate must be decimal number strings, or parseLong throws
		// NumberFormatException; the begin time is taken from begindate and the end time from
		// enddate.
		calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(begindate));
		calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(enddate));
		// The event is marked private and busy.
		calIntent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
		calIntent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
		context.startActivity(calIntent);
	}

	/**
	 * Parse notify message action type
	 */
	public static NotifyMessage parseNotifyMessage(Bundle data) {

		// Missing keys default to empty strings, so each action value below is non-null.
		String actionType = data.getString("o", "");
		String actionKey = data.getString("c", "");
		String actionName = data.getString("r", "");
		String actionCBD = data.getString("cbd", "");

		NotifyMessage message = new NotifyMessage();
		if (actionType != null && !actionType.isEmpty()) {
			// The type is lowercased before matching enum names, so "ABC" becomes "abc" and
			// matches only a constant named exactly abc.
			actionType = actionType.toLowerCase();
			ContentListType[] data2 = ContentListType.values();

			boolean find = false;
			// A linear scan decides whether the name exists, so an unknown type leaves the target
			// fields unset instead of letting valueOf throw IllegalArgumentException.
			for (ContentListType data1 : data2) {
				if (data1.name().equals(actionType)) {
					find = true;
					break;
				}
			}

			if (find) {
				message.TargetTypeCode = actionType;
				// The target is picked by ordinal, so PageTarget and ContentListType must keep
				// their constants in the same order; the third ContentListType constant maps to
				// the third PageTarget constant.
				message.TargetType = PageTarget.values()[ContentListType.valueOf(actionType).ordinal()].toString();
			}
		}

		// The key and trace name are copied even when the action type is unknown or empty.
		message.CustomField1 = actionKey;
		message.TraceFR = actionName;

		Type type = new TypeToken<HashMap<String, String>>() {}.getType();
		// The cbd JSON is parsed into a string map; Gson returns null for an empty string, so a
		// message without cbd gets a null map, and malformed JSON throws.
		message.Cbd = AdIdProvider.gson.fromJson(actionCBD, type);

		return message;
	}

	/**
	 * Reads the list mode from the "m" query parameter; null when absent or unknown
	 */
	public static ListMode parseCategoryType(String action) {
		// Stays null unless the query parameter exactly equals one of the three lowercased names.
		ListMode listModes = null;

		try {
			Uri uri = Uri.parse(action);
			String param = uri.getQueryParameter("m");
			if (ListMode.b.name().toLowerCase().equals(param)) {
				listModes = ListMode.b;
			} else if (ListMode.l.name().toLowerCase().equals(param)) {
				listModes = ListMode.l;
			} else if (ListMode.s.name().toLowerCase().equals(param)) {
				listModes = ListMode.s;
			}
		} catch (UnsupportedOperationException e) {

		} catch (NullPointerException e) {

		}

		return listModes;
	}

	public static void syncAuthCookies(Context context) {
		// uAUTH and AUTH are written only when stored; appVer is written on every call.
		String uAuth = getUauthCookie(context);
		if (uAuth != null) {
			setAuthCookies("uAUTH", uAuth, context);
		}
		String auth = CookiePreferences.getInstance(context).getAuthToken();
		if (auth != null) {
			setAuthCookies("AUTH", auth, context);
		}
		setAuthCookies("appVer", AppConfig.INSTANCE.getAppVersion(), context);
	}

	public static HashMap<String, String> parseCookies(String url) {
		// The cookie string is split on "; " and each pair on its first "=", so "k=a=b" maps k to
		// "a=b" and a bare "flag" maps to an empty value; a repeated name keeps its last value.
		CookieManager cookieManager = CookieManager.getInstance();
		String cookies = cookieManager.getCookie(url);
		HashMap<String, String> cookieMap = new HashMap<String, String>();
		if (cookies == null || cookies.isEmpty()) {
			return cookieMap;
		} else {
			String[] kvStrings = cookies.split("; ");
			for (String keyvalue : kvStrings) {
				String[] kv = keyvalue.split("=", 2);
				cookieMap.put(kv[0], kv.length > 1 ? kv[1] : "");
			}
		}
		return cookieMap;
	}

	public static String buildCookieString(String key, String value, String domain, String path) {
		HttpCookie kv = new HttpCookie(key, value);
		// The cookie text comes from HttpCookie.toString with version 0.
		kv.setVersion(0);
		kv.setDomain(domain);
		kv.setPath(path);
		return kv.toString();
	}

	public static String buildCookieHeader(Context context) {
		// Each entry is passed as key, "=", value and ";" pieces; uAUTH and AUTH appear only when
		// stored, while appVer, lang and currency are always added.
		StringBuilder sb = new StringBuilder();
		String uauth = getUauthCookie(context);
		if (uauth != null) {
			FormatUtils.appendParts(sb, "uAUTH", "=", uauth, ";");
		}
		String auth = CookiePreferences.getInstance(context).getAuthToken();
		if (auth != null) {
			FormatUtils.appendParts(sb, "AUTH", "=", auth, ";");
		}
		FormatUtils.appendParts(sb, "appVer", "=", AppConfig.INSTANCE.getAppVersion(), ";");
		FormatUtils.appendParts(sb, "lang", "=", LocaleManager.getSelectedLanguage(context), ";");
		FormatUtils.appendParts(sb, "currency", "=", LocaleManager.getSelectedCurrency(context), ";");
		return sb.toString();
	}

	public static void setAuthCookies(String key, String value, Context context) {
		// The default and secondary domains are always written; the extra and other domains only
		// when configured non-empty, so one key causes up to four setCookies calls.
		setCookies(AdIdProvider.getDefaultCookieDomain(), key, value, AppConfig.INSTANCE.getMainDomain(), "/", context);
		setCookies(AdIdProvider.getSecondaryCookieDomain(), key, value, AppConfig.INSTANCE.getAlternateDomain(), "/", context);
		if (!AppConfig.INSTANCE.getExtraDomain().isEmpty()) {
			setCookies(AppConfig.INSTANCE.getExtraDomain(), key, value, AppConfig.INSTANCE.getExtraDomain(), "/", context);
		}
		if (!AppConfig.INSTANCE.getOtherDomain().isEmpty()) {
			setCookies(AppConfig.INSTANCE.getOtherDomain(), key, value, AppConfig.INSTANCE.getOtherDomain(), "/", context);
		}
	}

	public static void setCookies(String url, String key, String value,
								  String domain, String path, Context context) {
		CookieManager cookieManager = CookieManager.getInstance();
		// Each call writes three cookies, the key plus lang and currency, so one syncAuthCookies
		// run with three keys rewrites lang and currency three times per domain.
		cookieManager.setCookie(url, buildCookieString(key, value, domain, path));
		cookieManager.setCookie(url, buildCookieString("lang", LocaleManager.getSelectedLanguage(context), domain, path));
		cookieManager.setCookie(url, buildCookieString("currency", LocaleManager.getSelectedCurrency(context), domain, path));
	}

	public static String getUauthCookie(Context context) {
		// Returns null when the token was never stored, which is what hasUauthCookie tests.
		return CookiePreferences.getInstance(context).prefs.getString(KEY_COOKIE_UAUTH, null);
	}


	public static boolean hasUauthCookie(Context context) {
		return getUauthCookie(context) != null;
	}

	public static void openDeepLink(Activity activity, String taregetUrl) {
		FacebookManager.getInstance().shareLink(activity, taregetUrl);
	}

	public static Intent createMarketIntent(Activity activity) {
		String marketUrl = "market://details?id=" + activity.getPackageName();
		return new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
	}

	public static void openAppSettings(Activity activity, int requestCode) {
		// Opens this package's details page in system settings; the request code comes back to the
		// calling activity.
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivityForResult(intent, requestCode);
	}

	public static boolean isRefUrl(String url, boolean checkOwner) {
		URI u;
		try {
			// A malformed URL throws IllegalArgumentException here and the method returns false.
			u = URI.create(url);
		} catch (IllegalArgumentException e) {
			return false;
		}

		// Opaque URIs have no path and give false.
		if (u == null || u.getPath() == null) {
			return false;
		}

		String path = u.getPath();
		Pattern pattern;
		if (checkOwner) {
			// The path must be /ref/ in any letter case, then the number (the configured shop id
			// when checkOwner is set, any digits otherwise), then nothing, "/" or "/" followed by
			// non-space text. For shop 123: "/Ref/123" and "/ref/123/x" match, while "/ref/1234"
			// does not, because matches() needs the whole path.
			pattern = Pattern.compile("/[Rr][Ee][Ff]/" + AppConfig.INSTANCE.getShopId() + "(/|/\\S*|)");
		} else {
			pattern = Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)");
		}
		Matcher match = pattern.matcher(path);
		return match.matches();
	}

	public static void openMainActivity(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP delivers the intent to an existing MainActivity instead of
			// recreating it; a null context skips the launch.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (StringUtils.isLowMemory()) {
				restartMainActivity(context);
				Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
				context.startActivity(intent);
			} else {
				context.startActivity(intent);
			}
		}
	}

	public static void openLargePictures(Context context, ArrayList<String> urls, int position, LargePicturePagerActivity.PictureDescription pd, int requestCode) {
		// The context must be an Activity because it is cast for startActivityForResult; the image
		// list, start index and description go in as extras.
		Bundle b = new Bundle();
		b.putStringArrayList("com.torlanix.product.extra.imageUrls", urls);
		b.putInt("com.torlanix.product.extra.imageIndex", position);
		b.putParcelable("com.torlanix.product.extra.pictureDescription", pd);
		Intent intent = new Intent(context, LargePicturePagerActivity.class);
		intent.putExtras(b);
		if (StringUtils.isLowMemory()) {
			restartMainActivity(context);
			Toast.makeText(context, context.getText(R.string.low_memory), Toast.LENGTH_SHORT).show();
			((Activity)context).startActivityForResult(intent, requestCode);
		} else {
			((Activity)context).startActivityForResult(intent, requestCode);
		}
	}

	public static ContextAction createCustomPageRoute(String customPageHashCode) {
		// The custom page hash code is the only argument to CustomPageFragment.
		Bundle b = FormatUtils.bundleOf("CustomPageHashCode", customPageHashCode);

		ActivityNavigator navigator = ActivityNavigator.set(CustomPageFragment.class);
		navigator.extras = b;
		return navigator;
	}

	public static ContextAction createHiddenSalePageRoute(String routeWhat) {
		// The hash code goes to HiddenPageFragment, a different screen from the hidden product
		// route built by createHiddenProductRoute.
		Bundle b = FormatUtils.bundleOf("HiddenSalePageHashCode", routeWhat);

		ActivityNavigator navigator = ActivityNavigator.set(HiddenPageFragment.class);
		navigator.extras = b;
		return navigator;
	}

	// 門市列表
	public static void openO2oShopList(Context context, ArrayList<LocationListDataList> o2oShop, String info) {
		// The store list and type text go to the string-named map fragment, which runs
		// immediately.
		Bundle b = new Bundle();
		b.putParcelableArrayList("com.torlanix.o2oshop.shopList", o2oShop);
		b.putString("shopType", info);
		ContextAction navigator = createPageRoute("com.torlanix.o2oshop.dotNet.CustomMapFragment", b);
		navigator.run(context);
	}

	public static void showAlertDialog(Context context, String title, String message, String positiveText,
									   DialogInterface.OnClickListener positiveListener, String negativeText,
									   DialogInterface.OnClickListener negativeListener,
									   DialogInterface.OnCancelListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// An empty title or message is simply not set, so no empty title area is added.
		if (!StringUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!StringUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		// An empty positive label falls back to the OK string; a negative button is shown only
		// when negative text is given, and the dialog cannot be dismissed by back or outside taps.
		builder.setPositiveButton(StringUtils.isEmpty(positiveText) ? context.getString(R.string.ok) : positiveText, positiveListener);
		if (!StringUtils.isEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		builder.setOnCancelListener(cancelListener);
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Finds the value whose toString() matches the name, ignoring case
	 */
	@Nullable
	public static <T> T findEnumByName(@Nullable String name, @NonNull T[] values) {
		// A null name returns null; otherwise the first value whose lowercased toString equals the
		// lowercased name wins, so "ABC" matches a value printing as "Abc".
		if (name != null) {
			for (T value : values) {
				if (value.toString().toLowerCase().equals(name.toLowerCase())) {
					return value;
				}
			}
		}
		return null;
	}

}
