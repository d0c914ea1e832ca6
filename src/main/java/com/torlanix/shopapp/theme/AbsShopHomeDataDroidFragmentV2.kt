/*
 * Loads the shop home page through one reactive chain and flattens it into a list of component
 * items for a subclass to show. loadHomeData fetches the layout templates, then the blog info
 * modules built from one template, then the hot-sale ranking query, whose stream passes through
 * RankingFlatMapper, and finally the discount events. The fields of this fragment hold each
 * response so that the companion's buildHomeComponents can read them. buildHomeComponents runs
 * twice per load, once before the discount events arrive and once after. loadNextPage appends more
 * recommended sale pages using startIndex and categoryIds, which loadHomeData fills. Subclasses
 * receive results through onHomeComponentsReady and onSalePagesAppended.
 */
package com.torlanix.shopapp.theme

import android.util.Log
import app.api.ApiReturnCode
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues
import com.torlanix.data.model.apirequest.RecommendSalePageListValue
import com.torlanix.data.model.infomodule.InfoModuleClientOfficial
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.shopapp.home.DiscountEventListReturnCode
import com.torlanix.data.model.shopapp.home.CyteRo
import com.torlanix.data.model.shopapp.home.Promotion
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.graphql.api.HotSaleRankingListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import app.util.TemplateStore as ShopHomeTemplateHolder
import util.StringUtils
import componentitem.BlogItem
import componentitem.CarouselItem
import componentitem.ComponentItem
import componentitem.HeaderItem
import componentitem.HotSaleItem
import componentitem.LayoutComponentItem
import componentitem.PromotionFlipperItem
import componentitem.SalePageItem
import componentmodel.BlogData
import componentmodel.CarouselData
import componentmodel.HeaderData
import componentmodel.HotSaleData
import componentmodel.PromotionFlipperData
import componentmodel.RecommendSalePageData
import o2.ShopConfig
import core.ApiCallHelper
import app.core.ShopApp
import com.torlanix.R
import date.DateUtils
import homedata.EmptyRankingFallback
import homedata.HomeComponentData
import homedata.RankingFlatMapper
import io.reactivex.Flowable
import io.reactivex.annotations.NonNull
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import promotion.PromotionUtils
import ranking.RankingItemData
import app.rx.ErrorLoggingSubscriber
import c5.EndlessScrollListener
import themeres.ThemeKeys
import wrapper.FlipperList
import wrapper.InfoModuleWrapper
import wrapper.LayoutListWrapper
import wrapper.RankedItemWrapper
import wrapper.SalePageWrapper

/**
 * Subclasses supply the three abstract callbacks. loadNextPage dereferences homeComponentData with
 * !!, so load-more must not fire before buildHomeComponents has run at least once.
 */
abstract class AbsShopHomeDataDroidFragmentV2 : PullToRefreshFragmentV3(), EndlessScrollListener.OnLoadMoreListener {

  /**
   * Offset of the next recommended sale page request. It advances by 50 after each non-empty page,
   * matching maxCount in createRecommendParams, so it reads 50 after a non-empty first page and
   * 100 after one load-more. onRefresh and onDestroyView set it back to 0.
   */
  @JvmField
  var startIndex = 0

  /**
   * Last layout template list received. buildHomeComponents turns it into a map keyed by Code. If
   * the template request fails, this keeps its earlier value because the error is absorbed further
   * down the chain.
   */
  @JvmField
  var layoutTemplates: ArrayList<LayoutTemplateCodeAndData>? = null

  /**
   * Set to null when the info module response is null, and to an empty list when there is no blog
   * template or an earlier step failed. Either way the SpBlog component is logged and skipped.
   */
  @JvmField
  var infoModuleItems: List<InfoModuleItemOfficial>? = null

  /**
   * Source of the HotSaleRank rows. buildHomeComponents ranks each entry by its index plus one.
   */
  @JvmField
  var rankingItems: ArrayList<RankingItemData>? = null

  /**
   * First page of recommended sale pages. loadHomeData sets it from the value that comes out of
   * RankingFlatMapper.
   */
  @JvmField
  var recommendSalePageList: RecommendSalePageListReturnCode? = null

  /**
   * Replaced with a new object on every buildHomeComponents call. It also holds recommendComponent
   * and nextItemIndex, which loadNextPage relies on.
   */
  @JvmField
  var homeComponentData: HomeComponentData? = null

  // target ids of the recommended sale page template, sent as cidList
  @JvmField
  val categoryIds = ArrayList<Int>()

  /**
   * Coupons from the discount event list. It starts empty and is replaced only on an API0001
   * return code, so a failed response keeps the earlier coupons.
   */
  @JvmField
  var cyteRoList: ArrayList<CyteRo>? = ArrayList()

  /**
   * Promotions from the discount event list, replaced under the same API0001 rule as cyteRoList.
   */
  @JvmField
  var promotionList: ArrayList<Promotion>? = ArrayList()

  /**
   * Requests one page at startIndex. A null or empty response changes nothing, so startIndex stays
   * put and the next load-more asks for the same offset again.
   */
  final override fun loadNextPage() {
    addDisposable(TorlaNixApiClient.getRecommendSalePageList(createRecommendParams()).subscribeWith(object : ErrorLoggingSubscriber<RecommendSalePageListReturnCode?>() {
      public override fun onNext(t: RecommendSalePageListReturnCode?) {
        if (t != null && t.Data != null && !t.Data.isEmpty()) {
          val data = homeComponentData!!
          val list = t.Data
          // The outer check already ensures the list is non-empty, so this branch is taken when
          // the last build saw no SpRcmdCatOfficial component. In that case nothing is appended,
          // but the callback still runs and startIndex still advances.
          if (data.recommendComponent == null || list == null || list.isEmpty()) {
            HomeComponentData.log(data.recommendComponent?.ComponentName)
          } else {
            for (item in list) {
              val model = RecommendSalePageData(data.recommendComponent!!)
              val salePageWrapper = SalePageWrapper<SalePageShort>(item)
              // The post-increment hands the current index to the item. If the first page held 50
              // items numbered 0 to 49, this page continues at 50.
              data.componentItems.add(SalePageItem(salePageWrapper, model, data.nextItemIndex++))
            }
          }
          onSalePagesAppended()
          startIndex += 50
        }
      }
    }))
  }

  /**
   * Each flatMap step stores its response in a field before starting the next request. A failure
   * in the template or info module step turns into an empty info module list, and the chain goes
   * on.
   */
  fun loadHomeData() {
    addDisposable(ApiCallHelper.wrap(TorlaNixApiClient.instance.cdnService.getShopAllHomeLayoutTemplate(ShopConfig.getShopId()))
      .flatMap(object : Function<Any?, Publisher<out Any?>> {
        override fun apply(@NonNull data: Any): Publisher<out Any?> {
          // A null template list emits an empty list, so the next step sees no info modules. It
          // also leaves categoryIds untouched.
          val list = data as ArrayList<LayoutTemplateCodeAndData>?
          layoutTemplates = list
          if (list == null) {
            return Flowable.just(ArrayList<Any?>())
          }

          // matches needs the whole Code to match the pattern, and only the first such template is
          // used.
          val recommendTemplate = list.firstOrNull { it.Code.matches(Regex("MobileHome_SpRcmdCatOfficial")) }
          // Clearing first stops repeated loads from piling up duplicate ids.
          categoryIds.clear()
          val recommendTargets = recommendTemplate?.Data
          if (recommendTargets != null) {
            for (target in recommendTargets) {
              // A non-numeric id throws NumberFormatException here. The onErrorResumeNext below
              // turns that into an empty info module list, which also skips the blog request, and
              // any ids added before the throw stay in categoryIds.
              categoryIds.add(if (target.targetInfo.targetId.isNotEmpty()) target.targetInfo.targetId.toInt() else 0)
            }
          }

          // Reads the field that was just assigned from list, so it searches the same templates.
          val blogTemplate = layoutTemplates?.firstOrNull { it.Code.matches(Regex("MobileHome_SpBlogOfficial")) }
          val blogTargets = blogTemplate?.Data
          if (blogTargets != null && blogTargets.isNotEmpty()) {
            val values = InfoModuleOfficialValues()
            values.shopId = ShopConfig.getShopId()
            // Builds one client entry per blog target, copying its id, type and order.
            for (i in 0 until blogTargets.size) {
              val target = blogTargets[i]
              val official = InfoModuleClientOfficial()
              official.InfoModuleId = target.targetInfo.targetId
              official.InfoModuleType = target.targetInfo.targetType
              official.Order = target.order
              values.infoModuleClients.add(official)
            }

            // LinkedHashMap keeps insertion order, so the parameters go out by index. Two targets
            // give infos[0].InfoModuleId, infos[0].InfoModuleType, infos[0].Order, then the same
            // three keys for infos[1].
            val queryMap = LinkedHashMap<String, String>()
            for (i in 0 until values.infoModuleClients.size) {
              val official = values.infoModuleClients[i]
              queryMap["infos[" + i + "].InfoModuleId"] = official.InfoModuleId
              queryMap["infos[" + i + "].InfoModuleType"] = official.InfoModuleType
              queryMap["infos[" + i + "].Order"] = official.Order.toString()
            }
            // The info module response becomes the input of the next step.
            return ApiCallHelper.wrap(TorlaNixApiClient.instance.cdnService.getInfoModuleOfficial(values.shopId, queryMap))
          }
          return Flowable.just(ArrayList<Any?>())
        }
      })
      // an empty info module list on error
      .onErrorResumeNext(Function<Throwable, Publisher<out Any?>> { Flowable.just(ArrayList<Any?>()) })
      .flatMap(object : Function<Any?, Publisher<out Any?>> {
        override fun apply(@NonNull t: Any): Publisher<out Any?> {
          // The ranking query runs whether or not the info modules loaded. Its errors are replaced
          // by EmptyRankingFallback, and its stream goes through RankingFlatMapper, which receives
          // this fragment. The next step casts the mapper's output to
          // RecommendSalePageListReturnCode.
          infoModuleItems = t as ArrayList<InfoModuleItemOfficial>?

          return TorlaNixApiClient.graphQlQuery(
            HotSaleRankingListQuery(
              ShopConfig.getShopId(),
              4,
              "weekly"
            )
          ).onErrorResumeNext(EmptyRankingFallback()).flatMap(
            RankingFlatMapper(
              this@AbsShopHomeDataDroidFragmentV2
            )
          )
        }
      }).flatMap(object : Function<Any?, Publisher<out Any?>> {
        // Components are built here once, before discount events arrive, so the page can show
        // without waiting for them. At this point cyteRoList and promotionList still hold their
        // earlier contents, which are empty on first load.
        override fun apply(t: Any): Publisher<out Any?> {
          // A null cast result leaves no recommendResult, so SpRcmdCatOfficial adds only a log
          // entry.
          recommendSalePageList = t as RecommendSalePageListReturnCode?
          buildHomeComponents(this@AbsShopHomeDataDroidFragmentV2)
          val result = recommendSalePageList
          // This mirrors loadNextPage: a non-empty first page moves the offset so the next
          // load-more starts after it.
          if (result != null && result.Data != null && !result.Data.isEmpty()) {
            startIndex += 50
          }
          // The discount event response flows straight into the subscriber below.
          return ApiCallHelper.wrap(
            TorlaNixApiClient.instance.cdnService.getDiscountEventList(
              ShopConfig.getShopId(),
              ShopConfig.discountEventParam,
              "Newest",
              0,
              30,
              "All",
              "AndroidApp"
            )
          )
        }
      }).subscribeWith(object : ErrorLoggingSubscriber<Any?>() {
        // The full component list is rebuilt here with coupons and promotions included, which
        // replaces the list built in the previous step. Sale pages already appended by load-more
        // are carried over with their numbering. On a
        // return code other than API0001, the previous coupon and promotion lists are kept and the
        // rebuild still happens.
        public override fun onNext(t: Any?) {
          // The cast value is not null-checked. code.data is read only when the return code
          // matches.
          val code = t as DiscountEventListReturnCode
          // The comparison ignores case against the enum constant's name.
          if (ApiReturnCode.API0001.toString()
              .equals(code.returnCode, ignoreCase = true)
          ) {
            cyteRoList = code.data.cyteRoList
            promotionList = code.data.promotionList
          }
          // Holds the first-pass data before buildHomeComponents replaces the field, so load-more
          // items added in between can be recovered.
          val previous = homeComponentData
          buildHomeComponents(this@AbsShopHomeDataDroidFragmentV2)
          if (previous != null) {
            // Suppose the first page had 50 items and one load-more added 50 more. previous then
            // holds 100 SalePageItems, and dropping 50 leaves the 50 appended ones, which are
            // moved to the end of the new list as the same objects.
            val firstPageSize = previous.recommendResult?.Data?.size ?: 0
            val appended = previous.componentItems.filterIsInstance<SalePageItem>().drop(firstPageSize)
            if (appended.isNotEmpty()) {
              val data = homeComponentData!!
              data.componentItems.addAll(appended)
              // Restoring the counter lets the next load-more continue the numbering, at 100 in
              // the example above, instead of restarting after the rebuilt first page.
              data.nextItemIndex = previous.nextItemIndex
              onSalePagesAppended()
            }
          }
        }
      }))
  }

  /**
   * Builds the load-more request for the page at startIndex.
   */
  fun createRecommendParams(): RecommendSalePageListValue {
    // Inside apply, a bare startIndex would resolve to the receiver's own property. The local copy
    // makes sure the fragment's offset is the one sent.
    val startIndex = this.startIndex
    val recommendParams = RecommendSalePageListValue().apply {
      this.shopId = ShopConfig.getShopId()
      this.orderby = "Newest"
      this.startIndex = startIndex
      // Must stay in step with the += 50 in loadNextPage and loadHomeData, or pages would overlap
      // or be skipped.
      this.maxCount = 50
      this.cidList = categoryIds
    }
    return recommendParams
  }

  /**
   * Only the offset is reset. Templates, lists and homeComponentData survive into a recreated
   * view.
   */
  override fun onDestroyView() {
    startIndex = 0
    super.onDestroyView()
  }

  /**
   * The subclass clears its lists first, and startIndex is zeroed before loadHomeData sends its
   * first request. cyteRoList, promotionList and categoryIds are not cleared here.
   */
  final override fun onRefresh() {
    resetLists()
    startIndex = 0
    prepareRefresh()
    loadHomeData()
  }

  /**
   * Called with the assembled home component items.
   *
   * @param componentItems the assembled component items
   */
  abstract fun onHomeComponentsReady(componentItems: ArrayList<ComponentItem>)

  /**
   * Called after another page of recommended sale pages has been appended.
   */
  abstract fun onSalePagesAppended()

  /**
   * Called first when the page is refreshed.
   */
  abstract fun resetLists()

  companion object {
    const val DEFAULT_START_INDEX = 0

    // Reads the fragment's fields, replaces homeComponentData, then walks the shop template's
    // components in order and appends their items. A component with no data adds nothing and is
    // passed to HomeComponentData.log. onHomeComponentsReady runs at the end, even when the
    // template is missing.
    @JvmStatic
    fun buildHomeComponents(v: AbsShopHomeDataDroidFragmentV2) {
      // When this template is null, no items are built and the callback gets an empty list.
      val homeTemplate: ShopHomeTemplate? = ShopHomeTemplateHolder.getInstance().shopHomeTemplate
      val infoModuleItems = v.infoModuleItems
      val extraSalePages = v.rankingItems
      val recommendSalePageList = v.recommendSalePageList
      // If two templates share a Code, the later one overwrites the earlier.
      val layoutTemplateMap = HashMap<String, ArrayList<LayoutTemplateData>>()
      val layoutTemplates = v.layoutTemplates
      if (layoutTemplates != null) {
        for (template in layoutTemplates) {
          layoutTemplateMap[template.Code] = template.Data
        }
      }
      val cyteRoList = v.cyteRoList
      val promotionList = v.promotionList

      v.homeComponentData = HomeComponentData().apply {
        // Starting at 0 numbers the first-page sale pages 0 to n-1. loadNextPage then continues
        // from n.
        this.nextItemIndex = 0
        this.extraComponents = ArrayList()
        this.infoModules = infoModuleItems
        this.rankingItems = extraSalePages
        this.recommendResult = recommendSalePageList
        this.layoutTemplateMap = layoutTemplateMap
        this.eCoupons = cyteRoList
        this.promotions = promotionList
        this.componentItems = ArrayList()
      }

      if (homeTemplate != null) {
        for (component in homeTemplate.ComponentList) {
          // Every iteration gets the same object, the one just assigned above.
          val data: HomeComponentData = v.homeComponentData!!
          val name = component.ComponentName
          if (name.equals("PromotionFlipper")) {
            // promotion flipper / 優惠卷
            val eCoupons = java.util.ArrayList<CyteRo>()
            val promotions = ArrayList<Promotion>()

            // A coupon is kept only while the current time is between its start and end. eCoupons
            // is read without a null check, unlike promotions below.
            val filteredECoupons = data.eCoupons.filter { coupon ->
              DateUtils.isNowBetween(
                coupon.startDateTime.timeLong,
                coupon.endDateTime.timeLong
              )
            }
            eCoupons.addAll(filteredECoupons)

            val activeNormalPromotions = java.util.ArrayList<Promotion>()
            val promotionTypeMap = java.util.HashMap<String, ArrayList<Promotion>>()
            val promotionList = data.promotions
            if (promotionList != null) {
              // A promotion is kept only while active, and only if it is an engine promotion or
              // one of the free-shipping, amount-threshold, quantity-threshold, quantity-discount
              // or amount-discount types. All others are dropped.
              for (promotion in promotionList) {
                val isEffectivePromotion = DateUtils.isNowBetween(
                  promotion.startDateTime.timeLong,
                  promotion.endDateTime.timeLong
                )

                if (isEffectivePromotion) {
                  if (promotion.isPromotionEngine) {
                    activeNormalPromotions.add(promotion)
                    continue
                  }

                  if (PromotionUtils.isFreeShippingType(
                      promotion.promotionConditionType,
                      promotion.promotionConditionDiscountType
                    )) {
                    activeNormalPromotions.add(promotion)
                    continue
                  }

                  if (PromotionUtils.isAmountThresholdType(
                      promotion.promotionConditionType,
                      promotion.promotionConditionDiscountType
                    ) || PromotionUtils.isQuantityThresholdType(
                      promotion.promotionConditionType, promotion.promotionConditionDiscountType
                    )) {
                    activeNormalPromotions.add(promotion)
                    continue
                  }

                  if (PromotionUtils.isQuantityDiscountType(
                      promotion.promotionConditionType,
                      promotion.promotionConditionDiscountType
                    )) {
                    activeNormalPromotions.add(promotion)
                    continue
                  }

                  if (PromotionUtils.isAmountDiscountType(
                      promotion.promotionConditionType,
                      promotion.promotionConditionDiscountType
                    )) {
                    activeNormalPromotions.add(promotion)
                    continue
                  }
                }
              }
            }

            // normal promotion
            promotionTypeMap["NormalPromotion"] =
              activeNormalPromotions

            promotionTypeMap["NormalPromotion"]?.let {
              promotions.addAll(it)
            }

            // The flipper appears only if at least one active coupon or promotion remains.
            // Otherwise the component is logged.
            if (eCoupons.isNotEmpty() || promotions.isNotEmpty()) {
              val promotionFlipperData = PromotionFlipperData(component)

              val flipperList = FlipperList().apply {
                this.content = FlipperList.FlipperContent().apply {
                  this.eCoupons = eCoupons
                  this.promotions = promotions
                }
              }

              val promotionFlipperItem = PromotionFlipperItem().apply {
                this.data = flipperList
                model = promotionFlipperData
                viewType = promotionFlipperData.viewType()
              }
              data.componentItems.add(promotionFlipperItem)
              continue
            }

            HomeComponentData.log(component.ComponentName)
          } else if (name.equals("SpBlog")) {
            // info modules / 文章推薦
            val infoModules = data.infoModules
            // When there are modules, one header is followed by one BlogItem per module, in
            // response order.
            if (infoModules.isNullOrEmpty()) {
              HomeComponentData.log(component.ComponentName)
              continue
            }

            val itemIconResId = ThemeKeys.iconResId()
            val headerName =
              ShopApp.context.resources.getString(R.string.sidebar_recommendation)
            val headerData = HeaderData(component, headerName, itemIconResId, true)
            data.componentItems.add(HeaderItem(headerData))
            for (item in infoModules) {
              val blogModel =
                BlogData(component)
              val infoWrapper = InfoModuleWrapper<InfoModuleItemOfficial>()
              infoWrapper.value = item
              val blogItem = BlogItem().apply {
                this.data = infoWrapper
                model = blogModel
                viewType = blogModel.viewType()
              }
              data.componentItems.add(blogItem)
            }
          } else if (name.equals("HotSaleRank")) {
            // 熱銷排行
            val rankingItems = data.rankingItems
            if (rankingItems.isNullOrEmpty()) {
              HomeComponentData.log(component.ComponentName)
              continue
            }

            val itemIconResId = ThemeKeys.iconResId()
            val headerName =
              ShopApp.context.getString(R.string.ranking_mall_home_title)
            val headerData = HeaderData(component, headerName, itemIconResId, true)
            data.componentItems.add(HeaderItem(headerData))
            // rank is 1-based and position is 0-based, so the third entry gets rank 3 and position
            // 2.
            var i = 0
            val l = rankingItems.size
            while (i < l) {
              val rId = (i + 1)

              val model =
                HotSaleData(component)
              val wrapper = RankedItemWrapper<RankingItemData>()
              wrapper.value = rankingItems[i]
              wrapper.rank = rId
              val hotSaleItem = HotSaleItem().apply {
                this.data = wrapper
                this.model = model
                viewType = model.viewType()
                position = i
              }

              data.componentItems.add(hotSaleItem)
              i++
            }
          } else if (name.equals("SpRcmdCatOfficial")) {
            // sp recommendation / 推薦商品列表
            data.recommendComponent = component
            val itemIconResId = ThemeKeys.iconResId()
            val result = data.recommendResult
            if (result != null && result.Data != null && !result.Data.isEmpty()) {
              val headerName =
                ShopApp.context.resources.getString(R.string.rcmd_sale_page)
              val headerData = HeaderData(component, headerName, itemIconResId, false)
              data.componentItems.add(HeaderItem(headerData))
              val salePages = result.Data
              for (item in salePages) {
                val model = RecommendSalePageData(component)
                val salePageWrapper = SalePageWrapper<SalePageShort>(item)
                // Sale pages are the only items that advance nextItemIndex.
                val position = data.nextItemIndex++
                data.componentItems.add(SalePageItem(salePageWrapper, model, position))
              }
              continue
            }
            HomeComponentData.log(component.ComponentName)
          } else if (name.equals("SpCarousel")) {
            // Carousel 輪播廣告
            var legacyAdCode = component.AdCode
            // A blank AdCode, a code not in the map, or an empty template list means no carousel,
            // and the component is logged.
            var legacyAd = if (StringUtils.isNullOrEmpty(legacyAdCode)) {
              null
            } else {
              if (layoutTemplateMap.containsKey(legacyAdCode)) {
                layoutTemplateMap[legacyAdCode]
              } else {
                null
              }
            }
            if (legacyAd != null && !legacyAd.isNullOrEmpty()) {
              val model = CarouselData(component)
              ShopConfig.getShopId()
              val wrapper = LayoutListWrapper<LayoutTemplateData>()
              wrapper.value = legacyAd
              val carouselItem = CarouselItem()
              carouselItem.data = wrapper
              carouselItem.model = model
              carouselItem.viewType = model.viewType()
              data.componentItems.add(carouselItem)
              continue
            }
            HomeComponentData.log(component.ComponentName)
          } else if (name.matches(Regex("SpTheme\\wAd"))) {
            data.addComponent(LayoutComponentItem.ThemeAdItem(), component, layoutTemplateMap)
          } else if (name.matches(Regex("SpTheme\\wPd"))) {
            data.addComponent(LayoutComponentItem.ThemePdItem(), component, layoutTemplateMap)
          } else if (name.matches(Regex("SpHotSpot\\wAd"))) {
            data.addComponent(LayoutComponentItem.HotSpotAdItem(), component, layoutTemplateMap)
          } else if (name.matches(Regex("SpHotSpot\\wText"))) {
            data.addComponent(LayoutComponentItem.HotSpotTextItem(), component, layoutTemplateMap)
          } else if (name.equals("SpBanner")) {
            data.addComponent(LayoutComponentItem.BannerItem(), component, layoutTemplateMap)
          } else if (name.equals("SpImage")) {
            data.addComponent(LayoutComponentItem.ImageItem(), component, layoutTemplateMap)
          } else {
            // Any component name not listed above is logged and adds no item.
            HomeComponentData.log(component.ComponentName)
          }
        }

      } else {
        Log.e("MORGAN", "shopTheme is NULL")
      }


      // homeComponentData was assigned at the start of this method, so the !! holds here.
      v.onHomeComponentsReady(v.homeComponentData!!.componentItems)
    }
  }


}
