package com.torlanix.search.result.orderv2

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton
import app.salepage.category.SalePageOrder

/** One order of the order sheet: its label, holding the order it stands for. */
class OrderRadioButton(context: Context) : AppCompatRadioButton(context) {
    private var data: SalePageOrder? = null

    init {
        id = generateViewId()
        setPadding(16, 24, 16, 24)
    }

    fun setData(data: SalePageOrder) {
        this.data = data
    }

    fun getData(): SalePageOrder? = data

    fun setButtonText(text: String) {
        setText(text)
    }
}
