/*
 * Shows a two-column grid of free-gift sale pages handed in through the fragment arguments, and
 * opens a product page when one is clicked. onCreate reads the list from the arguments.
 * onCreateView builds the grid and fills the adapter from that list. While the fragment is
 * started, it is registered on the default EventBus so that it receives SalePageListClickEvent.
 * Because of the non-null assertions, the arguments must be present and must carry the list before
 * the view is created.
 */
package com.torlanix.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.SalePageListClickEvent
import com.torlanix.ui.TripleLayoutRecyclerView
import decoration.GridItemDecoration
import app.ui.radio.Navigator
import mode.DecorationMode
import x4.DimensionUtils

class FreeGiftSalePageListFragment : RetrofitActionBarFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.showMessageRes(R.string.freegift_mustbuy_title)
    }

    private lateinit var recyclerView: TripleLayoutRecyclerView

    private lateinit var adapter: FreeGiftSalePageAdapter
    /**
     * Null until onCreate reads the parcelable list. onCreateView asserts it is non-null, so a
     * missing argument crashes there.
     */
    private var salePages: ArrayList<SalePageShort>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.getInt("com.torlanix.category.freegiftsalepalgelistfragment.categoryid")
        salePages =
            arguments!!.getParcelableArrayList("com.torlanix.category.freegiftsalepalgelistfragment.data")
        itemDecoration = GridItemDecoration()
    }

    private lateinit var itemDecoration: GridItemDecoration
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View =
            inflater.inflate(R.layout.freegift_salepage_list_main, container, false)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        // A new decoration is built each time the view is created, and it is added to the newly
        // found RecyclerView.
        itemDecoration = GridItemDecoration().apply {
            mode = DecorationMode.GRID
            spacing = R.dimen.xsmall_space
            // This pixel spacing from 8dp is set after the spacing resource, so it is the value that
            // takes effect.
            spacingPx = (
                DimensionUtils.dpToPx(
                    8f,
                    requireContext().resources.displayMetrics
                )
            )
        }
        recyclerView.addItemDecoration(itemDecoration)
        // The span of 2 matches the span count given to the GridLayoutManager below.
        recyclerView.setViewSpan(2)
        adapter = FreeGiftSalePageAdapter()
        // The adapter is filled before it is attached, and notified once, so the first layout
        // shows every sale page.
        adapter.items.addAll(salePages!!)
        adapter.notifyDataSetChanged()
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = adapter
        return rootView
    }

    // Event (EventBus)
    fun onEventMainThread(event: SalePageListClickEvent) {
        Navigator.openProductPage(activity, event.salePageShort.SalePageId)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows each time the fragment comes back to the foreground.
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        logDebug(getString(R.string.ga_free_gift_salepage_list))
        // Registration here pairs with unregistration in onStop, so click events arrive only while
        // the fragment is started.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }
}
