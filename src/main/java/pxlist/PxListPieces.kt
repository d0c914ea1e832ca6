package pxlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.menu.listener.ClickListener
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.px.salepagelist.PxSalePageListFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.PxSalePageListViewModel
import com.torlanix.px.salepagelist.PxSalePageListViewModel.CategoryWrapper
import com.torlanix.px.salepagelist.PxSalePageListViewModel.LoadState
import com.torlanix.px.salepagelist.PxSalePageListViewModel.Page
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.views.TorlanixEmptyView
import category.ServiceDropDownController
import config.ServiceConfigProvider
import listadapter.PxSalePageListAdapter
import px.PageType
import repository.SalePageListRepository
import x4.DimensionUtils

private fun PxSalePageListMainFragment.viewModel() = ViewModelProvider(this)[PxSalePageListViewModel::class.java]

private fun PxSalePageListFragment.listAdapter() =
    view?.findViewById<RecyclerView>(R.id.recyclerview_sale_page_list)?.adapter as? PxSalePageListAdapter

class SalePageListViewModelFactory(private val repository: SalePageListRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PxSalePageListViewModel(repository) as T
}

/** The list and the pull wording that move with a pull past the list's edge; a pull of [threshold] turns the page. */
class ConfirmToPayFragment(context: Context, val listView: View, val wordingView: TextView) {
    val threshold = DimensionUtils.dpToPx(60f, context.resources.displayMetrics)

    init {
        wordingView.setText(R.string.px_sale_page_list_previous_page)
    }
}

/** After the list slid back from a pull at the top: hides the wording; a long enough pull opens the previous page. */
class TopDragResetAnimatorListener(
    private val startY: Float,
    private val dragState: ConfirmToPayFragment,
    private val listener: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dragState.wordingView.visibility = View.GONE
        if (startY >= dragState.threshold) listener()
    }
}

/** After the list slid back from a pull at the bottom: a long enough pull opens the next page. */
class BottomDragResetAnimatorListener(
    private val startY: Float,
    private val dragState: ConfirmToPayFragment,
    private val listener: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (-startY >= dragState.threshold) listener()
    }
}

/** Shows a page's banner, promotions and products in the list. */
class PageObserver(private val fragment: PxSalePageListFragment) : Observer<Page> {
    override fun onChanged(value: Page) {
        fragment.listAdapter()?.submit(value)
    }
}

/** Shows the empty view while the page has no products (or could not load). */
class StateObserver(private val fragment: PxSalePageListFragment) : Observer<LoadState> {
    override fun onChanged(value: LoadState) {
        fragment.view?.findViewById<TorlanixEmptyView>(R.id.salepagelist_empty_img)?.isVisible =
            value == LoadState.Empty || value == LoadState.Error
    }
}

/** Shows or hides the cards' store stock links. */
class StockObserver(private val fragment: PxSalePageListFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.listAdapter()?.run {
            showStock = value
            notifyDataSetChanged()
        }
    }
}

/** A tapped top category becomes the chosen one. */
class CategoryClickListener(private val fragment: PxSalePageListMainFragment) : (CategoryWrapper) -> Unit {
    override fun invoke(item: CategoryWrapper) {
        fragment.viewModel().showCategory(item.category)
    }
}

/** Keeps the chosen top category in sight in the side list. */
class CategoryCountObserver(private val recyclerView: RecyclerView, private val fragment: Fragment) : Observer<List<CategoryWrapper>> {
    override fun onChanged(value: List<CategoryWrapper>) {
        val index = value.indexOfFirst { it.selected }
        if (index >= 0 && fragment.view != null) recyclerView.scrollToPosition(index)
    }
}

/** One list page per tab, each for its page's wrapper. */
class CategoryPagerAdapter(fragment: PxSalePageListMainFragment) : FragmentStateAdapter(fragment) {
    var pages: List<ServicePageWrapper> = emptyList()
        private set

    fun submit(list: List<ServicePageWrapper>) {
        pages = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long = System.identityHashCode(pages[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = pages.any { System.identityHashCode(it).toLong() == itemId }

    override fun createFragment(position: Int): Fragment = PxSalePageListFragment().apply {
        arguments = android.os.Bundle().apply {
            putParcelable("com.torlanix.px.salepagelist.PxSalePageListFragment.page.type", pages[position])
        }
    }
}

/** The category tree could not load: says so. */
class ErrorObserver(private val fragment: PxSalePageListMainFragment) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        Toast.makeText(fragment.context ?: return, R.string.px_sale_page_list_error, Toast.LENGTH_LONG).show()
    }
}

/** Selects the tab the list was opened for. */
class TagSelectionObserver(private val fragment: PxSalePageListMainFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.view?.findViewById<ViewPager2>(R.id.viewpager_category)?.setCurrentItem(value, false)
    }
}

/** The service chosen in the drop-down (online shop or retail store) shows its lists. */
class ServiceSelectedListener(private val fragment: PxSalePageListMainFragment) : (ServicePageWrapper) -> Unit {
    override fun invoke(item: ServicePageWrapper) {
        val isMember = item.type != PageType.RetailStore || ServiceConfigProvider.getInstance(fragment.requireContext()).hasMembership()
        fragment.viewModel().selectService(item.type, isMember)
    }
}

/** The placeholder under the service bar shows while the bar does. */
class ServiceDropDownVisibility(private val placeholder: View) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        placeholder.isVisible = visible
    }
}

/** The share action asks for the category's short link, showing progress meanwhile. */
class ShareClickHandler(private val fragment: PxSalePageListMainFragment) : ClickListener {
    override fun onClick() {
        fragment.progressBarDialog.show()
        fragment.viewModel().requestShareUrl()
    }
}

/** Shares the category's link once it has come. */
class ShareUrlObserver(private val fragment: PxSalePageListMainFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.shareCategoryLink(value)
    }
}

/** Choosing a tab closes the service drop-down. */
class TabSelectionListener(private val controller: ServiceDropDownController) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = controller.hide()
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
