package activityitem

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** One applicable activity row; the last row shown draws no divider below it. */
class ApplicableActivityDetailItem(val model: ProductApplicableActivityDetailModel) {
    var isLastItem = false
}
