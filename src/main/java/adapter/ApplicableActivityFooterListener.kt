/*
 * Builds a new activity sheet on each tap. The dialog's listener forwards a picked activity to the
 * fragment, the view's click adapter is given the dialog, and an adapter filled from the
 * fragment's list feeds the view's recycler.
 */
package adapter

import androidx.recyclerview.widget.LinearLayoutManager
import app.salepage.productactivity.ProductActivityClickAdapter
import app.salepage.productactivity.ProductActivityDialog
import app.salepage.productactivity.ProductActivityView
import app.salepage.productactivity.ProductActivityViewHolder
import app.ui.adapter.ClickListener
import com.torlanix.R
import com.torlanix.product.ProductItemAdapter
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** A tap on "more" lists every applicable activity in the activity sheet; picking one closes it and opens that activity. */
class ApplicableActivityFooterListener(val fragment: ProductFirstScreenFragment) : ClickListener {

    override fun onItemClick(model: Any?, position: Int) {
        // A fragment that is no longer attached has no context, so the tap does nothing.
        val context = fragment.context ?: return
        val dialog = ProductActivityDialog(context)
        dialog.listener = ProductActivityView.OnActivityClickListener { fragment.onApplicableActivityClick(it) }
        val activityView = ProductActivityView(context)
        activityView.setOnActivityClickListener(ProductActivityClickAdapter(dialog))
        val adapter = ProductItemAdapter()
        adapter.registerItem(ProductApplicableActivityDetailModel::class.java, ProductActivityViewHolder::class.java,
            R.layout.product_activity_viewholder, activityView)
        // Each activity is added in the fragment's list order, with zero for the three other
        // arguments.
        fragment.applicableActivityList.forEach { adapter.addItem(it, 0, 0, 0) }
        // The recycler needs a layout manager before it can lay out any row.
        activityView.recyclerView.layoutManager = LinearLayoutManager(context)
        activityView.recyclerView.adapter = adapter
        dialog.setContentView(activityView)
        dialog.show()
    }
}
