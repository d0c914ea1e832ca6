/*
 * Fills the detail page of a promotion from the PromotionEngineDetailData it is given.
 * onCreateView copies the parcel from the fragment arguments into detailData and inflates the
 * layout, and onViewCreated then reads detailData to fill the title, date range, description,
 * rules, discount line, notes, regions, registration period and terms. Each section is shown or
 * hidden by whether its data is present. When the arguments hold no parcel, detailData stays null
 * and every view keeps its layout defaults.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

import f4.RichTextBuilder
import f4.RichTextItem

import datetext.DateTextFormatter as DateRangeFormatter

import com.torlanix.R


import app.price.PriceFormatHelper

class DiscountInfoFragment : Fragment() {

    /**
     * Replaced from the arguments in every onCreateView, so a value set from outside before the
     * view exists is overwritten.
     */
    var detailData: PromotionEngineDetailData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // This key has to match the one the hosting activity uses when it builds the arguments
        // bundle.
        detailData = arguments?.getParcelable(
            "com.torlanix.module.promotion.ui.v3.detail.discount"
        )

        return inflater.inflate(
            R.layout.promotion_engine_detail_info_discount_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleView: TextView = view.findViewById(R.id.promotion_engine_detail_title)
        val timeBetweenView: TextView =
            view.findViewById(R.id.promotion_engine_detail_time_between)
        val descView: TextView = view.findViewById(R.id.promotion_engine_detail_desc)
        val ruleHeadView: TextView = view.findViewById(R.id.promotion_engine_detail_rule_head)
        val rulesView: TextView = view.findViewById(R.id.promotion_engine_detail_rules)
        val notesView: TextView = view.findViewById(R.id.promotion_engine_detail_notes)
        // The whole population step is skipped when no data arrived, leaving the inflated layout
        // untouched.
        detailData?.let { detailData ->
            titleView.text = detailData.name

            // A missing start or end time is passed as 0L, and a missing extra text as an empty
            // string.
            timeBetweenView.text = DateRangeFormatter.format(
                view.context,
                detailData.startDateTime?.timeLong ?: 0L,
                detailData.endDateTime?.timeLong ?: 0L,
                detailData.extraDateTimeText ?: "",
                true
            )

            descView.text = detailData.description

            // Point reward and free gift promotions carry a list of rules, the others a single rule
            val ruleDesList: List<String> = when (
                PromotionEngineTypeEnum.from(detailData.promotionEngineType)
            ) {
                PromotionEngineTypeEnum.RewardReachPriceWithPoint,
                PromotionEngineTypeEnum.RewardReachPriceWithRatePoint,
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift,
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> detailData.ruleList
                else -> listOfNotNull(detailData.rule)
            }

            // The list is empty when a single-rule type has a null rule, or when a list type has
            // an empty ruleList, and both cases hide the rule head together with its body.
            if (ruleDesList.isNotEmpty()) {
                ruleHeadView.visibility = View.VISIBLE
                rulesView.visibility = View.VISIBLE

                val textColor =
                    resources.getColor(R.color.cms_color_black, null)

                // Prices inside each rule string are reformatted before the rule becomes one rich
                // text item.
                val rulesRichText = ruleDesList.map {
                    RichTextItem(PriceFormatHelper.formatPricesIn(it), null, true)
                }

                rulesView.text = RichTextBuilder.build(
                    rulesRichText,
                    textColor,
                    resources.displayMetrics
                )
            } else {
                ruleHeadView.visibility = View.GONE
                rulesView.visibility = View.GONE
            }

            // discountNoteView is looked up with the same id as notesView, so both names refer to
            // one TextView.
            val discountView: TextView = view.findViewById(R.id.promotion_engine_detail_discount_desc)
            val discountNoteView: TextView = view.findViewById(R.id.promotion_engine_detail_notes)

            // The true branch covers every type that is not a free gift, and the false branch
            // covers free gift types.
            when (!PromotionEngineTypeEnum.isPromotionEnginFreeGift(
                PromotionEngineTypeEnum.from(detailData.promotionEngineType)
            )) {
                true -> {
                    // With no discount text, the discount line is hidden and the notes lose their
                    // top margin so they move up into the gap. The layout params are assigned back
                    // so the new margin takes effect.
                    if (detailData.discountDescription.isEmpty()) {
                        discountView.visibility = View.GONE
                        (discountNoteView.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = 0
                        }.also { discountNoteView.layoutParams = it }
                    } else {
                        discountView.visibility = View.VISIBLE
                        // The label string is placed directly in front of the formatted
                        // description with no separator, giving the label followed by the
                        // description.
                        val discountText = resources.getString(
                            R.string.promotion_discount_calculation_description
                        )
                        discountView.text = discountText + PriceFormatHelper.formatPricesIn(detailData.discountDescription)
                    }
                }
                // Free gift types always show this line, built from ruleDescription rather than
                // discountDescription.
                false -> {
                    discountView.visibility = View.VISIBLE
                    discountView.text = PriceFormatHelper.formatPricesIn(detailData.ruleDescription)
                }
            }

            // Notes are built for every promotion type, including free gift types.
            val notesItem: List<RichTextItem> = detailData.noteList.map {
                RichTextItem(PriceFormatHelper.formatPricesIn(it))
            }

            val textColor =
                resources.getColor(R.color.cms_color_black, null)

            notesView.text = RichTextBuilder.build(
                notesItem,
                textColor,
                resources.displayMetrics
            )

            val targetRegionList = detailData.targetRegionList
            val regionHeadView: TextView = view.findViewById(
                R.id.promotion_engine_detail_region_head
            )

            val regionDescView: TextView = view.findViewById(
                R.id.promotion_engine_detail_region_desc
            )

            // A null region list is treated like an empty one, so both cases hide the region
            // section.
            val regionsRichTextItemList = targetRegionList?.map {
                RichTextItem(it)
            } ?: emptyList()


            if (regionsRichTextItemList.isEmpty()) {
                regionHeadView.visibility = View.GONE
                regionDescView.visibility = View.GONE
            } else {
                regionHeadView.visibility = View.VISIBLE
                regionDescView.visibility = View.VISIBLE
                val descColor =
                    resources.getColor(R.color.cms_color_black, null)

                regionDescView.text = RichTextBuilder.build(
                    regionsRichTextItemList,
                    descColor,
                    resources.displayMetrics
                )
            }

            val registerTimeStart: TorlanixDate? = detailData.registerTimeStart
            val registerTimeEnd: TorlanixDate? = detailData.registerTimeEnd

            // The registration block is shown only when both ends are known. Otherwise its
            // visibility is left at the layout default.
            if (registerTimeStart != null && registerTimeEnd != null) {
                val registerActivityView: LinearLayout = view.findViewById(
                    R.id.promotion_engine_detail_register_activity
                )
                val registerTimeBetween: TextView = view.findViewById(
                    R.id.promotion_engine_detail_register_time_between
                )

                registerActivityView.visibility = View.VISIBLE
                // No extra text is passed here, unlike the main date range.
                registerTimeBetween.text = DateRangeFormatter.format(
                    view.context,
                    registerTimeStart.timeLong,
                    registerTimeEnd.timeLong,
                    "",
                    true
                )
            }

            val terms: String? = detailData.terms
            // Terms appear only when they are non-null and non-empty, and the header and content
            // are made visible together.
            if (terms != null && terms.isNotEmpty()) {
                val termsHeaderView: TextView = view.findViewById(R.id.promotion_engine_detail_terms_header)
                val termsContentView: TextView = view.findViewById(R.id.promotion_engine_detail_terms_content)

                termsHeaderView.visibility = View.VISIBLE
                termsContentView.text = terms
                termsContentView.visibility = View.VISIBLE
            }
        }
    }
}
