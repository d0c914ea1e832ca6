/*
 * Shows a bottom sheet listing card strings that are decoded from a JSON string in the
 * "arg_card_list" argument, and lets the user pick one. createContentView inflates the binding and
 * caps the sheet at 70% of screen height, leaving the list 80dp less than that. onViewCreated then
 * fills the adapter and wires the buttons. The caller must set onCardSelected before confirm is
 * tapped, because it is read only at that moment.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cardlist.CardListAdapter
import com.google.gson.reflect.TypeToken
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import databinding.CardPointTransferBinding
import json.JsonHelper
import com.torlanix.R
import x4.DimensionUtils
import app.theme.ThemeColorManager

class CardPointTransferBottomSheet: NyBottomSheetDialogFragment() {
    private lateinit var binding: CardPointTransferBinding

    /**
     * Invoked only from the confirm button, and only when the adapter reports a selected card. It
     * is held in memory, not in the arguments.
     */
    var onCardSelected: ((String) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = CardPointTransferBinding.inflate(inflater, container, false)
        val view = binding.root
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 避免畫面高度超過螢幕
        val maxSheetHeight = (view.context.resources.displayMetrics.heightPixels * 0.7).toInt()
        view.maxHeight = maxSheetHeight
        val listLayoutParams = binding.list.layoutParams as ConstraintLayout.LayoutParams
        // At density 3, 80dp is 240px, so on that 2000px screen the list may grow to 1160px before
        // it scrolls.
        listLayoutParams.matchConstraintMaxHeight =
            maxSheetHeight - DimensionUtils.dpToPx(80f, view.context.resources.displayMetrics) // 除了列表以外其他元件的高度

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(R.drawable.bg_member_card_transfer_point_bottom_sheet)
        ThemeColorManager.getInstance().applyPrimaryButton(binding.confirmBtn)

        val adapter = CardListAdapter()
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(view.context)
        // A missing argument becomes "". Gson returns null for empty JSON, so the elvis below
        // turns that case into an empty list.
        val cardListJson = arguments?.getString("arg_card_list", "") ?: ""
        adapter.items =
            JsonHelper.gson.fromJson(cardListJson, object: TypeToken<List<String>>() {}.type)
                ?: emptyList()
        adapter.notifyDataSetChanged()

        binding.close.setOnClickListener {
            dismiss()
        }
        // Confirm always closes the sheet. With no selection, it closes without calling the
        // callback.
        binding.confirmBtn.setOnClickListener {
            val selectedCard = adapter.getSelectedCard()
            if (selectedCard != null) {
                onCardSelected?.invoke(selectedCard)
                dismiss()
            } else {
                dismiss()
            }
        }
    }
}
