package app.core.module.cart.ui.salepage.loyaltypoint.holder

import android.view.View
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointPresenter

/** The footer as text only. */
class LoyaltyPointViewHolder(view: View, presenter: LoyaltyPointPresenter) : LoyaltyPointItemHolder(view, presenter)
