/*
 * Shows smart tags as Material chips, either in a single-line ChipGroup inside a horizontal scroll
 * view or in a wrapping multi-line ChipGroup, plus a separate group of chips for what is being
 * looked at. populateTags and setCurrentLook both build chips through createChip, which styles
 * each one and hands its tap to ChipClickListener together with this view. populateTags fills its
 * list once, while setCurrentLook appends on every call.
 */
package com.torlanix.category.ui

import com.torlanix.R

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery


import w5.ChipClickListener

import app.theme.CmsColorKey as CmsTextKey
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class SmartTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view; the lazy lookups below search it on first access.
     */
    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.smart_tag_view, this, true)

    /** The screen the chips are on and its extra, which a chip's tap is logged under. */
    var screenName: String? = null
    var screenExtra: String? = null

    private var lastTagText: String? = null
    private var lastLookText: String? = null

    private val tagListSingleLineScrollView by lazy { rootView.findViewById<HorizontalScrollView>(R.id.smart_tag_scroll_view) }

    private val tagListSingleLine by lazy { rootView.findViewById<ChipGroup>(R.id.smart_tag_list) }

    private val tagListMultiLine by lazy { rootView.findViewById<ChipGroup>(R.id.smart_tag_list_multi_line) }

    private val lookingTagListView by lazy { rootView.findViewById<ChipGroup>(R.id.smart_looking_tag_list) }

    private val lookingView by lazy { rootView.findViewById<Group>(R.id.smart_tag_u_r_looking) }

    private fun createChip(tag: String?, textList: List<String?>?): Chip {
        // The Material theme wrapper lets Chip find its MaterialComponents attributes even when
        // the host context lacks them.
        val chip = Chip(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))

        chip.text = tag
        chip.setChipBackgroundColorResource(R.color.cms_color_black_350)
        // Text colour comes from ThemeColorManager under keyWordTagTextColor, falling back to the
        // cms_color_black_20 resource.
        chip.setTextColor(
            ThemeColorManager.getInstance()
                .getColorOrDefault(
                    CmsTextKey.keyWordTagTextColor.name,
                    R.color.cms_color_black_20
                )
        )
        chip.textAlignment = View.TEXT_ALIGNMENT_CENTER

        // The listener gets the chip, its tag, this view, whose screenName and screenExtra are
        // public, and the tag's textList.
        chip.setOnClickListener(ChipClickListener(chip, tag, this, textList))

        return chip
    }

    fun populateTags(tags: List<Android_smartTagDataQuery.Tag>?, singleLine: Boolean) {
        // Once either group holds chips, later calls change nothing; a call with null or empty
        // tags adds no chips and leaves a later call free to fill them.
        if (tagListSingleLine.childCount > 0 || tagListMultiLine.childCount > 0) {
            return
        }

        // Null or empty tags give this view zero height, otherwise it wraps its content; either
        // way these params replace whatever the parent had set.
        if (tags.isNullOrEmpty()) {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
        } else {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Each branch hides the other container and never shows it again, so the first layout
        // chosen sticks.
        if (singleLine) {
            tagListMultiLine.visibility = GONE
            tagListSingleLine.isSingleLine = singleLine
            tags?.forEach {
                val chip = createChip(
                    it.text,
                    it.textList
                )
                tagListSingleLine.addView(chip)
            }
        } else {
            tagListSingleLineScrollView.visibility = GONE
            tags?.forEach {
                val chip = createChip(
                    it.text,
                    it.textList
                )
                tagListMultiLine.addView(chip)
            }
        }
    }

    fun setCurrentLook(input: List<String>) {
        // Shown even for an empty input, and chips add to those already there rather than
        // replacing them.
        lookingView.visibility = VISIBLE
        input.forEach {
            // Each look text becomes a chip whose textList holds only that text.
            val chip = createChip(it, listOf(it))
            lookingTagListView.addView(chip,)
        }
    }
}
