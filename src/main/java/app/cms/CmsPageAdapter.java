/*
 * Turns a list of CMS items into RecyclerView rows and routes taps on them to a destination.
 * onCreateViewHolder maps each item's type number to a layout and a view holder, and hands that
 * holder one of the listener fields. Those listeners log analytics where needed and pass URLs
 * through decodeUrl and openUrl, or call openSalePage for products. openUrl then picks one of four
 * destinations: an app-update check, the configured external app, a native page resolved by the
 * activity's deep-link router, or a web page. Binding a row near the end of the list asks the
 * ScrollCallback for more content, guarded by the base adapter's hasMore and isLoading flags.
 */
package app.cms;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsProduct;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;

import com.torlanix.R;
import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.analytics2.ItemCallback;
import app.cms.item.data.BlogItem;
import app.cms.item.data.CmsItemActivityB;
import app.cms.item.data.CmsItemIxroRix;
import app.cms.item.data.CmsItemProductA;
import app.cms.item.data.CmsItemProductB;
import app.cms.item.data.CmsItem;
import app.cms.item.view.BaseViewHolder;
import app.cms.item.view.BlogViewHolder;
import app.cms.holder.CarouselImageViewHolder;
import app.cms.item.view.CarouselViewHolder;
import app.cms.holder.CountdownViewHolder;
import app.cms.item.view.CmsColumnsViewHolder;
import app.cms.item.view.CmsProductBViewHolder;
import app.cms.item.view.CmsPromotionViewHolder;
import app.cms.item.view.CmsQuickEntryViewHolder;
import app.cms.item.view.CmsIxroRixFooterViewHolder;
import app.cms.item.view.CmsIxroRixItemViewHolder;
import app.cms.item.view.DoubleBannerViewHolder;
import app.cms.item.view.HtmlViewHolder;
import app.cms.holder.ImageColumnsViewHolder;
import app.cms.holder.ImageGridViewHolder;
import app.cms.holder.ImageListViewHolder;
import app.cms.holder.ProductViewHolder;
import app.cms.item.view.TitleViewHolder;
import app.cms.view.CmsBaseAdapter;
import app.cms.view.ProductCardView;
import app.bridge.Result;
import app.bridge.action.ContextAction;
import app.cms.config.AppConfig;
import app.cms.config.external.ExternalAppType;
import app.core.util.AppUpdateChecker;
import app.theme.UiStylesKt;
import app.ui.radio.Navigator;
import app.display.YoutubeUrlParser;
import app.navigation.PageNavigator;
import com.torlanix.base.router.args.IxroRixListFragmentArgs;
import xl.ArgsRouteBuilder;
import app.action.url.DeepLinkRouter;
import kotlin.Unit;
import util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmsPageAdapter extends CmsBaseAdapter {
    /**
     * Derives pageName, the page label passed to result-way analytics, from pageType. ImageTheme
     * matches no case, so pageName stays null for it.
     */
    public CmsPageAdapter(Context context, PageType pageType, @Nullable ScrollCallback callback) {
        this.context = context;
        this.pageType = pageType;

        switch (pageType) {
            case MainPage:
                pageName = this.context.getString(StringResources.fa_home);
                break;
            case HiddenPage:
                pageName = this.context.getString(StringResources.fa_hidden_page);
                break;
            case CustomPage:
                pageName = this.context.getString(StringResources.fa_custom_page);
                break;
        }
        this.callback = callback;
    }

    public String pageName;

    /**
     * Handed to product row holders when they are created, so a value assigned later does not
     * reach holders already made.
     */
    public ItemCallback analytics;

    public Context context;
    public PageType pageType = PageType.MainPage;
    /**
     * Row order of the list. Each position's view type comes from its item, and binding reads this
     * list directly, so edits here need a matching adapter notify call.
     */
    public List<CmsItem> items = new ArrayList<>();

    /**
     * Decodes the banner's target once, logs it unless it is a phone link, then opens the decoded
     * URL.
     */
    public BannerListener bannerListener = new BannerListener() {
        public void onBannerClick(@Nullable CmsBannerMaterial material) {
            if (material == null) {
                return;
            }

            String url = material.getNaviTargetUrl();
            // A banner with no target does nothing: no analytics and no navigation.
            if (url == null || url.isEmpty()) {
                return;
            }

            String decodedUrl = CmsPageAdapter.this.decodeUrl(url);
            // Phone links skip analytics but still reach openUrl below.
            if (!isTelUrl(CmsPageAdapter.this, decodedUrl)) {
                GaEventTracker.trackCategoryEventWithLabel(
                        material.getGaCategory(context),
                        material.getGaAction(context),
                        material.getGaLabel(context));

                // The two brand spotlight materials log with a fixed spotlight label instead of
                // the banner's own label. Brand002 also swaps its id for a name that separates its
                // static form (no carousel string) from its carousel form.
                if ("Brand001".equals(material.getMaterialId()) ||
                        "Brand002".equals(material.getMaterialId())) {

                    String materialId = material.getMaterialId();
                    if ("Brand002".equals(material.getMaterialId())) {
                        if (material.getStrCarousel() == null) {
                            materialId = context.getString(StringResources.fa_cms_brand002_static);
                        } else {
                            materialId = context.getString(StringResources.fa_cms_brand002_carousel);
                        }
                    }

                    // Positions are logged 1-based: a banner at item index 0 is logged as 1.
                    GaEventTracker.logResultWay(
                            pageName,
                            materialId,
                            material.getItemIndex() + 1,
                            context.getString(StringResources.fa_cms_brand_spotlight));
                } else {
                    GaEventTracker.logResultWay(
                            pageName,
                            material.getMaterialId(),
                            material.getItemIndex() + 1,
                            material.getGaLabel(context));
                }
            }
            openUrl(decodedUrl);
        }
    };
    /**
     * onLinkClick hands raw link text to openDecodedUrl. onBlogClick decodes the URL itself so it
     * can log analytics between decoding and opening.
     */
    public BlogListener blogListener = new BlogListener() {
        @Override
        public void onLinkClick(String url) {
            openDecodedUrl(url);
        }

        public void onBlogClick(BlogItem item) {
            String url = item.blog.getLinkUrl();
            // A blog with no link ignores the tap.
            if (url == null) {
                return;
            }

            String decodedUrl = CmsPageAdapter.this.decodeUrl(url);
            if (!isTelUrl(CmsPageAdapter.this, decodedUrl)) {
                int idx = item.blog.getItemIndex() + 1;// item index is from 0
                // The article label combines the category title and the article title; a missing
                // article title is formatted as an empty string.
                String articleName = String.format(context.getString(StringResources.fa_title),
                        item.category.getTitle(),
                        Objects.toString(item.blog.getArticleTitle(), ""));
                // Only a media type of exactly "video" logs under the video name; every other
                // value logs under the image name.
                if (item.blog.getMediaType().equals("video")) {
                    GaEventTracker.logResultWay(
                            pageName,
                            context.getString(StringResources.fa_cms_blog001_video),
                            idx,
                            articleName);
                } else {
                    GaEventTracker.logResultWay(
                            pageName,
                            context.getString(StringResources.fa_cms_blog001_image),
                            idx,
                            articleName);
                }
            }
            openUrl(decodedUrl);
        }
    };
    public StaffListenerHolder staffListener = new StaffListenerHolder() {
        @Override
        public void onVideoClick(String url) {
            // The player cues a video id; the blog holds the video's link.
            Navigator.openYouTubeVideo((Activity) context, new YoutubeUrlParser().getVideoId(url));
        }
    };
    @Nullable
    public ScrollCallback callback;
    /**
     * Both product row kinds share the same sale page routing, and a row without a product ignores
     * the tap.
     */
    public CmsActionListener actionListener = new CmsActionListener() {
        @Override
        public void onProductClick(CmsItemProductA item) {
            if (item.getProduct() != null) {
                openSalePage(CmsPageAdapter.this, item.getProduct());
            }
        }

        @Override
        public void onProductBClick(CmsItemProductB item) {
            if (item.getProduct() != null) {
                openSalePage(CmsPageAdapter.this, item.getProduct());
            }
        }
    };
    public StaffFooterListener staffFooterListener = new StaffFooterListener() {
        // The footer opens the staff board list.
        @Override
        public void onFooterItemClick() {
            ArgsRouteBuilder.build(new IxroRixListFragmentArgs(null)).navigate(context, null);
        }
    };
    public BlogTextListener blogTextListener = new BlogTextListener() {
        @Override
        public void onLinkClick(String url) {
            openDecodedUrl(url);
        }
    };
    /**
     * Gets a back reference to this adapter so it can reach the adapter's context.
     */
    public PromotionListener promotionListener = new PromotionListenerImpl(this);
    public IxroRixListener ixroRixListener = new IxroRixListener() {
        // A staff board work opens its detail page.
        @Override
        public void onItemClick(CmsItemIxroRix item) {
            Navigator.createWorkRoute(item.getItem().getWorkId(), item.getItem().getPrimaryId()).run(context);
        }
    };

    /**
     * Decides by the scheme prefix alone and case-sensitively, so "TEL:" is not treated as a phone
     * link.
     */
    public static boolean isTelUrl(CmsPageAdapter adapter, String url) {
        return url.startsWith("tel:");
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function is expected. With no callback the
     * request is dropped.
     */
    public Unit loadMore() {
        if (callback != null) {
            callback.loadCms();
        }
        return Unit.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned number must be one of the cases handled in onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(items.get(position));

        // Starts a load when fewer than ten rows remain from this position. With 30 items, binding
        // position 21 gives 30 - 21 = 9 and triggers it, while position 20 gives 10 and does not.
        // isLoading is set before the call, so later binds do not request again while it stays
        // true.
        if (items.size() - position < 10 && hasMore && !isLoading) {
            // load more
            isLoading = true;
            loadMore();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view = null;

        // Several types share one layout and differ only in the holder that fills it: 2, 3, 4 and
        // 12 inflate the columns layout, and 0 and 5 inflate the carousel layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_carousel, parent, false);
                viewHolder = new CarouselViewHolder(view, bannerListener);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_carousel_with_two_img, parent, false);
                viewHolder = new DoubleBannerViewHolder(view, bannerListener);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_columns, parent, false);
                viewHolder = new ImageColumnsViewHolder(view, bannerListener);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_columns, parent, false);
                viewHolder = new ImageGridViewHolder(view, bannerListener);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_columns, parent, false);
                viewHolder = new ImageListViewHolder(view, bannerListener);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_carousel, parent, false);
                viewHolder = new CarouselImageViewHolder(view, bannerListener);
                break;
            case 6:
                // Product rows use a card view built in code with pageType instead of a layout
                // inflated from XML.
                ProductCardView productCardView = new ProductCardView(context, pageType);
                viewHolder = new ProductViewHolder(productCardView, actionListener, analytics);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_title, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_blog_view, parent, false);
                viewHolder = new BlogViewHolder(view, blogListener, staffListener);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_blog_text_view, parent, false);
                viewHolder = new HtmlViewHolder(view, blogTextListener);
                break;
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_countdown_timer_view, parent, false);
                viewHolder = new CountdownViewHolder(view);
                break;
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_promotion, parent, false);
                viewHolder = new CmsPromotionViewHolder(view, promotionListener);
                break;
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_item_view_columns, parent, false);
                viewHolder = new CmsColumnsViewHolder(view, bannerListener);
                break;
            case 13:
                ProductCardView productBView = new ProductCardView(context, pageType);
                viewHolder = new CmsProductBViewHolder(productBView, actionListener, analytics);
                break;
            case 14:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ixrorix_item_view, parent, false);
                viewHolder = new CmsIxroRixItemViewHolder(view, ixroRixListener);
                break;
            case 15:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_staff_board_footer, parent, false);
                viewHolder = new CmsIxroRixFooterViewHolder(view, staffFooterListener);
                break;
            case 16:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cms_quick_entry_module, parent, false);
                // Quick entry taps go through the same decode-then-open path as blog links.
                viewHolder = new CmsQuickEntryViewHolder(view, (String url) -> openDecodedUrl(url));
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        super.onViewAttachedToWindow(baseHolder);

        // A countdown row is recomputed from the current clock every time it is attached, not only
        // when it is bound.
        if (baseHolder instanceof CountdownViewHolder) {
            ((CountdownViewHolder) baseHolder).updateCountdown(System.currentTimeMillis(), true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        super.onViewDetachedFromWindow(baseViewHolder);
    }

    /**
     * Returns Unit so Kotlin callers can use it as a function value.
     */
    public final Unit openDecodedUrl(String url) {
        openUrl(decodeUrl(url));
        return Unit.INSTANCE;
    }

    /**
     * Percent-decodes once as UTF-8, so "%2Fpage%3Fid%3D1" becomes "/page?id=1" and any '+'
     * becomes a space. Null becomes an empty string. Malformed input, such as a lone '%', keeps
     * the original string, because the assignment only happens when decoding succeeds.
     */
    @NonNull
    public final String decodeUrl(String url) {
        if (url == null) {
            return "";
        }

        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            String msg = "Url decode error: " + e;
        }

        return url;
    }

    /**
     * Hidden products are reached by their sale page code and all others by their sale page id. If
     * the key that applies is null, the tap does nothing. Both routes run on the adapter's
     * context.
     */
    public static void openSalePage(@NonNull CmsPageAdapter adapter, CmsProduct product) {
        if (SalePageKindDef.Hidden.name().equals(product.getStatusDef())) {
            if (product.getSalePageCode() != null) {
                ContextAction action = Navigator.createHiddenProductRoute(product.getSalePageCode());
                action.run(adapter.context);
            }
        } else if (product.getSalePageId() != null) {
            ContextAction action = Navigator.createProductRoute(product.getSalePageId());
            action.run(adapter.context);
        }
    }

    public interface IxroRixListener {
        void onItemClick(CmsItemIxroRix item);
    }

    public interface PromotionListener {
        void onFooterClick(CmsItemActivityB item);
    }

    /**
     * Promotion taps log through the page adapter, which PromotionClickListener reads from here;
     * the module footer opens the promotion list.
     */
    public static class PromotionListenerImpl implements PromotionListener {
        public final CmsPageAdapter pageAdapter;

        public PromotionListenerImpl(CmsPageAdapter pageAdapter) {
            this.pageAdapter = pageAdapter;
        }

        @Override
        public void onFooterClick(CmsItemActivityB item) {
            PageNavigator.promotionListTarget().run(pageAdapter.context);
        }
    }

    public interface BlogListener {
        void onLinkClick(String url);
    }

    public interface StaffFooterListener {
        void onFooterItemClick();
    }

    public interface BlogTextListener {
        void onLinkClick(String url);
    }

    public interface CmsActionListener {
        void onProductClick(CmsItemProductA item);

        void onProductBClick(CmsItemProductB item);
    }

    /**
     * Banner holders all receive the single bannerListener field; BannerListener adds nothing to
     * this callback.
     */
    public interface BannerClickCallback {
        void onBannerClick(@Nullable CmsBannerMaterial material);
    }

    public interface BannerListener extends BannerClickCallback {
    }

    public interface StaffListenerHolder {
        void onVideoClick(String url);
    }


    /**
     * Tries each destination in order and stops at the first that applies: app update package,
     * external app redirect, native page, reference URL, then web page. If the activity yields no
     * component, nothing opens.
     */
    public final void openUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri urlUri = Uri.parse(url);
        String urlPath = urlUri.getPath();

        if (urlPath != null) {
            // 判斷是否為 APP 更新網址
            Pattern apkFileNameFormat = Pattern.compile(
                    "/appgen/" + AppConfig.ApiSettings.getAppCode().toLowerCase()
                            + "/public/" + AppConfig.ApiSettings.getAppId()
                            + "/apk/android_app_" + AppConfig.ApiSettings.getAppCode().toLowerCase()
                            + AppConfig.ApiSettings.getAppId() + ".apk");
            // For app code "AB" and app id 7, the whole path must equal
            // /appgen/ab/public/7/apk/android_app_ab7.apk. Such a link starts the in-app update
            // check instead of being opened.
            Matcher matcher = apkFileNameFormat.matcher(urlPath);
            if (matcher.matches()) {
                new AppUpdateChecker((Activity) context).check();
                return;
            }
        }

        // 跳轉至外部 APP
        if (Uri.parse(url).isHierarchical() && "com-pxmart-galdatec".equals(Uri.parse(url).getQueryParameter("schemeRedirect"))) {
            // Reached only for hierarchical URLs whose schemeRedirect query value matches. The
            // isHierarchical test has to come first because getQueryParameter throws on opaque
            // URIs such as tel: links.
            String packageName = AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec).packageName;
            int versionCode = AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec).versionCode;
            boolean isInstalled = StringUtils.isAppInstalled(context, packageName, versionCode);
            if (isInstalled) {
                // is installed
                Intent intentRedirect = new Intent();
                // The external app's named activity is launched directly. FLAG_ACTIVITY_NEW_TASK
                // lets the start work from a non-activity context too.
                ComponentName componentName = new ComponentName(packageName, AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec).className);
                intentRedirect.setComponent(componentName)
                        .setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentRedirect);
            } else {
                // not installed
                Intent intentRedirect = new Intent();
                // Without the app, the store listing intent starts only if the user confirms the
                // dialog; the other button does nothing.
                intentRedirect.setAction(Intent.ACTION_VIEW)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("market://details?id=" + packageName));
                UiStylesKt.showConfirmDialog(context,
                        null,
                        String.format(context.getString(StringResources.shop_brand_o2o_app_not_install_message), AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec).displayName),
                        (dialog, which) -> context.startActivity(intentRedirect),
                        context.getString(StringResources.shop_brand_o2o_app_not_install_download),
                        DialogListeners.NO_OP).show();
            }
            // The redirect case returns whether or not an app was launched, so such links never
            // fall through to the deep-link router.
            return;
        }

        // The router is taken from the activity's component; the cast assumes context is an
        // Activity whose component result is a DeepLinkRouter.
        Result result = UiStylesKt.getActivityComponent((Activity) context);
        if (result != null) {
            ContextAction action = ((DeepLinkRouter) result).resolveUrl(url);
            if (action != null) {
                // Is a native page
                action.run(context);
            } else if (Navigator.isRefUrl(url, false)) {
                // Reference URLs go to StringUtils.openUrl rather than the in-app web page.
                StringUtils.openUrl(context, url);
            } else {
                // Not a native page, open it as a web page.
                Navigator.openURL(context, url, false);
            }
        }
    }
}
