package uc

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.navigation.PageNavigator

/** Leaves a promotion the member cannot take part in for the promotion list. */
class PromotionListClickListener(private val fragment: Fragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = fragment.activity ?: return
        PageNavigator.promotionListTarget().open(activity)
        activity.finish()
    }
}
