/*
 * Loads a sale page into this activity with RxJava and hands the result to subclasses through the
 * abstract show methods. loadSalePageWithBff first reads a remote-config toggle. When the toggle
 * is true, three GraphQL queries run and are zipped into one result. When it is false or fails,
 * the static loadSalePage runs a REST chain that passes a SalePageBundle through several mapping
 * stages. Both paths register their subscriptions through addDisposable in one holder, which
 * onStop clears.
 */
package app.salepage;

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageHotList;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SellingQty;
import com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.graphql.api.salePage.Android_salePageQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_bff_toggleQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery;
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery;
import com.torlanix.graphql.api.type.Device;
import com.torlanix.graphql.api.type.SalePageSourceType;
import com.torlanix.R;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.navigation.PageNavigator;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.util.Logger;
import app.main.base.util.graphql.GraphQLRx;
import app.retail.status.BaseActivity;

import com.apollographql.apollo.api.Input;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

public abstract class SalePagePresenter extends BaseActivity {

    public String salePageId;
    public String title;
    public int pageIndex;
    /**
     * Holds the subscriptions added through addDisposable; both load paths register theirs here.
     */
    public DisposableHolder disposables = new DisposableHolder();

    /**
     * Default data source; the BFF branch also passes it to each query's error check.
     */
    public SalePageDataSource repository = new IxroRixRepository();

    /** The toolbar's home icon; a tap runs onNaviHomeClick. */
    public Drawable naviHomeIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once in onCreate from the theme's navi icon background colour, with a default
        // colour resource also passed; the field is null until onCreate runs.
        naviHomeIcon = UiStylesKt.createTextStateDrawableDefault(this, R.string.icon_common_home,
                ThemeColorManager.getInstance().getSubThemeColor(ThemeColorResources.getNaviIconBgColor(), R.color.default_sub_theme_color));
    }

    /** Leaves the sale page for the home page. */
    public void onNaviHomeClick() {
        PageNavigator.openHomepage(this);
    }

    /**
     * The toggle request always completes before the real load starts. Every query uses the
     * pageIndex and salePageId parameters, not the fields with the same names. Being final, this
     * flow cannot be replaced by a subclass.
     */
    public final void loadSalePageWithBff(int pageIndex, String salePageId) {
        Flowable toggleFlowable = TorlaNixApiClient.executeCall(new Android_salePage_bff_toggleQuery(pageIndex, Device.ANDROID));
        // The remote config toggle decides whether the sale page is loaded through the BFF queries
        addDisposable((Disposable) GraphQLRx.mapResponseDataDefault(GraphQLRx.withDefaultSchedulers(toggleFlowable), null, 1)
                .flatMap(new Function<Android_salePage_bff_toggleQuery.Data, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Android_salePage_bff_toggleQuery.Data data) throws Exception {
                        Flowable<Boolean> usingBff;
                        // A null anywhere in the remoteConfig-to-salePageConfig chain, or any
                        // other exception while reading it, is caught and treated as false, which
                        // selects the legacy load.
                        try {
                            usingBff = Flowable.just(Boolean.valueOf(data.getRemoteConfig().getAsAndroidRemoteConfig()
                                    .getSalePageConfig().isUsingBffSalePageApi()));
                        } catch (Exception e) {
                            usingBff = Flowable.just(Boolean.FALSE);
                        }
                        return usingBff;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Throwable throwable) throws Exception {
                        // Errors from the toggle request are logged and turned into false, so the
                        // stream ends normally and the legacy path still runs.
                        Logger.getInstance().logError(throwable);
                        return Flowable.just(Boolean.FALSE);
                    }
                })
                .subscribeWith(new ErrorLoggingSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean usingBff) {
                        // The static flag is written before either branch starts, so it records
                        // the chosen path on both branches.
                        SalePageDataHolder.isInitialized = usingBff;
                        if (usingBff) {
                            SalePagePresenter presenter = SalePagePresenter.this;
                            // This cast only holds while repository keeps its IxroRixRepository
                            // initializer; any other SalePageDataSource throws ClassCastException
                            // here.
                            IxroRixRepository salePageRepository = (IxroRixRepository) presenter.repository;

                            // Each of the three queries gets its own error check over the same
                            // repository and its own logger. doOnError only logs, so an error
                            // still reaches the zip.
                            Flowable salePageFlowable = GraphQLRx.mapResponseData(GraphQLRx.withDefaultSchedulers(
                                    TorlaNixApiClient.executeCall(new Android_salePageQuery(pageIndex, salePageId, SalePageSourceType.ANDROIDAPP))),
                                    new SalePageErrorCheck(salePageRepository))
                                    .map(SalePageDataExtractor.INSTANCE)
                                    .doOnError(SalePageInfoErrorLogger.INSTANCE);

                            Flowable extraFlowable = GraphQLRx.mapResponseData(GraphQLRx.withDefaultSchedulers(
                                    TorlaNixApiClient.executeCall(new Android_salePage_extraQuery(pageIndex, salePageId, SalePageSourceType.ANDROIDAPP,
                                            Input.optional("c"), "MobileHome", "SpItemAd", Input.optional("ShopCategory")))),
                                    new SalePageExtraErrorCheck(salePageRepository))
                                    .map(SalePageExtraDataExtractor.INSTANCE)
                                    .doOnError(SalePageExtraErrorLogger.INSTANCE);

                            Flowable realtimeFlowable = GraphQLRx.mapResponseData(GraphQLRx.withDefaultSchedulers(
                                    TorlaNixApiClient.executeCall(new Android_salePage_realtime_infoQuery(pageIndex, salePageId, SalePageSourceType.ANDROIDAPP))),
                                    new SalePageRealTimeErrorCheck(salePageRepository))
                                    .map(SalePageRealtimeInfoMapper.Companion.getInstance())
                                    .doOnError(RealtimeInfoErrorLogger.Companion.getInstance());

                            // zip emits once it has one item from each query and combines them
                            // with SalePageInfoCombiner. An error from any one query ends the
                            // zipped stream, so no combined result appears unless all three
                            // succeed.
                            Flowable salePageDataFlowable = Flowable.zip(salePageFlowable, extraFlowable, realtimeFlowable,
                                    new SalePageInfoCombiner(salePageRepository));
                            // The nested subscription goes into the same holder, so onStop clears
                            // it along with the toggle subscription.
                            presenter.addDisposable((Disposable) salePageDataFlowable
                                    .flatMap(new BffSalePageMapper(presenter, pageIndex, salePageId))
                                    .subscribeWith(new BffSalePageSubscriber(presenter)));
                        } else {
                            loadSalePage(SalePagePresenter.this, pageIndex, salePageId);
                        }
                    }
                }));
    }

    /**
     * Legacy path: ApiSalePageCombiner zips a fresh bundle with the V2 info response. The bundle
     * then passes through ApiSalePageMapper, an optional stock lookup and ApiAdditionalInfoMapper,
     * and ApiSalePageSubscriber receives it. The method is static and takes the presenter as a
     * parameter, which is how the toggle fallback calls it.
     */
    public static void loadSalePage(final SalePagePresenter instance, int pageIndex, String salePageId) {
        instance.addDisposable((Disposable) Flowable.zip(Flowable.just(new SalePageBundle()), TorlaNixApiClient.getSalePageV2Info(pageIndex, salePageId, 1, "AndroidApp"), new ApiSalePageCombiner(instance))
                .flatMap(new ApiSalePageMapper(instance, pageIndex))
                .flatMap(new Function<SalePageBundle, Publisher<? extends SalePageBundle>>() {

            @Override
            public Publisher<? extends SalePageBundle> apply(SalePageBundle bundle) {
                // EMPTY is compared by reference. It skips the stock lookup and reaches the
                // additional-info stage unchanged.
                if (bundle == SalePageBundle.EMPTY) {
                    return Flowable.just(bundle);
                }

                // Stock is fetched only when showStockQty is true and hasSKU is false. In that
                // case the bundle is zipped with the selling quantities for its SKU id list
                // through SalePageStockQtyApplier. Any other combination passes the bundle on with
                // stockQty untouched.
                if (bundle.salePageV2Info.getData().isShowStockQty() && !bundle.salePageV2Info.getData().getHasSKU()) {
                    return Flowable.zip(Flowable.just(bundle), TorlaNixApiClient.getSellingQtyList((ArrayList) bundle.salePageV2Info.getData().getSaleProductSKUIdList()), SalePageStockQtyApplier.INSTANCE);
                } else {
                    return Flowable.just(bundle);
                }
            }
        }).flatMap(new ApiAdditionalInfoMapper(instance, pageIndex, salePageId))
                .subscribeWith(new ApiSalePageSubscriber(instance)));
    }

    public void addDisposable(Disposable disposable) {
        disposables.disposables.add(disposable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the subscriptions registered through addDisposable each time the activity stops.
        disposables.disposables.clear();
    }

    /**
     * Subclasses render the loaded page here; the list and hot-list parameters share types with
     * SalePageBundle's layoutTitles, hotList and ixroRixItems.
     */
    public abstract void showSalePageData(SalePageWrapper wrapper, ArrayList<String> layoutTitleList, SalePageHotList salePageHotList, List<CmsIxroRixItem> ixroRixItems);
    public abstract void showSalePageId(String salePageId);

    /**
     * Returns the non-empty titles in list order and skips null or empty ones. A null or empty
     * list gives an empty list, never null. For example, the titles "Top", null, "" and "Sale"
     * give "Top", "Sale".
     */
    public static ArrayList<String> getLayoutTitle(SalePagePresenter presenter, ArrayList<LayoutTemplateData> layoutList) {
        ArrayList<String> titleList = new ArrayList<>();
        if (layoutList != null && layoutList.size() > 0) {
            for (LayoutTemplateData layout : layoutList) {
                if (layout.getTitle() != null && layout.getTitle().length() > 0) {
                    titleList.add(layout.getTitle());
                }
            }
        }
        return titleList;
    }

    /**
     * Mutable carrier that the stages of loadSalePage fill in and pass on; its fields start as
     * null or 0. EMPTY is one shared instance used as a marker and compared by reference, so it
     * must not be filled in.
     */
    public static class SalePageBundle {
        public static final SalePageBundle EMPTY = new SalePageBundle();
        public SalePageV2Info salePageV2Info;
        public SalePageAdditionalInfo additionalInfo;
        public SalePageRealTimeData realTimeData;
        public ArrayList<String> layoutTitles;
        public SalePageHotList hotList;
        public int stockQty;
        public List<CmsIxroRixItem> ixroRixItems;
    }

    /**
     * Uses only the first SellingQty, writes its StockQty into the same bundle and returns that
     * bundle. An empty list gives 0. For example, quantities 7 and 3 set stockQty to 7.
     */
    public static SalePageBundle applyStockQty(SalePageBundle bundle, ArrayList<SellingQty> sellingQty) throws Exception {
        if (sellingQty.size() > 0) {
            bundle.stockQty = sellingQty.get(0).StockQty;
        } else {
            bundle.stockQty = 0;
        }

        return bundle;
    }
}
