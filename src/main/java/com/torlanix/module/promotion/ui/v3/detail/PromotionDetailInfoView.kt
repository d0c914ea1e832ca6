/*
 * Composite view for the top block of a promotion engine page. It inflates
 * promotion_engine_detail_view into itself and offers paired show/set and hide calls for the
 * image, member level, countdown, detail link and rule sections. Apart from the countdown holder,
 * it keeps no promotion state; the caller decides which sections appear and supplies their data.
 * Countdown and detail clicks go to an OnDetailClickListener, together with the
 * PromotionEngineDetailData they were shown with.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ImageLoader
import com.torlanix.R
import promotion.cart.salepage.PromotionDetailCallbacks.OnDetailClickListener
import e.a.a.d.a.a.countdown.CountDownHolder
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import android.widget.ImageView
import viewbinder.bindChildView

class PromotionDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0) {

    private val imageView by bindChildView<ImageView>(R.id.promotion_engine_image)

    private val memberLevelLayout by bindChildView<LinearLayout>(R.id.promotion_engine_member_info_layout)
    private val memberLevelText by bindChildView<TextView>(R.id.promotion_engine_member_level)

    private val titleText by bindChildView<TextView>(R.id.promotion_engine_title)
    private val countdownLayout by bindChildView<LinearLayout>(R.id.promotion_engine_countdown_layout)

    private val detailText by bindChildView<TextView>(R.id.promotion_engine_detail)

    private val ruleTitle by bindChildView<TextView>(R.id.promotion_engine_rules_head)
    private val ruleText by bindChildView<TextView>(R.id.promotion_engine_rules)

    /**
     * The holder is created on the first showCountdown call and reused on later calls.
     */
    var countdownHelper: CountDownHolder? = null

    init {
        // The child ids bound above come from this layout. It is inflated during construction,
        // before any show, hide or set call uses them.
        inflate(context, R.layout.promotion_engine_detail_view, this)
    }

    fun hideCountdown() {
        countdownLayout.visibility = View.GONE
    }

    fun hideImage() {
        imageView.visibility = View.GONE
    }

    fun hideMemberLevel() {
        memberLevelLayout.visibility = View.GONE
    }

    /**
     * The rule heading and body always change visibility together, which matches setRule.
     */
    fun hideRule() {
        ruleTitle.visibility = View.GONE
        ruleText.visibility = View.GONE
    }

    fun showCountdown(detailData: PromotionEngineDetailData?, clickCallback: OnDetailClickListener?) {
        countdownLayout.visibility = View.VISIBLE

        // The holder is built only once, so it keeps the clickCallback from the first call. Later
        // calls only swap in new detailData and refresh the countdown.
        if (null == countdownHelper) {
            countdownHelper = CountDownHolder(countdownLayout, clickCallback)
        }
        countdownHelper?.run {
            this.detailData = detailData
            updateCountDown()
        }
    }

    fun showDetail(detailData: PromotionEngineDetailData?, clickCallback: OnDetailClickListener?) {
        detailText.visibility = View.VISIBLE
        // Each call installs a new listener that captures the given data and callback, replacing
        // the previous listener.
        detailText.setOnClickListener(ClickListener(clickCallback, detailData))
    }

    fun setImage(url: String) {
        imageView.visibility = View.VISIBLE
        ImageLoader.getInstance(context).displayImage("https:$url", imageView)
    }

    fun setMemberLevelText(text: String) {
        memberLevelLayout.visibility = View.VISIBLE
        memberLevelText.text = text
    }

    fun setRule(spannedString: CharSequence) {
        ruleTitle.visibility = View.VISIBLE
        ruleText.visibility = View.VISIBLE
        ruleText.text = spannedString
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    class ClickListener(
        private val listener: OnDetailClickListener?,
        private val data: PromotionEngineDetailData?
    ) : View.OnClickListener {

        /**
         * run { } turns the call's result into Unit so that the expression body fits onClick. When
         * the listener is null, a click does nothing.
         */
        override fun onClick(v: View?) = listener?.onDetailClick(data).run {  }
    }
}
