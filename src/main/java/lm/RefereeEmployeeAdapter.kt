/*
 * Backs a list of a store's employees. Each row shows the employee's full name, and the row id is
 * the employee's Id, so an item click reports that id.
 */
package lm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torlanix.R
import com.torlanix.data.model.referee.RefereeEmployeeListInfo

/** The employees of a store, by name; a row's id is the employee's. */
class RefereeEmployeeAdapter(private val context: Context?, @JvmField val items: List<RefereeEmployeeListInfo>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): RefereeEmployeeListInfo = items[position]

    override fun getItemId(position: Int): Long = items[position].Id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, and only its name text is reset.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.referee_list_item, parent, false)
        view.findViewById<TextView>(R.id.referee_list_item_name).text = items[position].FullName
        return view
    }
}
