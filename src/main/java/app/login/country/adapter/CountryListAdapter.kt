/*
 * Shows each CountryProfile as a one-line text row of its alias code, a plus sign and its dialing
 * code. The row whose profile id equals the selected profile's id is red and every other row is
 * black. A tap reports that row's profile to the listener.
 */
package app.login.country.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.login.country.CountrySelectListener
import com.torlanix.data.model.login.CountryProfile

/**
 * The country list of the phone input's country dialog: one row per country profile ("TW +886"),
 * the selected one in colour; a tap selects the row's country.
 */
class CountryListAdapter(
    private val context: Context,
    private val countries: List<CountryProfile>,
    private val selected: CountryProfile,
    private val listener: CountrySelectListener,
) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    class CountryViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(
            LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.textView.text = "${country.aliasCode} +${country.countryCode}"
        /**
         * Rows are compared by id rather than by object, so a profile equal in id to the selected
         * one still shows as chosen.
         */
        holder.textView.setTextColor(if (country.id == selected.id) Color.RED else Color.BLACK)
        /**
         * The listener is set on every bind, so a reused row reports the country it now shows, not
         * its earlier one.
         */
        holder.textView.setOnClickListener { listener.onCountrySelected(country) }
    }

    override fun getItemCount() = countries.size
}
