/*
 * Handles the result of a member-scope check for a promotion by choosing which alert dialog, if
 * any, the presenter's view shows. A logged-in user whose scopes match sees nothing. A logged-in
 * user who doesn't match is offered a jump to the promotion list. A guest gets the basket login
 * prompt plus a dialog. The memberLevel string fills the message in both dialogs.
 */
package promotion.cart.salepage

import app.theme.showAlertDialogWithCancel
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import util.StringUtils

class PromotionMatchCallback(
    private val presenter: ShoppingCartPromotionPresenter,
    private val memberLevel: String
) : Function1<PromotionEngineIsMatchedUserScopesReturnCode, Unit> {
    override operator fun invoke(it: PromotionEngineIsMatchedUserScopesReturnCode) {
        if (StringUtils.isLoggedIn()) {
            // A match needs no dialog, so the logged-in branch does nothing more.
            if (!it.data.isMatchedUserScopes) {
                showAlertDialogWithCancel(
                    context = presenter.view.requireContext(),
                    alertTitle = presenter.view.getString(app.resource.PromotionStrings.promotion_dialog_title),
                    alertMessage = presenter.view.getString(
                        app.resource.PromotionStrings.promotion_dialog_message_not_match_member_level,
                        memberLevel
                    ),
                    positiveButtonText = presenter.view.getString(app.resource.PromotionStrings.promotion_dialog_btn_go_to_promotion_list),
                    positiveButtonAction = {
                        presenter.view.apply {
                            // The list screen is started before the host activity is finished; if
                            // activity is null, the finish is skipped and the current screen stays
                            // open.
                            startPromotionListActivity()
                            activity?.finish()
                        }
                    }, cancelButtonText = presenter.view.getString(app.resource.PromotionStrings.promotion_dialog_close_btn_not_match_member_level),
                    cancelButtonAction = {}
                )
            }
        } else {
            // The basket login control is made visible before the dialog opens, and the dialog's
            // empty positive action does not change it.
            presenter.view.getBasketView().setBasketLoginVisibility(true)
            showAlertDialogWithCancel(
                context = presenter.view.requireContext(),
                alertTitle = presenter.view.getString(app.resource.PromotionStrings.promotion_dialog_title),
                alertMessage = presenter.view.getString(
                    app.resource.PromotionStrings.promotion_dialog_message_for_member_activity,
                    memberLevel
                ),
                positiveButtonText = presenter.view.getString(app.resource.PromotionStrings.btn_label_sku_add_to_promote_detail_basket),
                positiveButtonAction = {}
            )
        }
    }
}
