/*
 * Builds Android intents that open the app's screens and wraps each one in a NavigationTarget.
 * Nearly every method reads a scheme string through the shared resources field and formats it with
 * NavigationTarget.SCHEME_FORMAT into the intent's data Uri. It then adds the DEFAULT category and
 * attaches a Bundle whose keys the receiving screen reads back. The ...Target methods return the
 * target unopened, and the open... methods build one, often through a ...Target method, and launch
 * it at once via NavigationTarget.open. The login, shopping cart and my-cytero paths branch on
 * debug mode, login state or a tab name, and pageTarget instead names an explicit fragment-holder
 * class.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.string.FormatUtils;
import app.context.ResourceFacade;
import app.model.pagetype.CmsType;
import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.base.router.args.SearchPageActivityArgs;
import com.torlanix.nineyirouter.NyRouterEngine;
import util.StringUtils;

import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;

import java.util.ArrayList;

/**
 * Has only static members, so it is never instantiated. The one piece of shared state is the
 * resources field, which the scheme lookups read.
 */
public class PageNavigator {

    /**
     * Read once when the class is initialized, so ResourceFacade.getInstance() must already return
     * usable Resources before any member of this class is first touched.
     */
    public static final Resources resources = ResourceFacade.getInstance().getResources();

    public static void openCouponPointExchangeList(Context context) {
        // couponPointExchangeListTarget builds a target with no extras, and it is opened straight
        // away instead of being handed back.
        PageNavigator.couponPointExchangeListTarget().open(context);
    }

    public static void openCouponDetailDescription(
            Context context,
            long couponId,
            long couponSlaveId,
            String from) {
        // These three values use the short keys couponId, slaveId and from rather than the fully
        // qualified provider keys used elsewhere, so the screen behind
        // scheme_coupon_detail_description must read exactly these names.
        Bundle args = new Bundle();
        args.putLong("couponId", couponId);
        args.putLong("slaveId", couponSlaveId);
        args.putString("from", from);

        String scheme = resources.getString(R.string.scheme_coupon_detail_description);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        // The resource string is substituted into NavigationTarget.SCHEME_FORMAT to form the data
        // Uri. No component is set, so the system chooses the activity by matching this Uri
        // against intent filters.
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openCouponList(Context context, String destination) {
        // The destination text goes through couponListTarget(String) unchanged. couponListTarget()
        // is the variant that fixes it to coupon.
        PageNavigator.couponListTarget(destination).open(context);
    }

    public static void openCouponOfflineUse(
            Context context,
            long couponId,
            long couponSlaveId,
            String previousPage,
            String couponAction) {
        Bundle args = new Bundle();
        // Each key is the provider class name plus a field suffix, so the text must match the
        // receiving side character for character. previousPage is stored under .From and
        // couponAction under .CouponType.
        args.putLong("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponId", couponId);
        args.putLong("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponSlaveId", couponSlaveId);
        args.putString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.From", previousPage);
        args.putString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.CouponType", couponAction);

        String scheme = resources.getString(R.string.scheme_coupon_offline_use);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openCouponProduct(Context context, long promotionId, long priceRuleIds, String listType) {
        // promotionId and priceRuleIds become couponProductTarget's coupon id and slave id, and
        // listType becomes its From value. The page is opened under scheme_coupon_detail.
        PageNavigator.couponProductTarget(promotionId, priceRuleIds, listType).open(context);
    }

    public static void openHomepage(Context context) {
        String scheme = resources.getString(R.string.scheme_homepage);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        // setFlags replaces any earlier flags and leaves only CLEAR_TOP. If the homepage activity
        // already sits in the current task, the activities above it are cleared rather than a new
        // homepage being stacked over them.
        selfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openHomepageClearTask(Context context) {
        String scheme = resources.getString(R.string.scheme_homepage);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        // Like openHomepage, but NEW_TASK with CLEAR_TASK clears the existing task, and NO_ANIMATION
        // also suppresses the transition.
        selfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openLargePicture(Context context, @NonNull String imageUrl) {
        // The image URL is stored under the LargePictureArgumentProvider.ImageUrl key. The
        // annotation requires it to be non-null.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl", imageUrl);

        String scheme = resources.getString(R.string.scheme_large_picture);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void startLoginForResult(Fragment f, String backStack, Bundle backArgs, int requestCode) {
        // Uses the two-argument loginTarget, so the back scheme, redirect URL and token reach the
        // login page as null.
        NavigationTarget target = PageNavigator.loginTarget(backStack, backArgs);
        // getActivity() returns null while the fragment is not attached, and the debug branch
        // below calls context.getString on this value, so call this method only while the fragment
        // is attached.
        Context context = f.getActivity();
        // Same debug-mode ordering as in openMyCytero: the parent goes in first, then the login
        // screen is started on top of it.
        if (StringUtils.isDebugMode()) {
            // Generate backstack
            Intent parentIntent = target.getParentIntent(context);
            Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(parentIntent);
        }
        // The intent is started through the fragment instead of NavigationTarget.open, so the
        // login result comes back to this fragment's onActivityResult with requestCode.
        f.startActivityForResult(target.intent, requestCode);
    }

    public static void openLogin(Context context, String backStack, Bundle backArgs) {
        // Same target as startLoginForResult, but opened without waiting for a result.
        PageNavigator.loginTarget(backStack, backArgs).open(context);
    }

    public static void openLoginWithScheme(Context context, String backStack, String backScheme, Bundle backArgs) {
        // Differs from openLogin by passing a back scheme. openShoppingCart calls this with the
        // shopping cart scheme as backScheme.
        PageNavigator.loginTarget(backStack, backScheme, backArgs).open(context);
    }

    public static void openMyCoupon(Context context) {
        // Opens the plain my-coupon target, which has no destination extra. openMyCouponList adds
        // one.
        PageNavigator.myCouponTarget().open(context);
    }

    public static void openMyCouponList(Context context, String destination) {
        PageNavigator.myCouponListTarget(destination).open(context);
    }

    public static void openMyCytero(
            Context context,
            String gift) {
        // The name notwithstanding, this holds the scheme text that is later substituted into
        // SCHEME_FORMAT, as in the other methods.
        String schemeFormat = null;

        String select = gift;

        // The tab choice ignores case, and it also handles null because the literal is the
        // receiver. Gift picks the gift-tab scheme, STORE picks the store tab, and null, empty or
        // any other text falls back to scheme_intent_my_cytero.
        if ("gift".equalsIgnoreCase(select)) {
            schemeFormat = resources.getString(R.string.scheme_intent_my_cytero_gift_tab);
        } else if ("store".equalsIgnoreCase(select)) {
            schemeFormat = resources.getString(R.string.scheme_intent_my_cytero_store_tab);
        } else {
            schemeFormat = resources.getString(R.string.scheme_intent_my_cytero);
        }

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, schemeFormat)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        NavigationTarget target = new NavigationTarget(selfIntent);

        // In debug mode a toast is shown and the parent intent is started first, so the start at
        // the end of this method lands on top of it.
        if (StringUtils.isDebugMode()) {
            // Generate backstack
            Intent parentIntent = target.getParentIntent(context);
            Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(parentIntent);
        }

        try {
            // Class.forName resolves the main activity by name at run time. setClass then makes
            // the intent explicit, so the data Uri still travels with it but no longer picks the
            // activity, and setFlags leaves CLEAR_TOP as its only flag.
            target.intent.setClass(context, Class.forName("com.torlanix.MainActivity"));
            target.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            target.intent = target.getParentIntent(context);
        }

        // The intent is started with context.startActivity directly rather than target.open, so it
        // is used exactly as prepared above.
        context.startActivity(target.intent);
    }

    public static void openNewPromotion(Context context, int promotionId, boolean isOpenFromShoppingCart) {
        // newPromotionTarget writes the same keys as promotionTarget, so only the scheme decides
        // which promotion screen opens.
        PageNavigator.newPromotionTarget(promotionId, isOpenFromShoppingCart).open(context);
    }

    public static void openProductPage(Context context, int salePageId, @Nullable String memberEmail) {
        Bundle arg = new Bundle();
        arg.putInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", salePageId);
        // SearchText and Code are stored as explicit null entries, so the keys exist with null
        // values. The kind is sent as the enum's name text, Normal, for the receiver to turn back
        // into SalePageKindDef.
        arg.putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText", null);
        arg.putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef", SalePageKindDef.Normal.name());
        arg.putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code", null);

        String scheme = resources.getString(R.string.scheme_productpage);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(arg);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openPromotionFreeGiftDetail(Context context, int freeGiftSalePageId) {
        // Only the free gift sale page id is sent, as an int under the
        // PromotionFreeGiftDetailArgumentProvider key.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId", freeGiftSalePageId);

        String scheme = resources.getString(R.string.scheme_promotion_free_gift_detail);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openPromotionInfo(Context context, PromotionV2Data data, boolean isShoppingCart) {
        Bundle promotionDataBundle = new Bundle();
        // The Parcelable data is nested. It goes into its own Bundle under the promoteinfo
        // activity data key, and that Bundle sits inside the outer arguments under RealArgument,
        // so the receiver has to unwrap two levels.
        promotionDataBundle.putParcelable("com.torlanix.promoteinfo.activity.data", data);

        Bundle arg = new Bundle();
        arg.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument", promotionDataBundle);
        // The shopping-cart flag sits beside the nested bundle at the outer level, not inside it.
        arg.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart", isShoppingCart);

        String scheme = resources.getString(R.string.scheme_promotion_info);
        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(arg);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openNewPromotionDetail(Context context, PromotionEngineDetailData data, boolean isShoppingCart) {
        Bundle promotionEngineDetailDataBundle = new Bundle();
        // Uses the PromotionInfoArgumentProvider keys and the same two-level layout as
        // openPromotionInfo, with PromotionEngineDetailData in place of PromotionV2Data. Only the
        // scheme, scheme_new_promotion_detail, is different.
        promotionEngineDetailDataBundle.putParcelable("com.torlanix.promoteinfo.activity.data", data);

        Bundle arg = new Bundle();
        arg.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument", promotionEngineDetailDataBundle);
        arg.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart", isShoppingCart);

        String scheme = resources.getString(R.string.scheme_new_promotion_detail);
        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(arg);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openPromotion(Context context, int promotionId, boolean isOpenFromShoppingCart) {
        // promotionTarget writes the id and shopping-cart flag under the
        // PromotionPageArgumentProvider keys and resolves scheme_promotion.
        PageNavigator.promotionTarget(promotionId, isOpenFromShoppingCart).open(context);
    }

    public static void openSearch(Context context) {

        String scheme = resources.getString(R.string.scheme_search);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        // The search page's extras come from its own argument class built with null, rather than
        // from hand-written keys as on the other pages.
        selfIntent.putExtras(new SearchPageActivityArgs(null).toBundle());
        new NavigationTarget(selfIntent).open(context);
    }

    public static void openShopCouponDetail(Context context, long backId, boolean needTakeCoupon) {
        // needTakeCoupon reaches the page under the isTakeDirect key, as set in
        // shopCouponDetailTarget.
        PageNavigator.shopCouponDetailTarget(backId, needTakeCoupon).open(context);
    }

    public static void openShoppingCart(Context context) {
        // Logged-in users go straight to the cart. Otherwise the login page opens with a null back
        // stack, an empty back-argument bundle and the unformatted cart scheme text as backScheme;
        // for example, a logged-out tap becomes openLoginWithScheme(context, null, the
        // scheme_shoppingcart string, an empty Bundle).
        if (StringUtils.isLoggedIn()) {
            PageNavigator.shoppingCartTarget().open(context);
        } else {
            Bundle backArgs = new Bundle();
            PageNavigator.openLoginWithScheme(context, null, resources.getString(R.string.scheme_shoppingcart), backArgs);
        }
    }

    public static void openShoppingCartDeliveryOtherOption(Context context, int position) {
        // The position int is the only value sent, under the
        // ShoppingCartDeliveryOtherOptionArgumentProvider.position key.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position", position);

        String scheme = resources.getString(R.string.scheme_shoppingcart_delivery_other_potion);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openShoppingCartReachQty(Context context, int promotionId) {
        // The promotion id is sent under the ShoppingCartReachQtyArgumentProvider.promotionId key.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId", promotionId);

        String scheme = resources.getString(R.string.scheme_shoppingcart_reachqty);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openShoppingCartReachQtyPromoteRule(Context context, PromotionDetail data) {
        Bundle promotionDetail = new Bundle();
        // Same two-level layout as openPromotionInfo: the PromotionDetail parcelable is stored
        // under the reachqty promote detail key, and that Bundle is stored under RealArgument.
        promotionDetail.putParcelable("com.torlanix.shoppingcart.reachqty.promote.detail", data);

        Bundle args = new Bundle();
        args.putBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument", promotionDetail);

        String scheme = resources.getString(R.string.scheme_shoppingcart_reachqty_promote_rule);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openShoppingCartProductWebview(@NonNull Context context, @NonNull String content) {
        // The content string is sent as is under the ShoppingCartWebArgumentProvider.content key.
        // Both parameters are marked non-null.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content", content);

        String scheme = resources.getString(R.string.scheme_shoppingcart_product_webview);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        selfIntent.putExtras(args);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    /**
     * Targets like this one carry no extras, only the formatted scheme Uri and the DEFAULT
     * category. They are returned unopened, so the caller decides when to launch them.
     */
    public static NavigationTarget couponHistoryTarget() {
        String scheme = resources.getString(R.string.scheme_coupon_history);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget couponListTarget() {
        // The destination is fixed to coupon here, while the overload below lets the caller choose
        // it under the same key.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.CouponListArgumentProvider.Destination", "coupon");
        String scheme = resources.getString(R.string.scheme_coupon_list);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        // createTarget receives the format, the scheme as its single format argument, the intent
        // twice, the category and the bundle, and returns the NavigationTarget. Every createTarget
        // call in this class passes arguments in this same shape.
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget couponListTarget(String destination) {
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.CouponListArgumentProvider.Destination", destination);
        String scheme = resources.getString(R.string.scheme_coupon_list);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget couponPointExchangeListTarget() {
        String scheme = resources.getString(R.string.scheme_coupon_point_exchange_list);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget couponProductTarget(long backId, long backSlaveId, String backFrom) {
        Bundle couponBundle = new Bundle();
        // The back... parameters are stored as the CouponProductArgumentProvider coupon id, slave
        // id and From values, and the page resolves through scheme_coupon_detail.
        couponBundle.putLong("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.CouponId", backId);
        couponBundle.putLong("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.SlaveId", backSlaveId);
        couponBundle.putString("com.torlanix.base.utils.navigator.argument.provider.CouponProductArgumentProvider.From", backFrom);

        String scheme = resources.getString(R.string.scheme_coupon_detail);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", couponBundle, selfIntent);
    }

    public static NavigationTarget hotsaleTarget() {
        String scheme = resources.getString(R.string.scheme_hotsale);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget infoModuleDetailTarget(String pageType, int infoId, String titleName) {
        Bundle args = new Bundle();
        // pageType, infoId and titleName are stored under the Type, Id and Title keys. The id goes
        // in as an int and the other two as strings.
        args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type", pageType);
        args.putInt("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", infoId);
        args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Title", titleName);

        String scheme = resources.getString(R.string.scheme_infomodule_detail);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget infoModuleListTarget(CmsType type, String actionbarTitle) {
        Bundle args = new Bundle();
        // type.name() throws NullPointerException when type is null, and the receiver has to parse
        // the value back with CmsType.valueOf.
        args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", type.name());
        args.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle", actionbarTitle);

        String scheme = resources.getString(R.string.scheme_infomodule_list);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget infoModuleRecommendationTarget() {
        String scheme = resources.getString(R.string.scheme_infomodule_recommendation);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    @NonNull
    public static NavigationTarget loginTarget(
            @Nullable String backStack,
            @Nullable String backScheme,
            @Nullable Bundle backArgs,
            @Nullable String redirectUrl,
            @Nullable String authToken) {

        // bundleOf is given alternating keys and values here: RealFragment gets backStack and
        // RealScheme gets backScheme.
        Bundle args = FormatUtils.bundleOf(
                "com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment", backStack,
                "com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealScheme", backScheme
        );

        // backArgs, redirectUrl and authToken are added even when they are null, so each key is
        // always present in the extras. The other two loginTarget overloads both delegate to this
        // one.
        args.putBundle("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealArgument", backArgs);

        args.putString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RedirectUrl", redirectUrl);
        args.putString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.AuthToken", authToken);

        String scheme = resources.getString(R.string.scheme_login);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget loginTarget(String backStack, Bundle backArgs) {
        Bundle args = new Bundle();

        args.putString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment", backStack);
        args.putBundle("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealArgument", backArgs);

        // Delegates to the five-argument overload with backStack and backArgs, passing null for
        // the back scheme, redirect URL and token.
        return PageNavigator.loginTarget(backStack, null, backArgs, null, null);
    }

    /**
     * The app's page named by its fragment class, shown with its arguments in the content
     * fragment holder; an action other than empty is set on the intent.
     */
    public static NavigationTarget pageTarget(String fragmentName, @Nullable String action, @Nullable Bundle args) {
        // The component is the NyRouterEngine.FRAGMENT_HOLDER class in the package that owns the
        // app_name resource. That makes this an explicit intent with no data Uri, and
        // ContentRedirectActivityArgs packs the fragment name and its arguments into the extras.
        Intent intent = new Intent().setClassName(resources.getResourcePackageName(R.string.app_name), NyRouterEngine.FRAGMENT_HOLDER)
                .putExtras(new ContentRedirectActivityArgs(fragmentName, args).toBundle());
        if (!StringUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        return new NavigationTarget(intent);
    }

    @NonNull
    public static NavigationTarget loginTarget(
            @Nullable String backStack,
            @Nullable String backScheme,
            @Nullable Bundle backArgs) {
        // Passes null for the redirect URL and token, which the five-argument overload still
        // writes as keys.
        return loginTarget(backStack, backScheme, backArgs, null, null);
    }

    public static NavigationTarget brivanorLoyaltyPointTarget() {
        String scheme = resources.getString(R.string.scheme_brivanor_loyalty_point);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget myCouponTarget() {
        String scheme = resources.getString(R.string.scheme_my_coupon);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget myCouponListTarget(String destination) {
        // Uses scheme_my_coupon, the same scheme as myCouponTarget, and adds the
        // CouponListArgumentProvider destination key that couponListTarget also uses.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.CouponListArgumentProvider.Destination", destination);
        String scheme = resources.getString(R.string.scheme_my_coupon);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget newPromotionTarget(int promotionId, boolean isShoppingCart) {
        Bundle args = new Bundle();
        args.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionId);
        args.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", isShoppingCart);

        // The keys match promotionTarget exactly. scheme_new_promotion here versus
        // scheme_promotion there is the only difference between the two targets.
        String scheme = resources.getString(R.string.scheme_new_promotion);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget promotionListTarget() {
        String scheme = resources.getString(R.string.scheme_promotion_list);

        // This Bundle stays empty, so the promotion list target carries no arguments from this
        // method.
        Bundle args = new Bundle();

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget promotionTarget(int promotionId, boolean isShoppingCart) {
        Bundle args = new Bundle();
        args.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionId);
        args.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", isShoppingCart);

        String scheme = resources.getString(R.string.scheme_promotion);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget retailStoreEntryTarget() {
        String scheme = resources.getString(R.string.scheme_retail_store_entry);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget retailStoreSelectTarget(
            @NonNull ArrayList<String> selectRetailStoreTypes,
            int tabPosition,
            @NonNull String finishAction
    ) {
        Bundle args = new Bundle();
        // The list of retail store types, the tab position and the finish action each go under a
        // SelectRetailStoreArgumentProvider key. The list and the action are marked non-null.
        args.putStringArrayList("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.selectRetailStoreTypes", selectRetailStoreTypes);
        args.putInt("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.tabPosition", tabPosition);
        args.putString("com.torlanix.base.utils.navigator.argument.provider.SelectRetailStoreArgumentProvider.finishAction", finishAction);

        String scheme = resources.getString(R.string.scheme_retail_store_select);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    @NonNull
    public static NavigationTarget shopCouponDetailTarget(long backId, boolean needTakeCoupon) {
        Bundle args = new Bundle();
        args.putLong("com.torlanix.base.utils.navigator.argument.provider.ShopCouponDetailArgumentProvider.couponId", backId);
        // needTakeCoupon is stored under the isTakeDirect key, and the long id under couponId.
        args.putBoolean("com.torlanix.base.utils.navigator.argument.provider.ShopCouponDetailArgumentProvider.isTakeDirect", needTakeCoupon);

        String scheme = resources.getString(R.string.scheme_shop_coupon_detail);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget shoppingCartTarget() {
        String scheme = resources.getString(R.string.scheme_shoppingcart);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        return new NavigationTarget(selfIntent);
    }

    public static NavigationTarget shoppingCartPayReadyTarget(String url) {
        // The payment URL is sent under the ShoppingCartPayReadyArgumentProvider.Url key and
        // resolves through scheme_shoppingcart_pay_ready.
        Bundle args = FormatUtils.bundleOf("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url", url);

        String scheme = resources.getString(R.string.scheme_shoppingcart_pay_ready);
        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, new Object[]{scheme}, selfIntent, "android.intent.category.DEFAULT", args, selfIntent);
    }

    public static NavigationTarget shoppingCartTarget(Bundle data) {
        String scheme = resources.getString(R.string.scheme_shoppingcart);

        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        // A null bundle leaves the intent without extras, and a non-null bundle's entries are
        // added, so this overload can also produce the same target as shoppingCartTarget().
        if (data != null) {
            selfIntent.putExtras(data);
        }

        return new NavigationTarget(selfIntent);
    }

    public static void openUrl(Context context, String url) {
        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        // url is substituted into SCHEME_FORMAT in the same way the scheme resources are
        // elsewhere, so it must be in that same form.
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, url)));
        selfIntent.addCategory("android.intent.category.DEFAULT");

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }

    public static void openUrlWithExtras(Context context, String url, Bundle bundle) {
        Intent selfIntent = new Intent(Intent.ACTION_VIEW);
        selfIntent.setData(Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, url)));
        selfIntent.addCategory("android.intent.category.DEFAULT");
        // The caller's bundle entries are added as extras to the same kind of view intent that
        // openUrl builds.
        selfIntent.putExtras(bundle);

        NavigationTarget target = new NavigationTarget(selfIntent);
        target.open(context);
    }
}
