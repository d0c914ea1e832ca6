/*
 * Shows a loyalty point balance above a paged history list and loads both through the repository's
 * Flowables. The presenter's loadData fetches the balance and the first history page together and
 * passes them to show. show keeps the data object that the list adapter reads, and loadMore later
 * appends further pages into that same list. One loading flag in the presenter keeps page requests
 * from overlapping, and every subscription is handed to the fragment's disposables.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.date.DateRangeUtils
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import c5.EndlessScrollListener

/** What the screen shows: the balance and the history records loaded so far. */
class LoyaltyPointData(val total: Double, val items: MutableList<LoyaltyPointRecord>)

/** The loyalty point screen's views: the balance over the history list. */
class LoyaltyPointView(
    view: View,
    private val fragment: RetrofitActionBarFragment,
    loadMoreListener: EndlessScrollListener,
) {
    lateinit var presenter: LoyaltyPointPresenter
    var loyaltyPointData: LoyaltyPointData? = null

    private val total: TextView = view.findViewById(R.id.loyalty_point_total)
    private val empty: TextView = view.findViewById(R.id.loyalty_point_empty)
    private val adapter = RecordAdapter()

    init {
        view.findViewById<RecyclerView>(R.id.loyalty_point_list).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@LoyaltyPointView.adapter
            addOnScrollListener(loadMoreListener)
        }
    }

    fun show(data: LoyaltyPointData) {
        loyaltyPointData = data
        // The balance is a Double, and toLong truncates it toward zero, so 12.9 points shows as
        // 12.
        total.text = fragment.getString(R.string.member_loyalty_point_total, data.total.toLong())
        empty.visibility = if (data.items.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }

    fun append(records: List<LoyaltyPointRecord>) {
        // Pages that arrive before the first show are dropped, because there is no list yet to
        // extend.
        val data = loyaltyPointData ?: return
        data.items.addAll(records)
        adapter.notifyDataSetChanged()
    }

    fun showError(message: String?) {
        empty.text = message ?: fragment.getString(R.string.member_loyalty_point_load_error)
        empty.visibility = View.VISIBLE
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = loyaltyPointData?.items?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.member_loyalty_point_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = loyaltyPointData!!.items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.loyalty_point_item_date).text =
                record.date?.let { DateRangeUtils.format(it.timeLong, DateRangeUtils.getDateFormat()) }
            view.findViewById<TextView>(R.id.loyalty_point_item_description).text = record.description
            view.findViewById<TextView>(R.id.loyalty_point_item_point).text =
                if (record.point > 0) "+${record.point}" else record.point.toString()
        }
    }
}

/** Loads the balance with the first page of the history, then the next pages as the list scrolls. */
class LoyaltyPointPresenter(
    private val repository: LoyaltyPointRepository,
    private val view: LoyaltyPointView,
    private val fragment: RetrofitActionBarFragment,
) {
    private var loading = false

    fun loadData(isRefresh: Boolean) {
        // A refresh goes ahead even while another load runs; whichever request ends first clears
        // the flag.
        if (loading && !isRefresh) return
        loading = true
        // zip waits for both responses and pairs them. An error from either one goes to the error
        // callback, which shows the generic load error.
        fragment.addDisposable(
            Flowable.zip(repository.getBalance(), repository.getHistory(0), BiFunction { balance, history -> balance to history })
                .subscribe({ (balance, history) ->
                    loading = false
                    if (balance.returnCode == "API0001" && history.returnCode == "API0001") {
                        view.show(LoyaltyPointData(balance.data?.totalBalancePoint ?: 0.0, history.data.orEmpty().toMutableList()))
                    } else {
                        // When both calls failed, the balance's message is the one shown.
                        view.showError(if (balance.returnCode != "API0001") balance.message else history.message)
                    }
                }, {
                    loading = false
                    view.showError(null)
                })
        )
    }

    /** The next page after the [offset] records shown; a page shorter than a full one was the last. */
    fun loadMore(offset: Int) {
        // offset is the number of records already shown. With a pageSize of 20, offset 40 asks for
        // the third page, while offset 45 means the last page came back short, so no request is
        // made.
        if (loading || offset % repository.pageSize != 0) return
        loading = true
        fragment.addDisposable(
            repository.getHistory(offset).subscribe({
                loading = false
                // A non-success return code is ignored. An error only clears the flag, so the next
                // scroll can try again.
                if (it.returnCode == "API0001") view.append(it.data.orEmpty())
            }, { loading = false })
        )
    }
}
