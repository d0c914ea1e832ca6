/*
 * Turns a promotion detail response into a stream of per-group sale-page lists, and sets up the
 * presenter's state and the header and tab views along the way. On success it rejects promotions
 * that have not started or have ended. It then clears and refills the presenter's groups and
 * registry, starts a member-scope check when tiers are listed, and builds either tabbed groups or
 * one default group. Next it sends one sale-page request per group and zips them through
 * GroupSalePageMapper and SalePageMapCombiner into one map keyed by tag id. A rejection or a
 * failed return code shows a message and yields an empty stream, so subscribers receive no value.
 */
package promotion.cart.salepage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import app.api.ApiReturnCode
import app.category.item.CategoryItemImpl
import app.cms.config.AppConfig
import app.cms.config.CmsConfig
import app.price.PriceFormatHelper
import app.resource.R
import app.rx.RxJavaUtils
import app.subscriber.createSubscriber
import app.theme.dpToPx
import app.theme.showMessageDialogOneButton
import app.util.date.DateRangeUtils
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import promotion.cart.page.PromotionPageType
import promotion.cart.salepage.wrapper.CategoryHeaderItem

internal class PromotionDetailMapper(
        private val presenter: ShoppingCartPromotionPresenter
) : Function<PromotionEngineDetail, Flowable<HashMap<String, PromotionEngineSalePageList>>> {
    override fun apply(data: PromotionEngineDetail): Flowable<HashMap<String, PromotionEngineSalePageList>> {

        if (data.returnCode == ApiReturnCode.API0001.name) {

            val now = DateRangeUtils.getNow()
            // A missing start time falls back to 0, so the promotion counts as already started.
            val isPromoteStarted = now >= (data.data?.startDateTime?.timeLong ?: 0L)

            if (!isPromoteStarted) {
                presenter.view.showErrorMessage(presenter.view.getString(R.string.promotion_has_not_yet_begun))
                return Flowable.empty()
            }

            // A missing end time also falls back to 0, which is earlier than now, so a promotion
            // with no end time is treated as ended.
            val isPromoteEnd = (data.data?.endDateTime?.timeLong ?: 0L) < now

            if (isPromoteEnd) {
                presenter.view.showErrorMessage(presenter.view.getString(R.string.strings_promotion_discount_is_end))
                return Flowable.empty()
            }

            // Both collections are cleared before they are refilled, so a repeated detail load
            // does not stack groups or wrappers from an earlier load.
            presenter.salePageRegistry.clear()
            presenter.promotionGroups.clear()

            presenter.promotionTargetType = PromotionPageType.PromotionSalePage

            //檢查會員限定
            data.data?.promotionEngineMemberTierList?.let {
                // The tier check runs only outside basket mode; when the tier list is null the let
                // block is skipped and hasPendingUpdate keeps its old value.
                if (it.isNotEmpty() && !presenter.isBasketMode) {
                    presenter.hasPendingUpdate = true
                    with(presenter) {
                        // PromotionMatchCallback receives the first tier's card name, and the
                        // subscription is kept in disposableBag.
                        val disposable = TorlaNixApiClient.isMatchedUserScopes(
                                AppConfig.ApiSettings.shopId,
                                promotionId
                        ).compose(RxJavaUtils.applySchedulers())
                                .subscribeWith(
                                        createSubscriber(
                                                PromotionMatchCallback(
                                                        presenter,
                                                        it[0].crmShopMemberCardName
                                                )
                                        )
                                )
                        disposableBag.add(disposable)
                    }
                } else {
                    presenter.hasPendingUpdate = false
                }
            }

            //觸發組數顯示，大於一再判斷有沒有 groupConfig
            if ((data.data?.groupList?.size ?: 0) > 1 &&
                    data.data?.promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece.name) {
                // Tabs are used only when there is more than one group and the type is
                // DiscountReachGroupsPiece; for example, two groups of any other type take the
                // single default-group path.
                data.data?.groupList?.let {
                    presenter.promotionGroups.addAll(it)
                }
                // The first group becomes the current tag, and the registry is reset with the full
                // group list before any fetch adds to it.
                presenter.currentTagId = presenter.promotionGroups[0].tagId
                presenter.salePageRegistry.reset(presenter.promotionGroups)
                val shared = presenter.repo.preferences
                // The hint stays until the preference flag reads true; a null preferences object
                // counts as not shown, so the hint appears.
                if (shared?.getBoolean("com.torlanix.promotion.tabhint.haveshown", false) != true) {
                    presenter.view.getHintView().visibility = View.VISIBLE
                    presenter.view.getHintButton().setOnClickListener(HintButtonClickListener(presenter.view))
                    presenter.view.getHintView().findViewById<ImageView>(R.id.decoTriangle).outlineProvider = TriangleOutlineProvider()
                } else {
                    presenter.view.hideHint()
                }
                presenter.view.setupGroupTabs(presenter.promotionGroups)
                presenter.view.getTabContainer().visibility = View.VISIBLE

                presenter.view.getTabLayout().setupWithViewPager(presenter.view.getViewPager())
                // Any throw from getChildAt or the cast leaves tabStrip null, and the
                // transparent-background step is skipped.
                val tabStrip = try {
                    presenter.view.getTabLayout().getChildAt(0) as ViewGroup
                } catch (e: Throwable) {
                    //do nothing if ui not loaded
                    null
                }
                tabStrip?.forEach {
                    it.setBackgroundColor(presenter.view.mContext.resources.getColor(R.color.transparent))
                }
                // The first tab is selected before the listener is added, which matches
                // currentTagId being set to the first group.
                presenter.view.selectTab(0)
                presenter.view.getTabLayout().addOnTabSelectedListener(TabSelectedListener(presenter.view))

                (presenter.view.getHeaderView().layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, dpToPx(8f, presenter.view.getResources().displayMetrics))

            } else {
                // This path always has exactly one group, so one fetch is made below and the tab
                // container is hidden.
                presenter.promotionGroups.add(PromotionEngineGroup("", "defaultGroup", ""))
                presenter.currentTagId = presenter.promotionGroups[0].tagId
                presenter.salePageRegistry.reset(presenter.promotionGroups)
                presenter.view.hideHint()
                presenter.view.setupGroupTabs(presenter.promotionGroups)
                (presenter.view.getHeaderView().layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, dpToPx(0f, presenter.view.getResources().displayMetrics))
                presenter.view.getTabContainer().visibility = View.GONE
                // Items with categoryId 0 are wrapped a second time for trackingHelper and the
                // all-category view, so that instance is separate from the one placed in the list.
                if (CmsConfig.getInstance().isVersionNameEnabled) {

                    presenter.view.setCategoryTreeView(
                            (data.data?.categoryList ?: emptyList()).map {
                                if (it.categoryId == 0) {
                                    val allCategoryItem = CategoryItemImpl(it)
                                    presenter.trackingHelper = allCategoryItem
                                    presenter.view.setAllCategoryItem(allCategoryItem)
                                }

                                return@map CategoryItemImpl(it)
                            },
                            CategoryClickListener(presenter.view)
                    )
                    // The header wrapper uses whatever trackingHelper holds; if no category had id
                    // 0, that is its earlier value.
                    presenter.salePageRegistry.addWrapper(presenter.currentTagId,
                            CategoryHeaderItem(presenter.trackingHelper))
                }
            }

            //切換至 Pager Title
            presenter.view.getHeaderView().apply {
                // data.data may be null here; every field read is null-safe, so a null payload
                // hides the image, the label and the rule and sets an empty title.
                data.data.let {
                    val imageUrl = it?.promotionImageUrl
                    if (!imageUrl.isNullOrEmpty()) {
                        setImage(imageUrl)
                    } else {
                        hideImage()
                    }

                    val topLabel = it?.promotionTopLabel
                    if (!topLabel.isNullOrEmpty()) {
                        setMemberLevelText(topLabel)
                    } else {
                        hideTopLabel()
                    }

                    setTitle(it?.name ?: "")
                    if (it?.isRegular == true) {
                        showRegularPromotion()
                    } else {
                        showPromotionInfo(it, presenter.view.pageType)
                    }

                    val rules = it?.rule
                    if (rules.isNullOrEmpty()) {
                        hideRule()
                    } else {
                        val rule = PriceFormatHelper.parseWordingPrice(rules)
                        setRule(rule)
                    }

                    showPromotionDetail(it, presenter.view.pageType)
                }
            }

            val salePageGroups = presenter.promotionGroups
            val array = ArrayList<Flowable<Pair<String, PromotionEngineSalePageList>>>()
            for (group in salePageGroups) {
                // Each group gets one request for up to 100 sale pages from index 0, and
                // GroupSalePageMapper tags the result with that group's tag id.
                array.add(presenter.repo.fetchPromoteSalePageList(
                        promoteId = presenter.promotionId,
                        startFrom = 0,
                        salePageType = 0,
                        take = 100,
                        tagId = group.tagId
                ).map(GroupSalePageMapper(group)))
            }
            // zip waits for one item from every request and then emits a single map; an error in
            // any request makes the zipped stream fail.
            return Flowable.zip(array, SalePageMapCombiner)
        } else {
            // API0004 gets a one-button dialog handled by OkClickListener; any other code shows
            // the message as an error.
            if (data.returnCode == ApiReturnCode.API0004.name) {
                presenter.view.run {
                    showMessageDialogOneButton(requireActivity(), data.message, false, requireActivity().getString(R.string.ok), OkClickListener(this))
                }
            } else {
                presenter.view.showErrorMessage(data.message)
            }
        }
        // Reached only after a non-success code, because the success branch always returns
        // earlier.
        return Flowable.empty()
    }

}
