package promotion.cart.salepage

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

/** Callbacks of the promotion engine page's header. */
class PromotionDetailCallbacks {
    /** A tap on the header's detail link or its countdown. */
    interface OnDetailClickListener {
        fun onDetailClick(data: PromotionEngineDetailData?)

        /** The countdown reached the promotion's end. */
        fun onCountDownFinish()
    }
}
