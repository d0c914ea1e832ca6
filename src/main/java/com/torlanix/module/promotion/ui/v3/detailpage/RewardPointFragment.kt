/*
 * Shows the detail of one reward-point promotion: onCreateView pulls the promotion data from the
 * fragment arguments and inflates the layout, and onViewCreated then copies its fields into the
 * text views. Rule lines have their currency amounts passed through the price formatter and are
 * shown as a bullet list, which is hidden with its header when there are no rules. Notes always
 * fill the qualification list. When no data was passed, every view keeps its layout default.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

import f4.BulletItem
import f4.BulletListFormatter

import datetext.DateTextFormatter as DateRangeFormatter

import com.torlanix.R


class RewardPointFragment : Fragment() {
    /**
     * Set in onCreateView and read in onViewCreated, which runs after it; it is null when the
     * arguments lack the entry.
     */
    private var detailData: PromotionEngineDetailData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        detailData = arguments?.getParcelable("com.torlanix.module.promotion.ui.v3.detail.discount")
        return inflater.inflate(R.layout.promotion_engine_detail_info_reward_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_title)
        val timeBetweenTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_time_between)
        val descTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_desc)
        val ruleHeadTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_rule_head)
        val rulesTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_rules)
        val qualificationTextView = view.findViewById<TextView>(R.id.promotion_engine_detail_qualification)
        val expirationTextView = view.findViewById<TextView>(R.id.promotion_engine_reward_point_expiration)

        detailData?.let {
            titleTextView.text = it.name
            // A missing start or end time is passed as 0, and missing extra text is passed as an
            // empty string.
            timeBetweenTextView.text = DateRangeFormatter.format(
                view.context,
                it.startDateTime?.timeLong ?: 0,
                it.endDateTime?.timeLong ?: 0,
                it.extraDateTimeText ?: "",
                true
            )
            descTextView.text = it.description
            // Each amount prefixed with NT$, RM or HK$ is reformatted in place; in "Spend NT$
            // 1,000." the match is "NT$ 1,000", because the amount must end in a digit, so the
            // final period is left out.
            val rules = it.ruleList.map { data ->
                val dataClean = try {
                    // A null or empty rule becomes an empty bullet rather than being dropped, so
                    // there is one bullet for every entry in ruleList.
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        "(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])".toRegex().replace(it) { app.price.PriceFormatHelper.formatPricesIn(it.value) }
                    } ?: ""
                } catch (e: Exception) {
                    // Any failure while formatting a rule drops that rule's text and leaves an
                    // empty bullet in its place.
                    e.printStackTrace()
                    ""
                }
                BulletItem(dataClean)
            }
            if (rules.isNotEmpty()) {
                ruleHeadTextView.visibility = View.VISIBLE
                rulesTextView.visibility = View.VISIBLE
                rulesTextView.text = BulletListFormatter.format(rules, resources.getColor(R.color.cms_color_black, null), resources.displayMetrics)
            } else {
                ruleHeadTextView.visibility = View.GONE
                rulesTextView.visibility = View.GONE
            }
            val qualification = it.noteList.map { data ->
                BulletItem(data)
            }
            qualificationTextView.text = BulletListFormatter.format(qualification, resources.getColor(R.color.cms_color_black, null), resources.displayMetrics)
            expirationTextView.text = it.expireType ?: ""
        }
    }
}
