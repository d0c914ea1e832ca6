/*
 * Shows one tab's sale pages in a two-column grid. onAttach reads the tag id that the tab adapter
 * stored in the arguments, onCreateView inflates a fresh view, and the first onResume after it
 * wires the RecyclerView to the adapter, salePageData and the impression listener. The analytics
 * state here (impression tracker, firstPosition, hasSentCategoryEvent) is read and written by
 * SalePageImpressionListener.
 */
package e.a.a.d.a.a.salepage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.DedupTracker
import app.shop.base.views.custom.NewLoadMoreScrollListener
import app.shop.base.views.scroll.ScrollListenerWrapper
import app.shop.category.view.item.CategoryItem
import app.shop.module.promotion.R
import app.shop.module.promotion.ui.decoration.SalePageItemDecoration
import promotion.cart.salepage.PromotionDetailCallbacks
import app.shop.module.promotion.ui.engine.wrapper.ItemWrapper
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.salePageList.SalePageGridLayoutManager

class SalePageListFragment : Fragment() {
    lateinit var rootView: View

    /**
     * Looked up on each access, so it is only valid after onCreateView has set rootView.
     */
    private val recyclerView: RecyclerView get() = rootView.findViewById<View>(R.id.promote_engine_sale_page_recycler_view) as RecyclerView
    private var itemDecoration: SalePageItemDecoration = SalePageItemDecoration()

    private var mLoadMoreListener: NewLoadMoreScrollListener? = null

    internal val adapter: PromotionDetailCallbacks = PromotionDetailCallbacks()

    internal val salePageData = ArrayList<ItemWrapper<*>>()
    internal val impressionTracker = DedupTracker<SalePage>()

    internal var tagId = ""

    /**
     * -999 marks that no impression has set the base position yet; the listener treats anything
     * below -2 as unset.
     */
    internal var firstPosition = -999
    internal var hasSentCategoryEvent = false
    internal var hasLoaded = false
    private var isVisibleToUser: Boolean = false

    var categoryProvider: CategoryItem? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Load-more only works when the parent fragment implements Loadable; otherwise the
        // listener stays null.
        if (parentFragment is NewLoadMoreScrollListener.Loadable) {
            mLoadMoreListener = NewLoadMoreScrollListener(parentFragment as NewLoadMoreScrollListener.Loadable)
        }

        tagId = arguments?.getString("PromoteSalePageListFragment.TagId", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.promotion_engine_salepage_fragment, null)
        // Reset so the new view gets its RecyclerView setup on the next resume.
        hasLoaded = false

        return rootView
    }

    override fun onPause() {
        super.onPause()

        isVisibleToUser = false
    }

    override fun onResume() {
        super.onResume()

        // The RecyclerView is set up on the first resume after each onCreateView only, because
        // adding decorations and scroll listeners again would stack them. Later resumes just
        // rebind the data.
        if (!hasLoaded) {
            hasLoaded = true

            val animator = DefaultItemAnimator()
            animator.changeDuration = 300

            recyclerView.itemAnimator = animator
            // Two spans match SalePageSpanSizeLookup, which gives sale page items one span and
            // other rows the full width.
            SalePageGridLayoutManager(this, context, 2).apply {
                spanSizeLookup = SalePageSpanSizeLookup(this@SalePageListFragment)

                recyclerView.addItemDecoration(itemDecoration)
                recyclerView.layoutManager = this

                recyclerView.adapter = adapter
                // The span lookup indexes salePageData by adapter position, so it has to be the
                // list the adapter shows.
                adapter.data = salePageData
                adapter.listener = SalePageImpressionListener(this@SalePageListFragment)

                recyclerView.addOnScrollListener(
                        ScrollListenerWrapper(
                                mLoadMoreListener))
            }
        } else {
            adapter.notifyDataSetChanged()
        }

        isVisibleToUser = true
    }
}
