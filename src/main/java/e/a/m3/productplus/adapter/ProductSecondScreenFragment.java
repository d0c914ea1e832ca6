/*
 * Shows a product's secondary detail screen as one RecyclerView on a two-column grid, with a tab
 * bar kept in step with scrolling. onCreateView reads the arguments that newInstance packed, finds
 * the views, and builds the adapter and a grid where only related sale-page cards take one column.
 * It then calls populateItems, which relies on those views and the adapter. populateItems pulls
 * hot-list and spec data from the host ProductPageActivity, registers a view holder per model
 * class, appends sections in display order and derives tab anchor positions from where model
 * classes land. The nested listeners use those anchors to move, select and scroll by the tab bar.
 */
package e.a.m3.productplus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageNotKeyProperty;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.secondscreen.ProductLayoutManager;
import com.torlanix.product.secondscreen.ui.ProductSecondScreenGapView;
import com.torlanix.product.secondscreen.ui.ProductTabLayout;

import app.util.string.FormatUtils;
import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.cms.config.CmsPreferences;
import app.main.base.ui.adapter.registry.ViewTypeInfo;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import app.theme.Elevation;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.ui.radio.Navigator;
import app.main.product.ItemSpacingDecoration;
import app.shop.product.SalePageScrollCallback;
import app.salepage.SalePageDataHolder;
import app.shop.product.SalePageScreenCallback;
import product.sections.model.EmptyModel;
import product.sections.model.LinkModel;
import product.sections.model.RelatedSalePageModel;
import product.sections.model.SpecListModel;
import product.sections.model.TitleModel;
import product.sections.model.WebViewModel;
import product.sections.model.YoutubeModel;
import product.sections.viewholder.CategoryTreeViewHolder;
import product.sections.viewholder.EmptyViewHolder;
import product.sections.viewholder.SalePageCardViewHolder;
import product.sections.viewholder.SpecViewHolder;
import product.sections.viewholder.TitleViewHolder;
import product.sections.viewholder.WebViewHolder;
import product.sections.viewholder.YoutubeViewHolder;
import app.salepage.model.HeightModel;
import app.salepage.model.PaddingHeightModel;
import app.salepage.viewholder.HeightViewHolder;
import app.salepage.viewholder.PaddingHeightViewHolder;
import e.a.m3.productplus.model.NonNullTextItem;
import e.a.m3.productplus.model.TextItem;
import e.a.m3.productplus.model.TextValueItem;
import app.promotion.viewholder.DottedTextViewHolder;
import app.promotion.viewholder.PlainTextViewHolder;
import app.promotion.viewholder.TextViewHolder;
import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductSecondScreenFragment extends ActionBarFragment {

    /**
     * Also the prefix of every argument key below, which newInstance writes and onCreateView reads
     * back.
     */
    public static final String TAG = ProductSecondScreenFragment.class.getSimpleName();

    public static final String KEY_SALE_PAGE_ID = TAG + ".sale.page.id";
    public static final String KEY_YOUTUBE_URL = TAG + ".youtube.url";
    public static final String KEY_SALE_INFO = TAG + ".sale.info";
    public static final String KEY_HTML_CONTENT = TAG + ".html.content";
    public static final String KEY_SHOP_CATEGORY_ID = TAG + ".shop.category.id";
    public static final String KEY_SHOP_CATEGORY_TEXT = TAG + ".shop.category.text";
    public static final String KEY_ENABLE_CATEGORY_TREE = TAG + ".enable.category.tree";
    public static final String KEY_ENABLE_TAB = TAG + ".enable.tab";
    public static final String KEY_ENABLE_HOT_SALE = TAG + ".enable.hot.sale";

    public View rootView;
    public ProductTabLayout tabLayout;
    public RecyclerView recyclerView;

    public ProductSecondScreenGapView gapView;

    public View zoomButton;

    public int salePageId;
    @Nullable
    public String youtubeUrl;
    public String[] sellingPoints;
    @Nullable
    public String htmlContent = null;
    public int shopCategoryId;
    public String shopCategoryText;
    /**
     * These defaults hold only when the fragment has no arguments. With arguments, onCreateView
     * overwrites all three flags, and Bundle.getBoolean yields false for a missing key, not these
     * values.
     */
    public boolean enableCategoryTree = true;
    public boolean enableTab = false;
    public boolean enableHotSale = true;
    /**
     * Set by HotSaleItemCallback the first time a related card is tracked, so the list-view
     * analytics event is logged once while the flag stays true.
     */
    public boolean hotSaleTracked = false;

    /**
     * Read in onCreateView before the layout manager is built, and again in populateItems.
     */
    public int stickyTabHeight;


    @Nullable
    public ArrayList<SalePageNotKeyProperty> notKeyProperties;
    /**
     * Copied from the host activity in populateItems and may be null; in that case the hot-sale
     * section gets only its title and bottom padding.
     */
    public SalePageHotList hotList;

    public WebContentAdapter adapter;

    public SalePageScrollCallback callback;
    public SalePageScreenCallback salePageListener;
    /**
     * Shared with HotSaleItemCallback, which routes each related card through it before logging
     * impressions.
     */
    public DedupTracker<RelatedSalePageModel> visibilityTracker = new DedupTracker<>();



    /**
     * Packs every parameter into the arguments Bundle under the keys above. A null youtubeUrl or
     * content is stored as null and read back as null in onCreateView.
     */
    public static ProductSecondScreenFragment newInstance(int salePageId, @Nullable String youtubeUrl, String[] sellingPoints,
                                         @Nullable String content, int shopCategoryId, String shopCategoryText,
                                         boolean enableCategoryTree, boolean enableTab,
                                         boolean enableHotSale) {
        Bundle args = new Bundle();
        args.putInt(KEY_SALE_PAGE_ID, salePageId);
        args.putString(KEY_YOUTUBE_URL, youtubeUrl);
        args.putStringArray(KEY_SALE_INFO, sellingPoints);
        args.putString(KEY_HTML_CONTENT, content);
        args.putInt(KEY_SHOP_CATEGORY_ID, shopCategoryId);
        args.putString(KEY_SHOP_CATEGORY_TEXT, shopCategoryText);
        args.putBoolean(KEY_ENABLE_CATEGORY_TREE, enableCategoryTree);
        args.putBoolean(KEY_ENABLE_TAB, enableTab);
        args.putBoolean(KEY_ENABLE_HOT_SALE, enableHotSale);

        ProductSecondScreenFragment fragment1 = new ProductSecondScreenFragment();
        fragment1.setArguments(args);
        return fragment1;
    }



    /**
     * 使用應用程式原本風格的模式
     *
     * @return 回傳 Elevation.DontChange 返回使用最近一次設定之風格
     */
    @Override
    public Elevation getToolbarLevel() {
        return Elevation.DontChange;
    }

    /**
     * Adds one related card with margins chosen by the parity of its running index. Even positions
     * pass (margin, margin, narrowMargin) and odd ones (narrowMargin, margin, margin). With the
     * 8dp and 4dp values from populateItems, index 0 gets (8dp, 8dp, 4dp) and index 1 gets (4dp,
     * 8dp, 8dp), so neighbouring cards in the two grid columns mirror each other.
     */
    public final void addSalePageItem(int margin, int narrowMargin, int position, SalePageShort salePage) {
        int horizontalMargin;
        if (position % 2 == 0) {//outer
            horizontalMargin = margin;
            adapter.addItem(new RelatedSalePageModel(salePage, shopCategoryId, position),
                    horizontalMargin, margin, narrowMargin);
        } else {//inner
            horizontalMargin = narrowMargin;
            adapter.addItem(new RelatedSalePageModel(salePage, shopCategoryId, position),
                    horizontalMargin, margin, margin);
        }
    }

    /**
     * Does nothing unless the host ProductPageActivity has a salePageWrapper, and the cast
     * requires the activity to be a ProductPageActivity. Must run after onCreateView has set
     * rootView, the views and the adapter, since every step below uses them.
     */
    public void populateItems() {
        //得到商品資訊
        boolean isValidWrapper = ((ProductPageActivity) getActivity()).salePageWrapper != null;

        if (isValidWrapper) {

            ProductPageActivity productPageActivity = (ProductPageActivity) getActivity();
            hotList = productPageActivity.hotList;
            notKeyProperties = productPageActivity.salePageWrapper.getNotKeyPropertyList();
            // 1 when the spec list has at least one entry, 0 for null or empty; only this flag
            // decides whether the spec section is added.
            int shouldShowSpec = (notKeyProperties != null && notKeyProperties.size() > 0) ? 1 : 0;

            Resources res = rootView.getResources();
            // Read again from the same dimension used in onCreateView, so the tab listeners get
            // the same offset as the layout manager.
            stickyTabHeight = (int) res.getDimension(R.dimen.stickytab_height);
            recyclerView.setBackgroundColor(ThemeColorResources.getBodyBgColor());
            gapView.setBackgroundColor(ThemeColorResources.getBodyBgColor());

            // The floating zoom button is shown only with HTML content. INVISIBLE keeps its space
            // in the layout, unlike GONE.
            if (htmlContent != null) {
                zoomButton.setVisibility(View.VISIBLE);
                zoomButton.setOnClickListener(new ZoomClickListener(this));
            } else {
                zoomButton.setVisibility(View.INVISIBLE);
            }

            // The tab layout must hold at least three tab text views. The bar starts disabled,
            // with the first tab selected.
            this.tabLayout.tabTextViews.get(0).setText(StringResources.product_plus_stickytab_detail);
            this.tabLayout.tabTextViews.get(1).setText(StringResources.product_plus_stickytab_info);
            this.tabLayout.tabTextViews.get(2).setText(StringResources.product_plus_stickytab_recommand);
            this.tabLayout.setEnabled(false);
            this.tabLayout.clearSelection();
            this.tabLayout.selectTab(0);

            // Installs HotSaleItemCallback as the adapter's listener; it logs impressions for
            // related cards.
            this.adapter.listener = new HotSaleItemCallback(this);

            int middleDivider = UiStylesKt.getDimensionPixelSize(R.dimen.smiddle_margin_top);
            int middleDividerDp = UiStylesKt.getDimensionPixelSize(R.dimen.large_margin_top);
            int textMargin = UiStylesKt.getDimensionPixelSize(R.dimen.large_space);
            int smallDivider = UiStylesKt.getDimensionPixelSize(R.dimen.slarge_space);
            int hotSaleBottomLoadingHeight = UiStylesKt.getDimensionPixelSize(R.dimen.product_second_screen_hotsale_bottom_empty_height);
            // Related cards use 8dp as the outer margin and half of it, 4dp, as the inner one (see
            // addSalePageItem).
            int itemOuterMargin = FormatUtils.dpToPx(8.0F);
            int itemInnerMargin = itemOuterMargin / 2;
            int categoryMargin = FormatUtils.dpToPx(12.0F);
            int horizontalMargin = FormatUtils.dpToPx(16.0F);
            // Running index of related cards. It keeps counting across all nested hot lists, so
            // the margin parity never restarts.
            int index = 0;

            // Each model class is bound to a view holder, a layout and an optional click handler.
            // The WebViewModel entry is read back below to find its view type.
            adapter.typeRegistry.register(EmptyModel.class, EmptyViewHolder.class, R.layout.viewholder_product_tab, null);

            adapter.typeRegistry.register(YoutubeModel.class, YoutubeViewHolder.class, R.layout.viewholder_product_youtube, new YoutubeLinkClickHandler(this));

            adapter.typeRegistry.register(WebViewModel.class, WebViewHolder.class, R.layout.viewholder_product_webview, new WebLinkClickHandler(this));

            adapter.typeRegistry.register(TextItem.class, TextViewHolder.class, R.layout.viewholder_product_simple_header, null);

            adapter.typeRegistry.register(TextValueItem.class, PlainTextViewHolder.class, R.layout.viewholder_product_simple_text, null);

            adapter.typeRegistry.register(NonNullTextItem.class, DottedTextViewHolder.class, R.layout.viewholder_product_dotted_textview, null);

            adapter.typeRegistry.register(SpecListModel.class, SpecViewHolder.class, R.layout.viewholder_product_spec, null);

            adapter.typeRegistry.register(LinkModel.class, CategoryTreeViewHolder.class, R.layout.viewholder_product_category_tree, new CategoryTreeClickHandler(this));

            adapter.typeRegistry.register(RelatedSalePageModel.class, SalePageCardViewHolder.class, R.layout.viewholder_product_related, new HotSaleClickHandler(this));

            adapter.typeRegistry.register(TitleModel.class, TitleViewHolder.class, R.layout.viewholder_product_hotsale_section, null);

            adapter.typeRegistry.register(HeightModel.class, HeightViewHolder.class, R.layout.viewholder_product_empty, null);

            adapter.typeRegistry.register(PaddingHeightModel.class, PaddingHeightViewHolder.class, R.layout.viewholder_product_hotsale_empty, null);





            // Placeholder row whose position anchors the sticky tab bar. It is added first, so
            // with tabs enabled it sits at position 0.
            if (enableTab) {
                adapter.addItem(new EmptyModel(), 0, 0, 0);
            }

            //youtube 影音
            if (!TextUtils.isEmpty(youtubeUrl)) {
                // Reached only for a non-empty URL, because TextUtils.isEmpty treats null and an
                // empty string alike.
                String key = youtubeUrl;
                YoutubeModel model = new YoutubeModel(key);
                adapter.addItem(model, 0, 0, 0);
            }
            //商品簡介 web view
            if (htmlContent != null) {
                WebViewModel model = new WebViewModel(htmlContent);
                adapter.addItem(model, 0, 0, 0);
                // The adapter keeps its own reference to the HTML as well as the row.
                adapter.htmlContent = htmlContent;
            }


            // Spacer of textMargin height before the sale-page id header.
            HeightModel contentModel = new HeightModel(textMargin);
            adapter.addItem(contentModel, 0, 0, 0);
            adapter.addItem(new TextItem(getString(StringResources.product_salepage_salepageid_title)), 0, 0, 0);

            {
                adapter.addItem(new TextValueItem(Integer.toString(salePageId)), 0, 0, 0);
            }


            // A null or empty array adds nothing. Otherwise this adds a spacer, a header and one
            // dotted row per selling point, in array order.
            if (sellingPoints != null && sellingPoints.length != 0) {
                HeightModel smallHeight = new HeightModel(smallDivider);
                adapter.addItem(smallHeight, 0, 0, 0);
                adapter.addItem(new TextItem(getString(StringResources.product_selling_point)), 0, 0, 0);

                for (String sellingPoint : sellingPoints) {
                    adapter.addItem(new NonNullTextItem(sellingPoint), 0, 0, 0);
                }
            }
            // Spec section: a spacer, a header and one SpecListModel holding the whole property
            // list.
            if (shouldShowSpec != 0) {
                HeightModel smallHeight = new HeightModel(smallDivider);
                adapter.addItem(smallHeight, 0, 0, 0);
                adapter.addItem(new TextItem(getString(StringResources.product_spec)), 0, 0, 0);
                adapter.addItem(new SpecListModel(notKeyProperties), 0, 0, 0);
            }

            if (adapter.getItemCount() != 0) {
                HeightModel middleHeight = new HeightModel(smallDivider);
                adapter.addItem(middleHeight, 0, 0, 0);
            }


            // The category link needs both the argument flag and the CMS preference; if either is
            // false, the link is left out.
            if (this.enableCategoryTree && CmsPreferences.getInstance().isVersionNameEnabled()) {
                {
                    adapter.addItem(new LinkModel(shopCategoryId, shopCategoryText), categoryMargin, middleDivider, categoryMargin);
                }
            }


            // With hot sale enabled, the title and the bottom padding are always added, even when
            // hotList is null or empty.
            if (this.enableHotSale) {
                adapter.addItem(new TitleModel(getString(StringResources.shop_related_products)), horizontalMargin, middleDividerDp, horizontalMargin);
                if (hotList != null) {
                    // SalePageDataHolder.isInitialized picks the source. When it is false, the
                    // nested hotList.data lists are flattened in order; when true, the flat
                    // hotList.hotList is used. For example, data of [[a, b], [c]] adds a, b and c
                    // at indexes 0, 1 and 2.
                    if (!SalePageDataHolder.isInitialized) {
                        ArrayList<ArrayList<SalePageShort>> list = hotList.data;
                        if (list != null) {
                            int parentSize = list.size();
                            for (int i = 0; i < parentSize; ++i) {
                                ArrayList<SalePageShort> shortList = hotList.data.get(i);
                                int shortListSize = shortList.size();
                                for (int j = 0; j < shortListSize; ++j) {
                                    addSalePageItem(itemOuterMargin, itemInnerMargin, index, shortList.get(j));
                                    ++index;
                                }
                            }
                        }
                    } else {
                        int hotListSize = hotList.hotList.size();
                        for (int i = 0; i < hotListSize; ++i) {
                            addSalePageItem(itemOuterMargin, itemInnerMargin, index, hotList.hotList.get(i));
                            ++index;
                        }
                    }
                }
                PaddingHeightModel bottomEmpty = new PaddingHeightModel(hotSaleBottomLoadingHeight);
                // Padding row of hotSaleBottomLoadingHeight that closes the hot-sale section.
                adapter.addItem(bottomEmpty, itemOuterMargin, 0, itemOuterMargin);
            }

            // Tab anchors come from where each model class landed, with -1 taken as absent. The
            // detail anchor is the YouTube row if present, else the web view row. With tabs, a
            // video, HTML and no selling points or specs, the rows run EmptyModel 0, YoutubeModel
            // 1, WebViewModel 2, HeightModel 3, TextItem 4, giving a detail anchor of 1 and an
            // info anchor of 4.
            int youtubePosition = adapter.indexOf(YoutubeModel.class);
            int webViewPosition = adapter.indexOf(WebViewModel.class);
            final int detailEndPosition = youtubePosition != -1 ? youtubePosition : webViewPosition;
            final int infoEndPosition = adapter.indexOf(TextItem.class);
            final int recommendEndPosition = adapter.indexOf(TitleModel.class);

            // The web view holder's view type, or -1 when it is unregistered, configures a pool
            // that keeps a single holder of that type.
            ViewTypeInfo info = adapter.typeRegistry.viewTypes.get(WebViewModel.class);
            int webViewType = info != null ? info.viewType : -1;
            recyclerView.setRecycledViewPool(new SingleTypeViewPool(webViewType));

            // Tab listeners are installed only with tabs enabled. The sticky bar and tab-click
            // scrolling also need the EmptyModel placeholder.
            if (enableTab) {
                int stickyPosition = adapter.indexOf(EmptyModel.class);
                if (stickyPosition != -1) {
                    recyclerView.addOnScrollListener(
                            new StickyTabScrollListener(tabLayout, stickyPosition));
                    this.tabLayout.setOnTabClickListener(new TabSelectListener(
                            detailEndPosition, infoEndPosition, recommendEndPosition, recyclerView, stickyTabHeight));
                }
                boolean hasHtmlProductContent = adapter.indexOf(WebViewModel.class) != -1;
                if (hasHtmlProductContent) {
                    // The second bound passed here is recommendEndPosition, so this listener's
                    // middle tab range runs up to the TitleModel row. Its first range ends at the
                    // web view row rather than at detailEndPosition.
                    recyclerView.addOnScrollListener(
                            new TabSyncScrollListener(webViewPosition, recommendEndPosition, tabLayout, zoomButton, stickyTabHeight));
                }
            }
            // Added whether or not tabs are enabled.
            recyclerView.addOnScrollListener(new ProductScrollListener(this));
            recyclerView.addItemDecoration(new ItemSpacingDecoration());
            // One full refresh after all rows are added.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each callback is kept only if the host context implements that interface. Otherwise it stays
     * null, and showYoutube then skips the web content call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SalePageScrollCallback) {
            callback = (SalePageScrollCallback) context;
        }
        if (context instanceof SalePageScreenCallback) {
            salePageListener = (SalePageScreenCallback) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, every field keeps its initializer value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            salePageId = arguments.getInt(KEY_SALE_PAGE_ID);
            youtubeUrl = arguments.getString(KEY_YOUTUBE_URL);
            sellingPoints = arguments.getStringArray(KEY_SALE_INFO);
            htmlContent = arguments.getString(KEY_HTML_CONTENT, null);
            shopCategoryId = arguments.getInt(KEY_SHOP_CATEGORY_ID);
            shopCategoryText = arguments.getString(KEY_SHOP_CATEGORY_TEXT);
            enableCategoryTree = arguments.getBoolean(KEY_ENABLE_CATEGORY_TREE);
            enableTab = arguments.getBoolean(KEY_ENABLE_TAB);
            enableHotSale = arguments.getBoolean(KEY_ENABLE_HOT_SALE);
        }
        rootView = inflater.inflate(R.layout.fragment_product_second_screen, container, false);
        recyclerView = rootView.findViewById(ViewIds.fragment_product_second_screen_recyclerview);
        tabLayout = rootView.findViewById(ViewIds.fragment_product_second_screen_tablayout);
        gapView = rootView.findViewById(ViewIds.fragment_product_second_screen_gap_view);
        zoomButton = rootView.findViewById(ViewIds.fragment_product_second_screen_webview_zoom_button);

        TextView zoomImage = zoomButton.findViewById(ViewIds.fragment_product_second_screen_webview_zoom_image);
        UiStylesKt.setIconFont(zoomImage);

        adapter = new WebContentAdapter();

        //set up layout manager
        int gridColumnCount = 2;
        // Needed here because ProductLayoutManager takes it at construction, before populateItems
        // reads it again.
        stickyTabHeight = (int) rootView.getResources().getDimension(R.dimen.stickytab_height);
        GridLayoutManager layoutManager = new ProductLayoutManager(rootView.getContext(), gridColumnCount, stickyTabHeight);
        // Related sale-page cards take one of the two columns and every other row takes both, so
        // cards pair up side by side. The lookup reads the adapter's item list by position.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.typeRegistry.items.get(position) instanceof RelatedSalePageModel) {
                    return 1;
                } else {
                    return 2;
                }
            }
        };

        // Cached span indices assume each position's span size stays as computed. If a row changes
        // type in place, the cache has to be invalidated.
        spanSizeLookup.setSpanIndexCacheEnabled(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Runs only after the adapter and layout manager are attached, since it adds rows and
        // scroll listeners to this RecyclerView.
        populateItems();

        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach both are null, so showYoutube's null check skips openWebContent.
        callback = null;
        salePageListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, the gap view is resized to the theme's action bar height, and the tab
        // bar is shown only when enableTab is set.
        ViewGroup.LayoutParams layoutParams = gapView.getLayoutParams();
        layoutParams.height = getActionBarSize(getActivity());
        gapView.setLayoutParams(layoutParams);

        tabLayout.setVisibility(enableTab ? View.VISIBLE : View.GONE);

        adapter.notifyDataSetChanged();
    }

    /**
     * Resolves the theme's actionBarSize and converts it to pixels for the current display; for
     * example, 56dp at density 3.0 gives 168px. Returns 0 if the theme lacks the attribute.
     */
    public static int getActionBarSize(Context context) {
        TypedValue mTypedValue = new TypedValue();
        int height = 0;

        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, mTypedValue, true)) {
            height = TypedValue.complexToDimensionPixelSize(mTypedValue.data, context.getResources().getDisplayMetrics());
        }

        return height;
    }

    /**
     * Does nothing once the fragment is detached and getActivity returns null. Otherwise the
     * sale-page id is handed to Navigator.openCategoryList.
     */
    public static void openSalePage(ProductSecondScreenFragment fragment, int salePageId) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Navigator.openCategoryList(activity, salePageId, null);
        }
    }

    /**
     * With a URL, an embedded YouTube iframe using the key from youtubeKeyProcess is placed before
     * the HTML. If no key is recognised, the key is empty and the src ends at /embed/. The result
     * goes to the host's openWebContent only while salePageListener is set.
     */
    public static void showYoutube(ProductSecondScreenFragment fragment, Activity activity, String html, String url) {

        if (url != null) {
            // prepend an embedded player for the video before the html content
            html = String.format("<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www.youtube" +
                    ".com/embed/%s\" frameborder=\"0\"></iframe>%s", youtubeKeyProcess(url), html);
        }


        if (fragment.salePageListener != null) {
            fragment.salePageListener.openWebContent(html);
        }
    }



    private static String youtubeKeyProcess(String input) {
        String pattern;
        Pattern p;
        Matcher m;
        String key = "";
        Uri uri = Uri.parse(input);
        String host = uri.getHost();
        if (host != null && input.matches("(https|http)://www.youtube.com/watch\\?v=(.*[^/])/{0,1}")) {
            key = uri.getQueryParameter("v");
        } else if (uri.getHost() != null && input.matches("(https|http)://www.youtube.com/embed/(.*[^/])/{0,1}")) {
            pattern = "/embed/(.*[^/])/{0,1}";
            p = Pattern.compile(pattern);
            m = p.matcher(uri.getPath());
            // find is repeated until no match is left, and the last group found is kept.
            while (m.find()) {
                key = m.group(1);
            }
        } else if (uri.getHost() != null && uri.getHost().contains("youtu.be")) {
            key = uri.getPath().replace("/", "");
        }
        return key;
    }

    /**
     * Scrolls to a section when a tab is clicked. Tab 0 goes to the detail anchor, tab 1 to the
     * info anchor and any other index to the recommend anchor, and each logs a tab-switch
     * analytics event first.
     */
    public static final class TabSelectListener implements ProductTabLayout.OnTabClickListener {

        public int detailTabPosition;
        public int infoTabPosition;
        public int recommendTabPosition;
        public RecyclerView recyclerView;
        public int stickyTabHeight;

        public TabSelectListener(int detailTabPosition, int infoTabPosition, int recommendTabPosition, RecyclerView recyclerView,
                                 int stickyTabHeight) {
            this.detailTabPosition = detailTabPosition;
            this.infoTabPosition = infoTabPosition;
            this.recommendTabPosition = recommendTabPosition;
            this.recyclerView = recyclerView;
            this.stickyTabHeight = stickyTabHeight;
        }

        public void onTabSelected(int which) {
            // Nothing happens once the RecyclerView is gone.
            if (recyclerView == null || recyclerView.getContext() == null) {
                return;
            }

            Context context = recyclerView.getContext();
            int to;

            if (which == 0) {
                to = detailTabPosition;
                GaEventTracker.trackCategoryEventWithLabel(
                        context.getString(StringResources.ga_category_product_page),
                        context.getString(StringResources.ga_action_product_page_click_switch_tab),
                        context.getString(StringResources.ga_label_product_page_tab_detail));
            } else if (which == 1) {
                to = infoTabPosition;
                GaEventTracker.trackCategoryEventWithLabel(
                        context.getString(StringResources.ga_category_product_page),
                        context.getString(StringResources.ga_action_product_page_click_switch_tab),
                        context.getString(StringResources.ga_label_product_page_tab_info));
            } else {
                to = recommendTabPosition;
                GaEventTracker.trackCategoryEventWithLabel(
                        context.getString(StringResources.ga_category_product_page),
                        context.getString(StringResources.ga_action_product_page_click_switch_tab),
                        context.getString(StringResources.ga_label_product_page_tab_recommend));
            }

            // Halts any running scroll before a new one is started.
            recyclerView.stopScroll();

            // If the target row is laid out and shown, the list scrolls by its top minus the
            // sticky tab height, so the row stops just under the tab bar; a top of 400px with a
            // 120px tab scrolls 280px. Otherwise it scrolls to the position, with an absent -1
            // anchor clamped to 0.
            View v = recyclerView.getLayoutManager().findViewByPosition(to);
            // getTop() is available if this view is shown
            if (v != null && v.isShown()) {
                int top = recyclerView.getLayoutManager().findViewByPosition(to).getTop();
                recyclerView.smoothScrollBy(0, top - stickyTabHeight);
            } else {
                if (to <= 0) {
                    to = 0;
                }
                recyclerView.smoothScrollToPosition(to);
            }
        }
    }

    /**
     * Makes the tab bar follow the placeholder row while the row's top is below the list's top
     * edge; a placeholder at 300px shifts the bar down 300px. Once the row reaches the edge or
     * scrolls off, the bar is pinned at translation 0.
     */
    public static final class StickyTabScrollListener extends RecyclerView.OnScrollListener {

        public View stickyView;
        public int stickyPosition;

        public StickyTabScrollListener(View stickyView, int stickyPosition) {
            this.stickyView = stickyView;
            this.stickyPosition = stickyPosition;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            View item = recyclerView.getLayoutManager().findViewByPosition(stickyPosition);
            if (item != null && item.getTop() > 0) {
                int y = item.getTop();
                stickyView.setTranslationY(y);
            } else {
                stickyView.setTranslationY(0.0F);
            }
        }
    }

    /**
     * Selects the tab for the section under the sticky bar while scrolling, and shows the zoom
     * button only in the detail range. Requires a LinearLayoutManager, which GridLayoutManager
     * extends.
     */
    public static final class TabSyncScrollListener extends RecyclerView.OnScrollListener {

        public int detailEndPosition;
        public int infoEndPosition;
        public ProductTabLayout tabLayout;
        public View floatingView;
        public int stickyTabHeight;

        public TabSyncScrollListener(int detailEndPosition,
                                     int infoEndPosition,
                                     ProductTabLayout tabLayout,
                                     View floatingView,
                                     int stickyTabHeight) {
            this.detailEndPosition = detailEndPosition;
            this.infoEndPosition = infoEndPosition;
            this.tabLayout = tabLayout;
            this.floatingView = floatingView;
            this.stickyTabHeight = stickyTabHeight;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
            if (!(layoutManager1 instanceof LinearLayoutManager)) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) layoutManager1;
            // If the first visible row's bottom is already hidden behind the sticky tab, the next
            // row counts as current.
            int targetPosition = layoutManager.findFirstVisibleItemPosition();
            View v = layoutManager.findViewByPosition(targetPosition);
            if (v.getBottom() <= stickyTabHeight) {
                targetPosition += 1;
            }

            // Rows up to and including detailEndPosition select tab 0, rows below infoEndPosition
            // select tab 1, and the rest select tab 2. With bounds of 2 and 10, rows 2, 5 and 10
            // select tabs 0, 1 and 2.
            if (targetPosition <= detailEndPosition) {
                tabLayout.clearSelection();
                tabLayout.selectTab(0);
                floatingView.setVisibility(View.VISIBLE);
            } else if (targetPosition < infoEndPosition) {
                tabLayout.clearSelection();
                tabLayout.selectTab(1);
                floatingView.setVisibility(View.INVISIBLE);
            } else {
                tabLayout.clearSelection();
                tabLayout.selectTab(2);
                floatingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Keeps a single holder for one view type outside the normal pool. putRecycledView stores the
     * latest recycled holder of that type, and getRecycledView returns that same holder every time
     * the type is requested, without removing it. Other types use the default pool behaviour.
     */
    public static class SingleTypeViewPool extends RecyclerView.RecycledViewPool {
        public RecyclerView.ViewHolder cachedHolder = null;
        public int viewType;

        public SingleTypeViewPool(int viewType) {
            super();
            this.viewType = viewType;
        }

        @Override
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            if (viewType == this.viewType && cachedHolder != null) {
                return cachedHolder;
            }
            return super.getRecycledView(viewType);
        }

        @Override
        public void putRecycledView(RecyclerView.ViewHolder scrap) {
            final int viewType = scrap.getItemViewType();
            if (viewType == this.viewType) {
                cachedHolder = scrap;
            } else {
                super.putRecycledView(scrap);
            }
        }
    }
}
