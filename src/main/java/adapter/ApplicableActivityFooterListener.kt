package adapter

import android.app.AlertDialog
import app.ui.adapter.ClickListener
import com.torlanix.R
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on "more" lists every applicable activity; picking one opens it. */
class ApplicableActivityFooterListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        val context = fragment.context ?: return
        val activities = fragment.applicableActivityList
        val titles = activities.map { (it.tagText ?: "") + " " + (it.title ?: "") }.toTypedArray<CharSequence>()
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.product_applicable_activity_title, activities.size))
            .setItems(titles) { _, which -> fragment.onApplicableActivityClick(activities[which]) }
            .show()
    }
}
