package v5

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.menu.listener.ClickListener
import app.salepage.category.ProductCardData
import app.salepage.category.SalePageOrder
import app.share.url.DestinationType
import app.share.url.ShareContent2
import app.share.url.ShareUrlBuilder
import app.ui.radio.Navigator
import com.torlanix.R
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.views.TorlanixEmptyView

// The smart tag page's observers and clicks; each finds the views it updates in the page's root.

/** The related tags, in one scrolling row of chips. */
internal class TagListHandler(private val fragment: TagCategoryFragment) : (List<Android_smartTagDataQuery.Tag>) -> Unit {
    override fun invoke(tags: List<Android_smartTagDataQuery.Tag>) {
        fragment.root.findViewById<SmartTagView>(R.id.tag_category_smart_tag_view).populateTags(tags, true)
    }
}

/** The products: into the list, or the empty view when there are none. */
internal class ProductsHandler(private val fragment: TagCategoryFragment) : (List<ProductCardData>) -> Unit {
    override fun invoke(products: List<ProductCardData>) {
        fragment.adapter.setItems(products)
        val emptyView = fragment.root.findViewById<TorlanixEmptyView>(R.id.empty_view)
        if (products.isEmpty()) {
            emptyView.setTitle(R.string.tag_category_empty_title)
            emptyView.show()
        } else {
            emptyView.hide()
        }
    }
}

/** A failed load: the empty view says so. */
internal class ErrorHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (failed) {
            val emptyView = fragment.root.findViewById<TorlanixEmptyView>(R.id.empty_view)
            emptyView.setTitle(R.string.tag_category_error_title)
            emptyView.show()
        }
    }
}

/** The spinner while loading; a finished load ends a pull-to-refresh. */
internal class ProgressHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.root.findViewById<ProgressBar>(R.id.progressbar).visibility =
            if (loading && !fragment.refreshing) View.VISIBLE else View.GONE
        if (!loading && fragment.refreshing) {
            fragment.refreshing = false
            fragment.stopRefreshing()
        }
    }
}

/** The sort button names the order. */
internal class SortOrderHandler(private val fragment: TagCategoryFragment) : (SalePageOrder) -> Unit {
    override fun invoke(order: SalePageOrder) {
        fragment.root.findViewById<TextView>(R.id.salepage_list_orderby_button).text = order.orderTypeString
    }
}

/** The filter button names what the list is filtered by. */
internal class FilterTitleHandler(private val fragment: TagCategoryFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.root.findViewById<TextView>(R.id.salepage_list_filter_button).text = title
    }
}

/** The tags looked at become the screen's title. */
internal class SelectedTagHandler(private val fragment: TagCategoryFragment) : (String) -> Unit {
    override fun invoke(tags: String) {
        fragment.activity?.title = tags
    }
}

/** A new load of the tags starts the list from the top. */
internal class TagChangeHandler(private val fragment: TagCategoryFragment) : (List<String>) -> Unit {
    override fun invoke(tags: List<String>) {
        fragment.root.findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(0)
    }
}

/** How many products the tags found. */
internal class ResultCountHandler(private val fragment: TagCategoryFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.root.findViewById<TextView>(R.id.tag_category_result_count).text =
            fragment.getString(R.string.tag_category_result_count, count)
    }
}

/** A change to the shopper's collection redraws the cards' favourite buttons. */
internal class ProductHubHandler(private val fragment: TagCategoryFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.adapter.notifyDataSetChanged()
    }
}

/** A product tapped: opens its page. */
internal class ItemClickHandler(private val fragment: TagCategoryFragment) : (ProductCardData) -> Unit {
    override fun invoke(product: ProductCardData) {
        Navigator.openProductPage(fragment.requireContext(), product.id)
    }
}

/** Share: the tags looked at, with the shop's link. */
internal class ShareClickHandler(private val fragment: TagCategoryFragment) : ClickListener {
    override fun onClick() {
        val title = ViewModelProvider(fragment)[TagCategoryViewModel::class.java].selectedTag.value
        ShareContent2.Builder().setTitle(title)
            .setUrl(ShareUrlBuilder().buildShareUrl(DestinationType.Home, 0))
            .build().show(fragment.activity)
    }
}
