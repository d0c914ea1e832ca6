package com.torlanix.settings.referee

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torlanix.R
import com.torlanix.data.model.referee.RefereeLocationListInfo

/**
 * The referee store list: stores and the headings between them (rows without an id, drawn bold);
 * [mode] says how the list is ordered: nearest first, all stores, or the stores a search found.
 */
class RefereeStoreAdapter : BaseAdapter() {

    enum class Mode { All, Nearest, FitSearch }

    var mode = Mode.All
    lateinit var inflater: LayoutInflater
    var items: MutableList<RefereeLocationListInfo> = mutableListOf()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RefereeLocationListInfo = items[position]

    override fun getItemId(position: Int): Long = items[position].Id.toLong()

    override fun isEnabled(position: Int): Boolean = items[position].Id != 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.referee_list_item, parent, false)
        view.findViewById<TextView>(R.id.referee_list_item_name).apply {
            text = items[position].Name
            typeface = if (items[position].Id == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        return view
    }
}
