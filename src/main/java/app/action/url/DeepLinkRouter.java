/*
 * Turns navigation targets from three sources into ContextAction objects the app can run: notify
 * messages, CMS layout template entries and raw URLs. resolveMessage maps a message's TargetType
 * to a PageTarget and switches on its ordinal, and resolveLayoutTemplate does the same with
 * CmsType; both hand link targets on to resolveUrl. resolveUrl checks its input in a fixed order:
 * tel: links, then a scheme whitelist, then a redirect whitelist for external apps, then whether
 * the host belongs to the shop's domains, and finally a long chain of path regexes. The two
 * whitelists are static lists on AppConfig that are filled lazily from ConfigHolder JSON whenever
 * they are found empty. Many branches choose between two route styles by calling
 * StringUtils.isNewNavigation.
 */
package app.action.url;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.google.gson.reflect.TypeToken;
import com.torlanix.activity.ActivityDetailActivity;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTargetInfo;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.redirectwhitelist.WhitelistInfo;

import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.shop.base.config.ConfigHolder;
import o2.ShopPlatform;
import app.cms.config.external.ExternalAppType;
import app.model.pagetype.CmsType;
import app.bridge.Result;
import app.bridge.action.ContextAction;
import app.util.DialAction;
import app.util.Logger;
import app.util.ShopType;
import app.navigation.FragmentSwitcher;
import app.navigation.PageNavigator;
import app.theme.UiStylesKt;
import com.torlanix.R;
import app.galdatec.dialog.MemberLocationUpdater;
import app.zenmetix.MemberSettingCardFragment;
import app.brivanor.data.BrivaNorFragment;
import app.ui.notify.NotifyTab;
import app.ui.radio.AppLogger;
import app.ui.radio.Navigator;
import app.web.UrlUtils;
import app.salepage.category.CategoryListFragment;
import app.salepage.category.SalePageOrder;
import app.salepage.category.SearchOrder;
import app.shop.special.SpecialUrlAction;
import app.web.BlankWebFragment;
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment;
import com.torlanix.web.MyTradesOrderDetailFragment;
import com.torlanix.web.MyInvoiceDetailV2Fragment;
import com.torlanix.web.PrivacyFragment;
import com.torlanix.web.ShoppingGuideFragment;
import com.torlanix.web.MyInvoiceDetailFragment;
import app.shop.web.QuestionInsertFragment;
import app.web.RedirectType;
import com.torlanix.web.RegularOrderFragment;
import com.torlanix.web.MyTradesOrderDetailV2Fragment;
import app.web.ThirdPartyPaymentFragment;
import app.ui.query.QueryFragment;
import app.ui.net.AdIdProvider;
import app.ui.route.ActivityRoute;
import app.util.string.FormatUtils;
import app.types.ListMode;
import app.types.PageTarget;
import util.StringUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no instance state apart from one static constant. Every method reads settings from
 * AppConfig.ApiSettings and builds routes through Navigator and PageNavigator, so a single
 * instance can serve any number of calls.
 */
public class DeepLinkRouter implements Result {

    // optional official path prefix of the shop web paths
    private static final String OFFICIAL_PATH_PREFIX = "(/v2/official|)";

    static {
        DeepLinkRouter.class.toString();
    }

    /**
     * find which id by given pattern and group (id or code)
     * @param patternPart pattern string
     * @param groupNum group number
     * @param originPath original url path
     * @return object id
     */
    public static int findGroupId(String patternPart,
            int groupNum,
            String originPath) {

        // Uses find rather than matches, so the first match anywhere in the path counts. For
        // example, "/(\\d+)/{0,1}" on "/salepage/index/123" captures "123". A digit run outside
        // int range, such as 3000000000, makes Integer.valueOf throw NumberFormatException, which
        // propagates to the caller.
        Pattern pattern = Pattern.compile(patternPart);
        Matcher matcher = pattern.matcher(originPath);

        if (matcher.find()) {
            new StringBuilder("id: ").append(Integer.valueOf(matcher.group(groupNum))).toString();
            return Integer.valueOf(matcher.group(groupNum));
        }
        // A sentinel that isValidId tests against. Patterns built from \d+ carry no minus sign, so
        // a parsed id can never equal it.
        return -999;
    }

    /**
     * Wraps an already built fragment so that it is shown in the main content frame in AddStack
     * mode. resolveLayoutTemplate uses it for the category and location-list targets.
     */
    public final FragmentSwitcher wrapFragmentAction(Fragment fragment) {
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
        fragmentSwitcher.fragment = fragment;
        fragmentSwitcher.containerId = ViewIds.content_frame;
        fragmentSwitcher.mode = FragmentSwitcher.Mode.AddStack;
        return fragmentSwitcher;
    }

    /**
     * For LayoutTemplate
     *
     * @param targetInfo target info of the layout
     * @return ListMode
     */
    public final ListMode parseListMode(LayoutTargetInfo targetInfo) {
        // Reads the single character at index 6 of targetProperty as the list-mode code. A
        // property shorter than seven characters throws StringIndexOutOfBoundsException to the
        // caller. A null targetInfo or property yields null, which is passed on to
        // CategoryListFragment.newInstance.
        if (targetInfo != null && targetInfo.getTargetProperty() != null) {
            return ListMode.getListMode(targetInfo.getTargetProperty().substring(6, 7));
        }
        return null;
    }

    /**
     * For LayoutTemplate
     *
     * @param targetInfo target info of the layout
     * @return SalePageOrder
     */
    public final SalePageOrder parseOrderType(LayoutTargetInfo targetInfo) {
        // Reads the single character at index 2 of targetProperty and looks it up by name in
        // SalePageOrder. A character that names no constant makes valueOf throw
        // IllegalArgumentException, which resolveLayoutTemplate catches and turns into a null
        // action. The property must be at least three characters long.
        if (targetInfo != null && targetInfo.getTargetProperty() != null) {
            return SalePageOrder.valueOf(
                    targetInfo.getTargetProperty().substring(2, 3)
            );
        }
        return null;
    }

    /**
     * find match Action object for the target of a notify message
     *
     * @param notifyMessage notify message
     * @return ContextAction object, or null when no action matches
     */
    public ContextAction resolveMessage(final NotifyMessage notifyMessage) {
        // Any exception inside is logged to the crash logger and the method returns null. A
        // missing field1, a non-numeric id or a comma list with too few parts therefore gives no
        // action instead of a crash.
        try {
            if (notifyMessage != null && notifyMessage.TargetType != null) {

                // An unknown TargetType gives a null enum, and the method returns null at once,
                // without reaching the question-form fallback.
                final PageTarget findEnum = Navigator.findEnumByName(
                        notifyMessage.TargetType, PageTarget.values()
                );

                if (findEnum == null) return null;

                // Depending on the target, field1 holds an id, a code, a URL or a comma-separated
                // list. Only case 42 reads field2.
                String field1 = notifyMessage.CustomField1;
                String field2 = notifyMessage.CustomField2;

                // cases follow the declaration order of PageTarget
                switch (findEnum.ordinal()) {
                    case 0:
                        // Ordinals 0 and 1 differ only in the ShopType passed to the category
                        // route. Both read the category id from field1.
                        return Navigator.createCategoryRoute(AppLogger.parseId(field1), ShopType.Shop, null);

                    case 1:
                        return Navigator.createCategoryRoute(AppLogger.parseId(field1), ShopType.Mall, null);

                    case 2:
                        return Navigator.createNotifyTabRoute(NotifyTab.NormalMessage);

                    case 3:
                        // id 或 code
                        if (field1.trim().matches("(\\d+)")) {
                            String regexPattern = "(\\d+)";
                            // After the full-match check, find always captures the whole number. A
                            // value too large for an int throws and ends in null through the outer
                            // catch.
                            int productId = findGroupId(regexPattern, 1, field1.trim());
                            if (isValidId(productId)) {
                                return Navigator.createProductRoute(productId);
                            }
                            // Leaves the switch, so the question form after it is opened.
                            break;
                        }
                        // The class [\\d\\S&&[^/]] is an intersection, so it accepts any
                        // non-whitespace character except '/'. "AB12cd" matches it, while anything
                        // containing a space or a slash does not.
                        if (field1.trim().matches("([\\d\\S&&[^/]]+)")) {
                            // A code is parsed as a relative URI, so its path is usually the code
                            // itself, and anything from '#' or '?' onward is dropped. A code that
                            // contains ':' parses with a scheme and no path, and the matcher then
                            // throws on null, which ends in a null action.
                            String path = URI.create(field1.trim()).getPath();
                            String regexPattern = "([\\d\\S&&[^/]]+)";
                            Pattern pattern = Pattern.compile(regexPattern);
                            Matcher matcher = pattern.matcher(path);
                            // group() with no index returns the whole match, which here is the
                            // first run of characters that are neither '/' nor whitespace.
                            if (matcher.find()) {
                                return Navigator.createHiddenProductRoute(matcher.group());
                            }
                        }
                        // A product code with no match also ends in the question form after the
                        // switch.
                        break;

                    case 4:
                        // Breaks straight to the question form.
                        break;

                    case 5:
                        // The new navigation gets a dedicated query route. The old one opens
                        // QueryFragment by class name with no arguments.
                        if (StringUtils.isNewNavigation()) {
                            return Navigator.createQueryRoute();
                        }
                        return Navigator.createPageRoute(QueryFragment.class.getName(), null);

                    case 6: {
                        // The cast assumes createMainRoute returns an ActivityRoute; any other
                        // type throws ClassCastException, which is caught and gives null.
                        // clearTask is set so that the main screen starts a fresh task.
                        ActivityRoute goToApp = (ActivityRoute) Navigator.createMainRoute();
                        goToApp.clearTask = true;

                        return goToApp;
                    }

                    case 8:
                        // field1 is only the short code, which is appended to a fixed short-link
                        // host to form the full URL.
                        return Navigator.createCartUrlRoute("https://goo.gl/" + field1);

                    case 9:
                        // Ignores both custom fields and always lists locations for the configured
                        // shop.
                        return Navigator.createShopListRoute(AppConfig.ApiSettings.getShopId());

                    case 10:
                        // The one case that checks field1 for null or empty itself, returning null
                        // instead of relying on the outer catch.
                        if (!StringUtils.isNullOrEmpty(field1)) {
                            return PageNavigator.shopCouponDetailTarget(AppLogger.parseId(field1), false);
                        }
                        return null;

                    case 11:
                        return PageNavigator.couponListTarget("store");

                    case 12:
                        // The route key is the lowercased enum name. Renaming the PageTarget
                        // constant therefore changes the key sent to the route. Ordinals 12, 13
                        // and 14 differ only in the CmsType whose content key is passed.
                        return Navigator.createRouteWithLowercaseKey(
                                findEnum.name().toLowerCase(),
                                AppLogger.parseId(field1),
                                AppConfig.ApiSettings.getContentKey(CmsType.Article)
                        );

                    case 13:
                        return Navigator.createRouteWithLowercaseKey(
                                findEnum.name().toLowerCase(),
                                AppLogger.parseId(field1),
                                AppConfig.ApiSettings.getContentKey(CmsType.Video)
                        );

                    case 14:
                        return Navigator.createRouteWithLowercaseKey(
                                findEnum.name().toLowerCase(),
                                AppLogger.parseId(field1),
                                AppConfig.ApiSettings.getContentKey(CmsType.Album)
                        );

                    case 15: {
                        if (StringUtils.isNewNavigation()) {
                            return Navigator.createOrderRoute(field1);
                        }
                        // Old navigation expects field1 as a list of at least three
                        // comma-separated parts, which fill the order URL format in order. For
                        // "a,b,c" the call is format(fmt, "a", "b", "c"); fewer parts throw
                        // ArrayIndexOutOfBoundsException and end in null. The route requires
                        // login.
                        String[] params = field1.split(",");
                        Bundle bundle = new Bundle();
                        bundle.putString("com.torlanix.extra.url",
                                String.format(AdIdProvider.getOrderUrlFormat(), params[0], params[1], params[2]));
                        return PageNavigator.loginTarget(MyTradesOrderDetailFragment.class.getName(), bundle);
                    }

                    case 16: {
                        // Both branches store the same store web URL under "extraUrl". Only the
                        // route type differs, and the old one goes through the login target.
                        if (StringUtils.isNewNavigation()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("extraUrl", AdIdProvider.getStoreWebUrl(field1));
                            return Navigator.createContentRedirectRoute(MyTradesOrderDetailV2Fragment.class, bundle);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("extraUrl", AdIdProvider.getStoreWebUrl(field1));
                        return PageNavigator.loginTarget(MyTradesOrderDetailV2Fragment.class.getName(), bundle);
                    }

                    case 17: {
                        if (StringUtils.isNewNavigation()) {
                            // The new navigation passes field1 through unchanged. The old one
                            // below needs five comma-separated parts for the position URL format.
                            return Navigator.createPositionRoute(field1);
                        }
                        String[] params = field1.split(",");
                        Bundle bundle = new Bundle();
                        bundle.putString("com.torlanix.extra.url",
                                String.format(AdIdProvider.getPositionUrlFormat(),
                                        params[0], params[1], params[2], params[3], params[4]));
                        return Navigator.createPageRoute(MyInvoiceDetailFragment.class.getName(), bundle);
                    }

                    case 18: {
                        // The first part's two-letter prefix picks the query key, compared
                        // case-insensitively: "ts" uses tsCode and "tm" uses tmCode. The third
                        // part is the path and the second is the source, so "TS123,app,/inv" gives
                        // "/inv?tsCode=TS123&source=app". Any other prefix leaves the query empty,
                        // and fewer than three parts throw.
                        String[] params = field1.split(",");
                        String query = "";
                        if (params[0].regionMatches(true, 0, "ts", 0, 2)) {
                            query = String.format("%s?tsCode=%s&source=%s", params[2], params[0], params[1]);
                        } else if (params[0].regionMatches(true, 0, "tm", 0, 2)) {
                            query = String.format("%s?tmCode=%s&source=%s", params[2], params[0], params[1]);
                        }
                        // The same invoice URL reaches both branches. The old branch calls
                        // getInvoiceWebUrl again with the same query.
                        String invoiceUrl = AdIdProvider.getInvoiceWebUrl(query);
                        if (StringUtils.isNewNavigation()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("com.torlanix.extra.url", invoiceUrl);
                            return Navigator.createContentRedirectRoute(MyInvoiceDetailV2Fragment.class, bundle);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("com.torlanix.extra.url", AdIdProvider.getInvoiceWebUrl(query));
                        return Navigator.createPageRoute(MyInvoiceDetailV2Fragment.class.getName(), bundle);
                    }

                    case 19:
                        // Integer.valueOf throws on a non-numeric or empty field1, which ends in
                        // null. The source tag "arg_from_other" marks the coupon as opened from
                        // somewhere other than a promotion.
                        return PageNavigator.couponProductTarget(
                                Integer.valueOf(field1).intValue(),
                                0L,
                                "arg_from_other"
                        );

                    case 20:
                        return PageNavigator.myCouponTarget();

                    case 21:
                        return PageNavigator.couponListTarget();

                    case 22:
                        return PageNavigator.hotsaleTarget();

                    case 24:
                        // Searches the configured shop for the keyword in field1 with a fixed list
                        // mode and order. The -1 argument is passed unchanged.
                        return Navigator.createSearchResultRoute(field1, -1, ShopType.Shop, ListMode.s,
                                SearchOrder.c, AppConfig.ApiSettings.getShopId());

                    case 25:
                        return PageNavigator.infoModuleListTarget(CmsType.Article, AppConfig.ApiSettings.getContentKey(CmsType.Article));

                    case 26:
                        return PageNavigator.infoModuleListTarget(CmsType.Video, AppConfig.ApiSettings.getContentKey(CmsType.Video));

                    case 27:
                        return PageNavigator.infoModuleListTarget(CmsType.Album, AppConfig.ApiSettings.getContentKey(CmsType.Album));

                    case 28:
                        return PageNavigator.promotionTarget(
                                Integer.valueOf(field1),
                                false
                        );

                    case 29:
                        return PageNavigator.promotionListTarget();

                    case 30: {
                        // Builds the activity route by hand instead of going through Navigator.
                        // The detail activity receives the parsed id under "activityId".
                        Bundle bundle = new Bundle();
                        bundle.putInt("activityId", AppLogger.parseId(field1));
                        ActivityRoute activityAction = new ActivityRoute();
                        activityAction.targetClass = ActivityDetailActivity.class;
                        activityAction.extras = bundle;
                        return activityAction;
                    }

                    case 31: {
                        // The analytics event is sent before any route is built, in both
                        // navigation modes. It is sent even when the id parse that follows fails.
                        GaEventTracker.trackCategoryEventWithLabel(
                                ShopApp.context.getString(StringResources.ga_category_reward_point),
                                ShopApp.context.getString(StringResources.ga_action_push_press),
                                ShopApp.context.getString(StringResources.ga_label_receive_and_click_notify_sms)
                        );
                        if (StringUtils.isNewNavigation()) {
                            // The new navigation parses with Integer.valueOf, which throws on bad
                            // input. The old one uses AppLogger.parseId under the
                            // "rewardpoint.activity.id" key.
                            return Navigator.createRewardPointRoute(0, Integer.valueOf(field1));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("rewardpoint.activity.id", AppLogger.parseId(field1));
                        return Navigator.createPageRoute("com.torlanix.reward.RewardPointTabFragment", bundle);
                    }

                    case 32:
                        return PageNavigator.myCouponListTarget("store");

                    case 33:
                        if (StringUtils.isNewNavigation()) {
                            return Navigator.createPromotionRoute();
                        }
                        return Navigator.createPageRoute(BrivaNorFragment.class.getName(), new Bundle());

                    case 34:
                        if (StringUtils.isNewNavigation()) {
                            return PageNavigator.brivanorLoyaltyPointTarget();
                        }
                        return PageNavigator.loginTarget("com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment", new Bundle());

                    case 35:
                        if (StringUtils.isNewNavigation()) {
                            return Navigator.createItemRoute();
                        }
                        return PageNavigator.loginTarget(RegularOrderFragment.class.getName(), new Bundle());

                    case 36: {
                        // Tries to map the URL to an in-app page first. Only when resolveUrl gives
                        // null, for example for a foreign host, is the URL opened through the cart
                        // URL route.
                        ContextAction action = resolveUrl(field1);
                        if (action != null) {
                            return action;
                        }
                        return Navigator.createCartUrlRoute(field1);
                    }

                    case 37:
                        // When the custom page id is the one MemberLocationUpdater reports as the
                        // selected retail store, the retail store entry opens instead of the
                        // custom page.
                        if (new MemberLocationUpdater(ShopApp.context).isRetailStoreSelected(field1)) {
                            return PageNavigator.retailStoreEntryTarget();
                        }
                        return Navigator.createCustomPageRoute(field1);

                    case 38:
                        return Navigator.createHiddenSalePageRoute(field1);

                    case 39:
                        return PageNavigator.newPromotionTarget(
                                Integer.valueOf(field1),
                                false
                        );

                    case 40:
                    case 41:
                        return Navigator.createUrlRoute(field1);

                    case 42:
                        // Only the last two arguments are filled: field2 comes before field1. The
                        // first three stay null.
                        return PageNavigator.loginTarget(
                                null,
                                null,
                                null,
                                field2,
                                field1
                        );

                    case 43:
                    case 44:
                    case 46:
                    case 47:
                    case 50:
                        // Five ordinals share one handler, and each passes field1 unchanged to the
                        // pay-ready cart target.
                        return PageNavigator.shoppingCartPayReadyTarget(field1);

                    case 45: {
                        RedirectType type = RedirectType.JKOPay;
                        // The fragment receives the redirect type as the literal string and the
                        // raw field1 payload under two fixed keys.
                        Bundle payBundle = new Bundle();
                        payBundle.putString("com.torlanix.thirdpartypaymentredirect.type", "JKOPay");
                        payBundle.putString("com.torlanix.thirdpartypaymentredirect.data", field1);
                        return Navigator.createContentRedirectRoute(
                                ThirdPartyPaymentFragment.class,
                                payBundle
                        );
                    }

                    case 48:
                        return PageNavigator.myCouponListTarget("gift");

                    case 49:
                        return PageNavigator.myCouponListTarget("store");

                    // Covers ordinals beyond those listed and any ordinal without a case.
                    default:
                        return null;
                }

                // unresolved products and case 4 open the question form
                if (StringUtils.isNewNavigation()) {
                    // Reached only through a break from case 3 or case 4. In both navigation
                    // styles the form opens with tab "1".
                    Bundle b = new Bundle();
                    b.putString("com.torlanix.web.QuestionInsertFragment.tab", "1");
                    return Navigator.createContentRedirectRoute(QuestionInsertFragment.class, b);
                }

                Bundle b = new Bundle();
                b.putString("com.torlanix.web.QuestionInsertFragment.tab", "1");
                return Navigator.createPageRoute(QuestionInsertFragment.class.getName(), b);
            }
        } catch (Exception e) {
            Logger.getCrashLogger().log(e);
        }

        // Reached when the message or its TargetType is null, or after a logged exception.
        return null;
    }

    /**
     * data and its target info must be non-null. A NullPointerException is not covered by either
     * catch below and reaches the caller. wsShopId is used only when an ordinal-4 entry has no
     * link.
     */
    public ContextAction resolveLayoutTemplate(LayoutTemplateData data, int wsShopId) {
        try {
            CmsType pageType = Navigator.findEnumByName(data.getTargetInfo().getTargetType(), CmsType.values());
            if (pageType == null) {
                return null;
            }
            // cases follow the declaration order of CmsType
            switch (pageType.ordinal()) {
                case 0:
                    // A non-numeric target id throws NumberFormatException, which the first catch
                    // logs before the method returns null.
                    return Navigator.createProductRoute(Integer.parseInt(data.getTargetInfo().getTargetId()));

                case 1:
                    // Category ordinals 1 and 2 differ only in ShopType. List mode and order come
                    // from fixed positions of targetProperty, through parseListMode and
                    // parseOrderType.
                    return wrapFragmentAction(CategoryListFragment.newInstance(
                            Integer.parseInt(data.getTargetInfo().getTargetId()),
                            ShopType.Mall,
                            parseListMode(data.getTargetInfo()),
                            parseOrderType(data.getTargetInfo())
                    ));

                case 2:
                    return wrapFragmentAction(CategoryListFragment.newInstance(
                            Integer.parseInt(data.getTargetInfo().getTargetId()),
                            ShopType.Shop,
                            parseListMode(data.getTargetInfo()),
                            parseOrderType(data.getTargetInfo())
                    ));

                case 3:
                    return Navigator.createMainRoute();

                case 4:
                    if (data.getLink() != null) {
                        // URI.create throws IllegalArgumentException on bad syntax. Catching it
                        // leaves url null, which skips both host checks and passes the link to
                        // resolveUrl unchanged.
                        URI url = null;
                        try {
                            url = URI.create(data.getLink());
                        } catch (IllegalArgumentException e) {
                            // an unparsable link is resolved as it is
                        }
                        if (url != null && url.getHost() == null) {
                            data.setLink("http://" + AppConfig.ApiSettings.getDomain() + data.getLink());
                        }
                        if (url != null && url.getHost() != null) {
                            String pattern = "http://("
                                    + AppConfig.ApiSettings.getMainDomain() + "|"
                                    + AppConfig.ApiSettings.getAlternateDomain() + "|"
                                    + AppConfig.ApiSettings.getDomain()
                                    + ")/ref/(\\d+)(/{0,1}|/.*)";
                            if (data.getLink().matches(pattern)) {
                                Pattern p = Pattern.compile(pattern);
                                Matcher m = p.matcher(data.getLink());
                                // The whole link has already matched, so this loop sees that
                                // single match and reads its shop id.
                                while (m.find()) {
                                    String shopId = m.group(2);
                                    if (!shopId.equals(String.valueOf(AppConfig.ApiSettings.getShopId()))) {
                                        return Navigator.createMainRoute();
                                    }
                                }
                            }
                        }
                        // Links for the current shop, relative links and unparsable links all go
                        // through resolveUrl. The cart URL route is the fallback when it finds no
                        // in-app page.
                        ContextAction action = resolveUrl(data.getLink());
                        if (action != null) {
                            return action;
                        } else {
                            return Navigator.createCartUrlRoute(data.getLink());
                        }
                    } else {
                        // With no link at all, the shop's web page for wsShopId opens.
                        return Navigator.createShopWebRoute(wsShopId);
                    }

                case 5: {
                    int shopId = Integer.parseInt(data.getTargetInfo().getTargetId());
                    // The location-list fragment is created by class name through FragmentFactory
                    // with this class's loader. Its shop id comes from the target id.
                    Fragment shopFragment = new FragmentFactory().instantiate(DeepLinkRouter.class.getClassLoader(), "com.torlanix.o2oshop.newlocation.O2OLocationListFragment");
                    Bundle args = new Bundle();
                    args.putInt("com.torlanix.o2oshop.shoplist.ShopId", shopId);
                    shopFragment.setArguments(args);
                    return wrapFragmentAction(shopFragment);
                }

                case 6:
                    return PageNavigator.shopCouponDetailTarget(Integer.parseInt(data.getTargetInfo().getTargetId()), false);

                case 7:
                    // Ordinals 7 to 9 pass the lowercased CmsType name as the route key, along
                    // with the content key of the matching type.
                    return PageNavigator.infoModuleDetailTarget(
                            pageType.name().toLowerCase(),
                            Integer.parseInt(data.getTargetInfo().getTargetId()),
                            AppConfig.ApiSettings.getContentKey(CmsType.Article)
                    );

                case 8:
                    return PageNavigator.infoModuleDetailTarget(
                            pageType.name().toLowerCase(),
                            Integer.parseInt(data.getTargetInfo().getTargetId()),
                            AppConfig.ApiSettings.getContentKey(CmsType.Video)
                    );

                case 9:
                    return PageNavigator.infoModuleDetailTarget(
                            pageType.name().toLowerCase(),
                            Integer.parseInt(data.getTargetInfo().getTargetId()),
                            AppConfig.ApiSettings.getContentKey(CmsType.Album)
                    );

                case 10:
                    // The target id is widened to the long parameter. The source tag is the same
                    // one resolveMessage uses for its coupon target.
                    return PageNavigator.couponProductTarget(
                            Integer.parseInt(data.getTargetInfo().getTargetId()),
                            0L,
                            "arg_from_other"
                    );

                case 11:
                    return PageNavigator.couponListTarget();

                case 12:
                    // Same handling as ordinal 4 except for the ref shop-id check. A null link
                    // gives null here, not a shop web route.
                    if (data.getLink() != null) {
                        URI uri = null;
                        try {
                            uri = URI.create(data.getLink());
                        } catch (IllegalArgumentException e) {
                            // an unparsable link is resolved as it is
                        }
                        if (uri != null && uri.getHost() == null) {
                            data.setLink("http://" + AppConfig.ApiSettings.getDomain() + data.getLink());
                        }
                        ContextAction action = resolveUrl(data.getLink());
                        if (action != null) {
                            return action;
                        } else {
                            return Navigator.createCartUrlRoute(data.getLink());
                        }
                    }
                    return null;

                case 13:
                    return PageNavigator.hotsaleTarget();

                case 15:
                    // Integer.valueOf throws NumberFormatException on a non-numeric id, which is
                    // caught below.
                    return PageNavigator.promotionTarget(
                            Integer.valueOf(data.getTargetInfo().getTargetId()),
                            false
                    );

                case 16:
                    return PageNavigator.promotionListTarget();

                case 17:
                    return Navigator.createActivityDetailRoute(Integer.valueOf(data.getTargetInfo().getTargetId()));

                case 18:
                    return PageNavigator.newPromotionTarget(
                            Integer.valueOf(data.getTargetInfo().getTargetId()),
                            false
                    );

                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            // NumberFormatException is a subclass of IllegalArgumentException, so it has to be
            // caught first. Both handlers log the same message and fall through to return null.
            AppLogger.error("unknown type? " + e.getMessage());
        } catch (IllegalArgumentException e) {
            AppLogger.error("unknown type? " + e.getMessage());
        }

        return null;
    }

    /**
     * The order of checks decides the result: tel:, then the scheme whitelist, then the app
     * redirect whitelist, then the special prefix, then own-host paths. Only URLs on the shop's
     * domains reach the path regexes, and any URL that no step recognises gives null. A null input
     * returns null at once.
     */
    public ContextAction resolveUrl(final String originUrl) {
        String url = originUrl;

        if (url == null) {

            return null;
        }

        // phone call
        if (url.startsWith("tel:")) {

            // A tel: link becomes a dial action that carries the whole URL, before any whitelist
            // is consulted.
            return new DialAction(url);
        }

        UrlAction urlAction = new UrlAction(url);

        // Lazy load: an empty list triggers parsing of the configured JSON, and a null parse
        // result is stored as an empty list. An empty whitelist therefore stays empty, and the
        // JSON is parsed again on each call.
        if (AppConfig.schemeWhitelist.isEmpty()) {
            ConfigHolder configHolder = AppConfig.ApiSettings.getConfigHolder();
            String schemeJson = configHolder.getSchemeWhitelistJson();
            ArrayList<String> list = AdIdProvider.gson.fromJson(schemeJson,
                    new TypeToken<ArrayList<String>>() {}.getType());
            AppConfig.schemeWhitelist = list == null ? new ArrayList<>() : list;
        }

        boolean isSchemeUrl = false;
        // Each pattern is tested against the UrlAction's url with StringUtils.matchesUrlPrefix.
        // The first hit returns the UrlAction as it is.
        for (String schemePattern : AppConfig.schemeWhitelist) {
            if (StringUtils.matchesUrlPrefix(urlAction.url, schemePattern)) {
                isSchemeUrl = true;
                break;
            }
        }

        if (isSchemeUrl) {

            return urlAction;
        }

        // Later host and path matching works on the lowercased copy. Branches that extract a code
        // or id whose case matters reparse originUrl instead.
        url = originUrl.toLowerCase();

        OpenAppOrStoreAction openAppOrStoreAction = new OpenAppOrStoreAction(originUrl);

        // The action's url field is what gets parsed here. Its packageName is filled only when an
        // entry below matches.
        Uri uri = Uri.parse(openAppOrStoreAction.url);
        boolean match = false;
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Same lazy, empty-means-reload loading as the scheme whitelist, but the entries are
            // WhitelistInfo objects.
            if (AppConfig.redirectWhitelist.isEmpty()) {
                ConfigHolder configHolder = AppConfig.ApiSettings.getConfigHolder();
                String whitelistJson = configHolder.getRedirectWhitelistJson();
                ArrayList<WhitelistInfo> list = AdIdProvider.gson.fromJson(whitelistJson,
                        new TypeToken<ArrayList<WhitelistInfo>>() {}.getType());
                AppConfig.redirectWhitelist = list == null ? new ArrayList<>() : list;
            }

            whitelist:
            for (WhitelistInfo info : AppConfig.redirectWhitelist) {
                // A non-web scheme is compared with each entry's scheme list, and a link with no
                // scheme skips every entry. An http or https link is compared by exact host with
                // each entry's domain list, with no subdomain matching.
                if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https")) {
                    // app links are matched by their scheme
                    if (scheme == null) {
                        continue;
                    }
                    for (String appScheme : info.getScheme()) {
                        if (TextUtils.equals(scheme, appScheme)) {
                            openAppOrStoreAction.packageName = info.getPackageName();
                            match = true;
                            // The labelled break leaves both loops at the first matching entry, so
                            // entry order decides which package name is used.
                            break whitelist;
                        }
                    }
                } else {
                    // web links are matched by their host
                    for (String domain : info.getDomain()) {
                        if (TextUtils.equals(host, domain)) {
                            openAppOrStoreAction.packageName = info.getPackageName();
                            match = true;
                            break whitelist;
                        }
                    }
                }
            }
        }
        if (match) {

            return openAppOrStoreAction;
        }

        URL u = null;
        try {
            // Built from the lowercased URL. A custom scheme that no whitelist caught has no URL
            // handler, so this throws and the method returns null.
            u = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        String filePart = u.getPath();

        if (filePart == null) return null;

        // Checked against the original URL before any host test, so a URL containing the special
        // prefix gets this action whatever its host.
        if (originUrl.contains(AppConfig.ApiSettings.getSpecialUrlPrefix())) {
            return new SpecialUrlAction(originUrl);
        }

        // The host comes from the lowercased URL. The main and regular domains are compared as
        // configured, while the alternate and extra domains are lowercased first. Any subdomain of
        // a configured domain counts as the shop's own host.
        boolean isOwnHost = isHostOf(u.getHost(), AppConfig.ApiSettings.getMainDomain());

        if (!isOwnHost) {
            isOwnHost = isHostOf(u.getHost(), AppConfig.ApiSettings.getAlternateDomain().toLowerCase());
        }

        if (!isOwnHost) {
            isOwnHost = isHostOf(u.getHost(), AppConfig.ApiSettings.getDomain());
        }

        if (!isOwnHost) {
            isOwnHost = u.getHost() != null &&
                    !AppConfig.ApiSettings.getExtraDomain().isEmpty() &&
                    isHostOf(u.getHost(), AppConfig.ApiSettings.getExtraDomain().toLowerCase());
        }

        // A foreign host gives null here. Callers such as case 36 or layout ordinal 4 then fall
        // back to the cart URL route.
        if (!isOwnHost) {

            return null;
        }

        Uri url1 = Uri.parse(url);
        if (url1 == null) {
            return null;
        }
        RegexExtractor regexExtractor = new RegexExtractor();

        String path1 = url1.getPath();
        // Matches "/ref/<shopId>" or "/v2/official/ref/<shopId>" for the configured shop id,
        // followed by nothing, "/" or "/" and more. For shop 42, "/ref/42/salepage/7" enters this
        // branch, while "/ref/43/..." falls through to the generic path chain below.
        boolean extractResult =
                path1 != null && Pattern.compile("/(ref|v2/official/ref)/" + AppConfig.ApiSettings.getShopId() + "(/|/\\S*|)")
                .matcher(path1).matches();
        if (extractResult) {
            ContextAction action = null;
            // path2 is lowercased. The custom-page, hidden-page and code branches reparse
            // originUrl so that the captured code keeps its case.
            Uri uri1 = Uri.parse(originUrl.toLowerCase());
            if (uri1 != null) {
                String path2 = uri1.getPath();
                if (path2 != null) {
                    // A ref sale-page path yields a product route for the number after /salepage/.
                    // When no number is extracted, action stays null and null is returned, because
                    // this branch has no main-route fallback.
                    if (StringUtils.matchesUrlPrefix(path2, AdIdProvider.getWebPathRefShopSalePage())) {
                        Number newId = regexExtractor.extractInt("/salepage/(\\d+)/{0,1}", 1, path2);
                        if (newId != null) {
                            action = Navigator.createProductRoute(newId.intValue());
                        }
                    } else {
                        if (StringUtils.matchesUrlPrefix(path2, AdIdProvider.getWebPathRefCustomPage())) {
                            Uri shopUrl = Uri.parse(originUrl);
                            String shopUrlPath = shopUrl.getPath();
                            // action is still null at this point, so a missing path gives null.
                            if (shopUrlPath == null) {
                                return action;
                            }
                            // Group 2 of the custom-page pattern is read as the page id. When find
                            // fails, control leaves the chain and the main route is assigned
                            // below. The hidden-page and code branches follow the same pattern.
                            Matcher m = Pattern.compile(AdIdProvider.getWebPathRefCustomPage()).matcher(shopUrlPath);
                            if (m.find()) {
                                String shopPageId = m.group(2);
                                Context context = ShopApp.context;
                                if (new MemberLocationUpdater(context).isRetailStoreSelected(shopPageId)) {
                                    return PageNavigator.retailStoreEntryTarget();
                                } else {
                                    return Navigator.createCustomPageRoute(shopPageId);
                                }
                            }
                        } else if (StringUtils.matchesUrlPrefix(path2, AdIdProvider.getWebPathRefHiddenPage())) {
                            Uri shopUrl = Uri.parse(originUrl);
                            String shopUrlPath = shopUrl.getPath();
                            if (shopUrlPath == null) {
                                return action;
                            }
                            Matcher m = Pattern.compile(AdIdProvider.getWebPathRefHiddenPage()).matcher(shopUrlPath);
                            if (m.find()) {
                                return Navigator.createHiddenSalePageRoute(m.group(2));
                            }
                        } else if (StringUtils.matchesUrlPrefix(path2, AdIdProvider.getWebPathRefShopSalePageCode())) {
                            Uri shopUrl = Uri.parse(originUrl);
                            String shopUrlPath = shopUrl.getPath();
                            if (shopUrlPath == null) {
                                return action;
                            }
                            Matcher m = Pattern.compile(AdIdProvider.getWebPathRefShopSalePageCode()).matcher(shopUrlPath);
                            if (m.find()) {
                                return Navigator.createHiddenProductRoute(m.group(2));
                            }
                        } else if (StringUtils.matchesUrlPrefix(path2, "/mallsalepagecategory/\\d+/{0,1}")) {
                            // The mall category pattern is checked without the official prefix.
                            // The shop category pattern below accepts it.
                            Number targetId = regexExtractor.extractInt("/mallsalepagecategory/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = Navigator.createCategoryRoute(targetId.intValue(), ShopType.Mall, null);
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/shopsalepagecategory/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/shopsalepagecategory/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = Navigator.createCategoryRoute(targetId.intValue(), ShopType.Shop, null);
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/locationlist/{0,1}")) {
                            return Navigator.createShopListRoute(AppConfig.ApiSettings.getShopId());
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/couponlist/{0,1}")) {
                            return PageNavigator.couponListTarget("store");
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/coupon/\\d+/{0,1}")) {
                            // Coupon ids are extracted as long values for the long overload of the
                            // detail target. The ecoupon branch below does the same.
                            Number targetId = regexExtractor.extractLong("/coupon/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = PageNavigator.shopCouponDetailTarget(targetId.longValue(), false);
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/article/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/article/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                int articleId = targetId.intValue();
                                String key = AppConfig.ApiSettings.getContentKey(CmsType.Article);
                                action = PageNavigator.infoModuleDetailTarget(
                                        "article".toLowerCase(),
                                        articleId,
                                        key
                                );
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/video/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/video/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                int videoId = targetId.intValue();
                                String key = AppConfig.ApiSettings.getContentKey(CmsType.Video);
                                action = PageNavigator.infoModuleDetailTarget(
                                        "video".toLowerCase(),
                                        videoId,
                                        key
                                );
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/album/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/album/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                int albumId = targetId.intValue();
                                String key = AppConfig.ApiSettings.getContentKey(CmsType.Album);
                                action = PageNavigator.infoModuleDetailTarget(
                                        "album".toLowerCase(),
                                        albumId,
                                        key
                                );
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/ecoupon/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractLong("/ecoupon/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = PageNavigator.couponProductTarget(
                                        targetId.longValue(),
                                        0L,
                                        "arg_from_other"
                                );
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/ecouponlist/{0,1}")) {
                            return PageNavigator.couponListTarget();
                        } else if (StringUtils.matchesUrlPrefix(path2, "/myecoupon/{0,1}")) {
                            return PageNavigator.myCouponTarget();
                        } else if (StringUtils.matchesUrlPrefix(path2, "/hotsaledaily/{0,1}")) {
                            return PageNavigator.hotsaleTarget();
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/hotsaleweekly/{0,1}")) {
                            return PageNavigator.hotsaleTarget();
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/promotion/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/promotion/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = PageNavigator.promotionTarget(
                                        targetId.intValue(),
                                        false
                                );
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/articlelist/{0,1}")) {
                            return PageNavigator.infoModuleListTarget(CmsType.Article, AppConfig.ApiSettings.getContentKey(CmsType.Article));
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/videolist/{0,1}")) {
                            return PageNavigator.infoModuleListTarget(CmsType.Video, AppConfig.ApiSettings.getContentKey(CmsType.Video));
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/albumlist/{0,1}")) {
                            return PageNavigator.infoModuleListTarget(CmsType.Album, AppConfig.ApiSettings.getContentKey(CmsType.Album));
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/activity/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/activity/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = Navigator.createActivityDetailRoute(targetId.intValue());
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/tradesorderlist/{0,1}")) {
                            return StringUtils.isNewNavigation() ? Navigator.createQueryRoute()
                                    : Navigator.createPageRoute(QueryFragment.class.getName(), null);
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/questionlist/{0,1}")) {
                            // The question list opens the shopping guide. The new navigation
                            // builds the route through FormatUtils.createRoute.
                            return StringUtils.isNewNavigation() ? FormatUtils.createRoute(ShoppingGuideFragment.class)
                                    : Navigator.createPageRoute(ShoppingGuideFragment.class.getName(), null);
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/locationrewardpoint/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/locationrewardpoint/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                int rewardPointId = targetId.intValue();
                                // The reward-point analytics event is sent only after an id has
                                // been extracted. The new navigation then returns directly, and
                                // the old one builds a page route with the id in a bundle.
                                GaEventTracker.trackCategoryEventWithLabel(
                                        ShopApp.context.getString(StringResources.ga_category_reward_point),
                                        ShopApp.context.getString(StringResources.ga_action_message_press),
                                        ShopApp.context.getString(StringResources.ga_label_receive_sms_link)
                                );
                                if (StringUtils.isNewNavigation()) {
                                    return Navigator.createRewardPointRoute(0, rewardPointId);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("rewardpoint.activity.id", rewardPointId);
                                action = Navigator.createPageRoute("com.torlanix.reward.RewardPointTabFragment", bundle);
                            }
                            return action;
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/promotionlist/{0,1}")) {
                            return PageNavigator.promotionListTarget();
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/loyaltypoint")) {
                            return StringUtils.isNewNavigation() ? PageNavigator.brivanorLoyaltyPointTarget()
                                    : PageNavigator.loginTarget("com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment", new Bundle());
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/regularorder/{0,1}")) {
                            return StringUtils.isNewNavigation() ? Navigator.createItemRoute()
                                    : PageNavigator.loginTarget(RegularOrderFragment.class.getName(), new Bundle());
                        } else if (StringUtils.matchesUrlPrefix(path2, OFFICIAL_PATH_PREFIX + "/promotionengine/\\d+/{0,1}")) {
                            Number targetId = regexExtractor.extractInt("/promotionengine/(\\d+)/{0,1}", 1, path2);
                            if (targetId != null) {
                                action = PageNavigator.newPromotionTarget(
                                        targetId.intValue(),
                                        false
                                );
                            }
                            return action;
                        }
                        // any other shop path opens the main page
                        action = Navigator.createMainRoute();
                    }
                }
            }
            // Reached from the sale-page branch, from any else-if branch whose match fails without
            // returning, or from the main-route fallback.
            return action;
        }

        // Shared by every numeric branch below. Each one assigns it through findGroupId before
        // testing isValidId.
        int targetId;

        // Branches are tried in order and only the first match runs, so order changes results.
        // "/home/salepagecategory/5" matches the earlier home branch and opens the main page, not
        // category 5. A branch that matches but finds no valid id leaves the chain and returns
        // null at the end.
        if (filePart.matches(".*/salepage/index/\\d+(/.*|)")) {
            // find picks the first "/digits" segment of the path, so "/salepage/index/123/x" gives
            // 123. The numeric branches below reuse this pattern.
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {

                return Navigator.createProductRoute(targetId);
            }
        } else if (filePart.matches("(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)")) {
            // The code branch matches case-insensitively on the lowercased path, then reparses the
            // original URL so the code keeps its case. "/SalePage/Index/AbC9" yields "AbC9".
            URL url2 = null;
            try {
                url2 = new URL(originUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            String catUrl = url2.getPath();
            String regex = "(?i).*/salepage/index/([\\d\\S&&[^/]]+)(/.*|)";

            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(catUrl);

            if (m.find()) {
                String pageId = m.group(1);
                return Navigator.createHiddenProductRoute(pageId);
            }
        } else if (filePart.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})")) {
            return Navigator.createMainRoute();
        } else if (filePart.matches("/shop/home/\\d+(/.*|)")) {
            return Navigator.createMainRoute();
        } else if (filePart.matches("/home/salepagecategory/\\d+(/.*|)")) {
            return Navigator.createMainRoute();
        } else if (filePart.matches(".*/salepagecategory/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                // List mode is read from the lowercased URL by Navigator.parseCategoryType. A
                // missing "o" parameter makes toLowerCase throw NullPointerException, which leaves
                // order null. A value that names no SalePageOrder constant throws
                // IllegalArgumentException out of this method.
                ListMode type = Navigator.parseCategoryType(url);
                SalePageOrder order = null;
                try {
                    order = SalePageOrder.valueOf(Uri
                            .parse(url)
                            .getQueryParameter("o")
                            .toLowerCase());
                } catch (NullPointerException e) {
                    // no order parameter
                }

                return Navigator.createCategoryRouteWithOrder(targetId, ShopType.Shop, type, order);
            }
        } else if (filePart.matches(".*/coupon/detail/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {

                return PageNavigator.shopCouponDetailTarget(targetId, false);
            }
        } else if (filePart.matches(".*/coupon/list(/.*|)")) {
            return PageNavigator.couponListTarget("store");
        } else if (filePart.matches(".*/article/detail/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";
            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                String key = AppConfig.ApiSettings.getContentKey(CmsType.Article);
                return PageNavigator.infoModuleDetailTarget(
                        "article".toLowerCase(),
                        targetId,
                        key
                );
            }
        } else if (filePart.matches(".*/video/detail/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                String key = AppConfig.ApiSettings.getContentKey(CmsType.Video);
                return PageNavigator.infoModuleDetailTarget(
                        "video".toLowerCase(),
                        targetId,
                        key
                );
            }
        } else if (filePart.matches(".*/album/detail/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                String key = AppConfig.ApiSettings.getContentKey(CmsType.Album);
                return PageNavigator.infoModuleDetailTarget(
                        "album".toLowerCase(),
                        targetId,
                        key
                );
            }

        } else if (filePart.matches(".*/search")) {
            // The keyword may be null when there is no "q" parameter. The order follows the same
            // null rule as the category branch, using SearchOrder.
            String keyword = Uri.parse(url).getQueryParameter("q");
            ListMode type = Navigator.parseCategoryType(url);
            SearchOrder order = null;
            try {
                order = SearchOrder.valueOf(Uri.parse(url).getQueryParameter("o").toLowerCase());
            } catch (NullPointerException e) {
                // no order parameter
            }

            int shopId = AppConfig.ApiSettings.getShopId();

            return Navigator.createSearchResultRoute(keyword, -1, ShopType.Shop, type, order, shopId);
        } else if (filePart.matches(".*/cytero/list/coupon.*")) {
            return PageNavigator.couponListTarget("store");
        } else if (filePart.matches(".*/ecoupon/list(/.*|)")) {
            return PageNavigator.couponListTarget();
        } else if (filePart.matches(".*/ecoupon/detail/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                // The presence of a redirectactivity parameter, with any value, selects the
                // promotion source tag instead of the generic one.
                String queryParameter = Uri.parse(url).getQueryParameter("redirectactivity");
                if (queryParameter != null) {
                    return PageNavigator.couponProductTarget(
                            targetId,
                            0L,
                            "arg_from_promotion"
                    );
                } else {
                    return PageNavigator.couponProductTarget(
                            targetId,
                            0L,
                            "arg_from_other"
                    );
                }
            }
        } else if (filePart.matches(".*/cytero/myecoupon(/.*|)")) {
            return PageNavigator.myCouponTarget();
        } else if (filePart.matches(".*/cytero/ecouponhistory(/.*|)")) {
            return PageNavigator.couponHistoryTarget();
        } else if (filePart.matches("/hotsaleranking/\\w+(/.*|)")) {
            return PageNavigator.hotsaleTarget();
        } else if (filePart.matches(".*/hotsaleranking(/.*|)")) {
            return PageNavigator.hotsaleTarget();
        } else if (filePart.matches(".*/promotion/detail/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {

                return PageNavigator.promotionTarget(
                        targetId,
                        false
                );
            }
        } else if (filePart.matches(".*/page/([\\d\\S&&[^/]]+)(/.*|)")) {
            // shop custom page
            URL url2 = null;
            try {
                // Reparsed from originUrl so that the page code keeps its case. The retail-store
                // check then decides between the store entry and the custom page.
                url2 = new URL(originUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            String catUrl = url2.getPath();
            String regex = ".*/page/([\\d\\S&&[^/]]+)(/.*|)";

            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(catUrl);

            if (m.find()) {
                String pageId = m.group(1);
                Context context = ShopApp.context;

                if (new MemberLocationUpdater(context).isRetailStoreSelected(pageId)) {
                    return PageNavigator.retailStoreEntryTarget();
                } else {
                    return Navigator.createCustomPageRoute(pageId);
                }
            }
        } else if (filePart.matches(".*/hidden/([\\d\\S&&[^/]]+)(/.*|)")) {
            URL url2 = null;
            try {
                url2 = new URL(originUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            String catUrl = url2.getPath();
            String regex = ".*/hidden/([\\d\\S&&[^/]]+)(/.*|)";

            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(catUrl);

            if (m.find()) {
                String pageId = m.group(1);
                return Navigator.createHiddenSalePageRoute(pageId);
            }
        } else if (filePart.matches(".*/storelist/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                return Navigator.createShopListRoute(targetId);
            }
        } else if (filePart.matches("(/v2/official/{0,1}|/{0,1})")) {
            return Navigator.createMainRoute();
        } else if (filePart.matches(".*/articledetail/\\d+/\\d+(/.*|)")) {
            // The two-number form reads group 2, so "/articledetail/42/7" opens article 7. The
            // video and album branches work the same way.
            String regexPattern = "/(\\d+)/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 2, filePart);
            if (isValidId(targetId)) {
                String key = AppConfig.ApiSettings.getContentKey(CmsType.Article);
                return PageNavigator.infoModuleDetailTarget(
                        "article".toLowerCase(),
                        targetId,
                        key
                );
            }
        } else if (filePart.matches(".*/videodetail/\\d+/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 2, filePart);
            if (isValidId(targetId)) {
                String key = AppConfig.ApiSettings.getContentKey(CmsType.Video);
                return PageNavigator.infoModuleDetailTarget(
                        "video".toLowerCase(),
                        targetId,
                        key
                );
            }
        } else if (filePart.matches(".*/albumdetail/\\d+/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 2, filePart);
            if (isValidId(targetId)) {
                String key = AppConfig.ApiSettings.getContentKey(CmsType.Album);
                return PageNavigator.infoModuleDetailTarget(
                        "album".toLowerCase(),
                        targetId,
                        key
                );
            }
        } else if (filePart.matches(".*/infomodulelist.*")) {
            // These tests run on the whole lowercased URL, query included. A list path that
            // matches none of them opens the recommendation target.
            if (url.matches(".*/articlelist(/?.*|)")) {
                return PageNavigator.infoModuleListTarget(CmsType.Article, AppConfig.ApiSettings.getContentKey(CmsType.Article));
            } else if (url.matches(".*/albumlist(/?.*|)")) {
                return PageNavigator.infoModuleListTarget(CmsType.Album, AppConfig.ApiSettings.getContentKey(CmsType.Album));
            } else if (url.matches(".*/videolist(/?.*|)")) {
                return PageNavigator.infoModuleListTarget(CmsType.Video, AppConfig.ApiSettings.getContentKey(CmsType.Video));
            } else {
                return PageNavigator.infoModuleRecommendationTarget();
            }
        } else if (filePart.matches(".*/activity/\\d+(/.*|)")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                return Navigator.createActivityDetailRoute(targetId);
            }
        } else if (filePart.matches(".*/tradesorder/tradesorderlist(/.*|)")) {

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return Navigator.createQueryRoute();
            } else {
                return Navigator.createPageRoute(QueryFragment.class.getName(), null);
            }

        } else if (filePart.matches(".*/question/customerservicecenter(/.*|)")) {

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                // The new navigation gives no action for the customer service centre, so callers
                // use their own fallback.
                return null;
            } else {
                return Navigator.createPageRoute(CustomerServiceFragment.class.getName(), null);
            }

        } else if (filePart.matches(".*/question/questioninsert/0")) {

            Uri uri1 = Uri.parse(originUrl);

            String hybridUrl = "https://" + AppConfig.ApiSettings.getDomain() + uri1.getPath()
                    + (uri1.getQuery() != null ? "?" + uri1.getQuery() : "");

            Bundle b = new Bundle();
            b.putString("com.torlanix.extra.url", hybridUrl);

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return Navigator.createContentRoute(b);
            } else {
                return Navigator.createPageRoute(QuestionInsertFragment.class.getName(), b);
            }

        } else if (filePart.matches(".*/vipmember(/|)") || filePart.matches(".*/vipmember/index(/|)")) {

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {

                return Navigator.createPromotionRoute();
            } else {
                return Navigator.createPageRoute(BrivaNorFragment.class.getName(), new Bundle());
            }

        } else if (filePart.matches(".*/vipmember/profile(/.*|)")) {

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return Navigator.createPrimaryRoute();
            } else {
                return Navigator.createPageRoute(MemberSettingCardFragment.class.getName(), null);
            }

        } else if (filePart.matches(".*/loyaltypoint/ecouponlist(/.*|)")) {

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return PageNavigator.couponPointExchangeListTarget();
            } else {
                // The old navigation opens the point-exchange list through a scheme string
                // resource behind the login target.
                return PageNavigator.loginTarget(null,
                        PageNavigator.resources.getString(R.string.scheme_coupon_point_exchange_list), new Bundle());
            }

        } else if (filePart.matches(".*/loyaltypoint/index(/.*|)")) {
            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return PageNavigator.brivanorLoyaltyPointTarget();
            } else {
                return PageNavigator.loginTarget("com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment", null);
            }
        } else if (filePart.matches(".*/promotion/list(/.*|)")) {

            return PageNavigator.promotionListTarget();

        } else if (filePart.matches(".*/storedetail/\\d+/\\d+(/.*|)")) {

            // Reads the second number, so "/storedetail/3/88" opens store 88.
            String regexPattern = "/(\\d+)/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 2, filePart);
            if (isValidId(targetId)) {
                return Navigator.createShopDetailRoute(targetId);
            }
        } else if (filePart.matches(".*/shoppingcart/index.*")) {
            return PageNavigator.shoppingCartTarget();
        } else if (filePart.matches(".*/frontline/sendtocart")) {
            Bundle bundle = new Bundle();
            Uri uri1 = Uri.parse(originUrl);
            // The code is taken from the original URL so that its case is kept. It may be null
            // when the parameter is missing.
            bundle.putString(
                    "sendToCartCode",
                    uri1.getQueryParameter("sendToCartCode")
            );

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return PageNavigator.shoppingCartTarget(bundle);
            } else {
                return PageNavigator.loginTarget(
                        null,
                        ShopApp.context.getString(StringResources.scheme_shoppingcart),
                        bundle);
            }
        } else if (filePart.matches(".*/promotionengine/detail/\\d+(/.*|)")) {

            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {

                return PageNavigator.newPromotionTarget(
                        targetId,
                        false
                );
            }
        } else if (filePart.matches(".*/v2/vipmember/customlinkrelay.*")) {
            // Returns the URL route only when the shopId parameter equals the configured shop id
            // and the platform type is ShopPlatform.PX. A non-numeric shopId makes parseInt throw
            // NumberFormatException out of this method. In every other case control reaches the
            // final null.
            String queryParameter = Uri.parse(originUrl).getQueryParameter("shopId");
            if (queryParameter != null &&
                    AppConfig.ApiSettings.getShopId() == Integer.parseInt(queryParameter) &&
                    AppConfig.ApiSettings.getPlatformType() == ShopPlatform.PX) {
                return Navigator.createUrlRoute(originUrl);
            }
        } else if (filePart.matches(".*/v2/shop/customlinkrelay.*")) {
            String queryParameter = Uri.parse(originUrl).getQueryParameter("type");
            ExternalAppType galdaTec = ExternalAppType.GaldaTec;
            // The comparison is with "galdatec", case-sensitive on the URL as given, so "GaldaTec" in
            // the link does not match.
            if ("GaldaTec".toLowerCase().equals(queryParameter)) {
                return UiStylesKt.createDefaultAdapter();
            }
        } else if (filePart.matches(".*/v2/partialpickup/(receiverelay|redirectrelay).*")) {
            return Navigator.createUrlRoute(originUrl);
        } else if (filePart.matches(".*/fsevent/\\d+/(.*|)")) {
            return Navigator.createFsEventRoute(originUrl);
        } else if (filePart.matches(".*/myaccount/locationbooks(/|)")) {
            return Navigator.createAccountRoute();
        } else if (filePart.matches(".*/v2/invoice/invoicedetail/.*")) {
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.url", originUrl);
            return Navigator.createContentRedirectRoute(MyInvoiceDetailV2Fragment.class, bundle);
        } else if (filePart.matches(".*/v2/location/bindingfavoritelocation.*")) {

            Bundle bUrl = new Bundle();
            bUrl.putString("com.torlanix.extra.url", originUrl);

            boolean isNewNavigation = StringUtils.isNewNavigation();

            if (isNewNavigation) {
                return Navigator.createFragmentRoute(bUrl);
            } else {
                return PageNavigator.loginTarget(BlankWebFragment.class.getName(), bUrl);
            }
        } else if (filePart.matches(".*/myaccount/privacy.*")) {
            return FormatUtils.createRoute(PrivacyFragment.class);
        } else if (filePart.matches(".*/catalog/collectionlist.*")) {
            return Navigator.createWebHomeRoute();
        } else if (filePart.matches(".*/catalog/collectiondetail.*")) {
            // The collection id is the first "/digits" segment of the path. The button id is
            // always passed as an empty string.
            String buttonId = "";
            String regexPattern = "/(\\d+)/{0,1}";
            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {
                return Navigator.createWorkRoute(String.valueOf(targetId), buttonId);
            }
        } else if (filePart.matches("/shop/\\d+/{0,1}")) {
            String regexPattern = "/(\\d+)/{0,1}";

            targetId = findGroupId(regexPattern, 1, filePart);
            if (isValidId(targetId)) {

                return Navigator.createMainRoute();
            }
        }

        // Reached by any path that no branch matches, and by a matched branch whose id or code
        // could not be extracted.
        return null;
    }

    /**
     * Check the id is valid or not.
     *
     * @param id ID or code
     *
     * @return true if id valid, otherwise is false.
     */
    public static boolean isValidId(int id) {
        // True for any id except the -999 sentinel that findGroupId returns when nothing matches.
        return id != -999;
    }

    /**
     * A null host or an empty domain never matches. Otherwise the host must equal the domain or
     * end with "." + domain, so for a domain D the host "m.D" matches while "xD" does not.
     */
    private static boolean isHostOf(String host, String domain) {
        return host != null && !domain.isEmpty()
                && (host.equals(domain) || host.endsWith("." + domain));
    }

}
