/*
 * Shows a full-screen summary of one promotion engine entry. onCreate pulls a
 * PromotionEngineDetailData parcelable out of a bundle nested in the intent extras and writes its
 * name, date range, description, rule, discount explanation and notes into fixed views. Optional
 * sections are shown or hidden depending on whether their text is present. Prices inside rule,
 * discount and note text are formatted through PriceFormatHelper. If the nested bundle or
 * parcelable is missing, the name and description come out empty, the rule and discount sections
 * are hidden and no notes are added.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core.BottomNavHelper
import app.retail.status.BaseActivity
import app.core.base.util.date.DateFormatter
import app.price.PriceFormatHelper
import com.torlanix.R
import promotion.cart.salepage.ActionBarConfig as ActionBarNavConfig
import promotion.engine.view.DottedTextView
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import viewbinder.bindActivityView

class PromotionDetailInfoActivity : BaseActivity() {

    private val toolbar by bindActivityView<Toolbar>(R.id.toolbar)

    private val titleView by bindActivityView<TextView>(R.id.promotion_engine_detail_title)
    private val timeView by bindActivityView<TextView>(R.id.promotion_engine_detail_time_between)
    private val descView by bindActivityView<TextView>(R.id.promotion_engine_detail_desc)
    private val ruleHeadView by bindActivityView<TextView>(R.id.promotion_engine_detail_rule_head)
    val rulesView by bindActivityView<TextView>(R.id.promotion_engine_detail_rules)
    val discountDescView by bindActivityView<TextView>(R.id.promotion_engine_detail_discount_desc)
    private val notesGroupView by bindActivityView<LinearLayout>(R.id.promotion_engine_detail_notes_group)

    var promotionDetail: PromotionEngineDetailData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promotion_engine_detail_info_layout)
        val extras = intent.extras ?: Bundle()

        setSupportActionBar(toolbar)
        setActionBarTitle(resources.getString(R.string.strings_promote_promote_activity_infp))
        // Unlike PromoteActivity, this screen installs the action bar config in every case.
        actionBarConfig = ActionBarNavConfig(this)
        // The lookup has two steps: the extras must hold a bundle under the provider key, and that
        // bundle must hold the parcelable. If either is missing, promotionDetail stays null.
        promotionDetail = extras.getBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument")
            ?.getParcelable("com.torlanix.promoteinfo.activity.data")
        titleView.text = promotionDetail?.name
        // format() runs first and its return value is discarded. The text shown is whatever the
        // formatter's toString() returns afterwards.
        timeView.text = DateFormatter(promotionDetail?.startDateTime, promotionDetail?.endDateTime).run {
            format()
            toString()
        }

        descView.text = promotionDetail?.description

        // orEmpty folds a null detail, a null rule and an empty rule into one case. The heading
        // and the rule body are then hidden together, so neither ever shows without the other.
        val rule = promotionDetail?.rule.orEmpty()
        if (rule.isNotEmpty()) {
            ruleHeadView.visibility = View.VISIBLE
            rulesView.visibility = View.VISIBLE

            rulesView.text = PriceFormatHelper.formatPricesIn(rule)
        } else {
            ruleHeadView.visibility = View.GONE
            rulesView.visibility = View.GONE
        }

        // A null and an empty discount description both hide this line.
        if (promotionDetail?.discountDescription.isNullOrEmpty()) {
            discountDescView.visibility = View.GONE
        } else {
            discountDescView.visibility = View.VISIBLE
            // The localized prefix comes first and the formatted description follows directly,
            // with no separator added between them.
            discountDescView.text = StringBuilder()
                .append(resources.getString(R.string.promotion_discount_calculation_description))
                .append(PriceFormatHelper.formatPricesIn(promotionDetail?.discountDescription))
        }

        // Each note becomes its own DottedTextView, appended to the group in list order, and a
        // null list adds nothing. Views are only ever added here, which works because onCreate
        // runs once per activity instance.
        promotionDetail?.noteList.orEmpty().forEach {
            notesGroupView.addView(DottedTextView(applicationContext).apply {
                setText(PriceFormatHelper.formatPricesIn(it))
            })
        }

        // This screen always passes false, whereas PromoteActivity forwards its cart flag.
        BottomNavHelper.updateBottomNav(this, false)
    }
}
