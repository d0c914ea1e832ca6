/*
 * Shows a loaded promotion detail on the screen: it hides the progress and, when the load failed,
 * shows the load-failed dialog; otherwise it fills the header, hands the category list to the view
 * model, sets up the group tabs and the basket, and asks for the basket's progress. It also serves
 * as the header's click listener.
 */
package xd

import app.navigation.PageNavigator
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import promotion.cart.salepage.PromotionDetailCallbacks

/** Shows a loaded promotion: its header, its group tabs, the basket; a failed load says so. */
class DetailResultHandler(private val fragment: PromoteDetailFragment) : (PromotionEngineDetailData?) -> Unit,
    PromotionDetailCallbacks.OnDetailClickListener {

    override fun invoke(value: PromotionEngineDetailData?) {
        fragment.hideProgress()
        if (value == null) {
            fragment.showMessageDialog(fragment.getString(R.string.promotion_engine_load_failed))
            return
        }
        val presenter = fragment.mPresenter
        val type = PromotionEngineTypeEnum.from(value.promotionEngineType)
        fragment.detailInfoView.apply {
            hideImage()
            hideMemberLevel()
            setTitle(value.name.orEmpty())
            // The rule row is shown only when the rule is non-empty; otherwise it is hidden.
            value.rule?.takeIf { it.isNotEmpty() }?.let { setRule(it) } ?: hideRule()
            showCountdown(value, this@DetailResultHandler)
            showDetail(value, this@DetailResultHandler)
        }
        fragment.viewModel.selectionLiveData.value = value.categoryList.orEmpty()
        fragment.updateTabGroups(presenter.groups)
        // A single group needs no tab bar. The hint appears only for a promotion type that the
        // provider does not record as seen.
        if (presenter.groups.size > 1) {
            fragment.setupTabLayout(type)
            if (!presenter.deps.tabHintProvider.hasShown(type)) {
                fragment.setupTabHint(type)
            }
        }
        fragment.setupBasket(type)
        presenter.refreshBasket()
    }

    override fun onDetailClick(data: PromotionEngineDetailData?) {
        // A tap without data does nothing.
        data ?: return
        PageNavigator.openNewPromotionDetail(fragment.requireContext(), data, fragment.mPresenter.isShoppingCart)
    }

    override fun onCountDownFinish() {
    }
}
