package applicableactivity

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** Lists the activities that apply to a product; ClickListener is told which one was tapped. */
class ApplicableActivityAdapter {

    interface ClickListener {
        fun onApplicableActivityClick(model: ProductApplicableActivityDetailModel)
    }
}
