package com.torlanix.module.promotion.ui.v3.salepagelist

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of a promotion engine tab: sale pages [spanCount] to a row. */
class SetAdapterLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
