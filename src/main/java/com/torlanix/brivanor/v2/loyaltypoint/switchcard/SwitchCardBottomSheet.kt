/*
 * Shows a bottom sheet listing cards read from a JSON argument and reports a card number back
 * through an optional callback. createContentView inflates and binds the layout and caps the
 * heights. onViewCreated then uses that binding to fill a SwitchCardAdapter and wire the close and
 * confirm buttons, so it depends on createContentView having run first. The caller passes the list
 * under EXTRA_CARD_LIST.
 */
package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import cardlist.CardListTypeToken
import cardlist.SwitchCardAdapter

import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

import databinding.LoyaltyPointSwitchCardBottomSheetBinding

import json.JsonHelper

import x4.DimensionUtils
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class SwitchCardBottomSheet : NyBottomSheetDialogFragment() {

    @JvmField
    var onCardSelected: ((String) -> Unit)? = null

    lateinit var binding: LoyaltyPointSwitchCardBottomSheetBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val contentView = inflater.inflate(R.layout.loyalty_point_switch_card_bottom_sheet, container, false)
        binding = LoyaltyPointSwitchCardBottomSheetBinding.bind(contentView)

        binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The sheet may grow to 70% of the screen height, for example 1400px on a 2000px-tall
            // display.
            maxHeight = (context.resources.displayMetrics.heightPixels * .7).toInt()
        }
        (binding.list.layoutParams as ConstraintLayout.LayoutParams).run {
            // The list is capped 80dp below the sheet's cap so the other views in the root keep
            // their room. With the numbers above at density 3.0, that is 1400 - 240 = 1160px.
            matchConstraintMaxHeight = binding.root.maxHeight - DimensionUtils.dpToPx(
                BOTTOM_SHEET_SPACING,
                binding.root.context.resources.displayMetrics
            )
        }

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(R.drawable.bg_loyalty_point_switch_card_bottom_sheet)

        ThemeColorManager.getInstance().applyPrimaryButton(binding.confirmBtn)

        val adapter = SwitchCardAdapter()
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(view.context)
        val cardListJson = arguments?.getString(EXTRA_CARD_LIST, "") ?: ""
        // A null parse result becomes an empty list, so the adapter is never given null.
        adapter.cardList = JsonHelper.gson.fromJson(cardListJson, CardListTypeToken().type) ?: emptyList()
        adapter.notifyDataSetChanged()

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.confirmBtn.setOnClickListener {
            // The sheet is dismissed before the callback runs. The callback is optional and is set
            // by whoever shows the sheet; with no card it is not called.
            dismiss()
            // Only the first entry in the adapter's list is reported.
            adapter.cardList.firstOrNull()?.let { onCardSelected?.invoke(it.partCardNo) }
        }
    }

    companion object {
        const val EXTRA_CARD_LIST = "arg_card_list"
        private const val BOTTOM_SHEET_SPACING = 80f
    }
}
