/*
 * Keeps its own copy of the products, and every row shares one view type taken from viewType, so
 * all cards switch layout together. onCreateViewHolder maps that type back to a card class, and
 * onBindViewHolder fills the card and wires its tap. viewType has no custom setter, so changing it
 * redraws nothing until the adapter is notified.
 */
package com.torlanix.category.tagcategory

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.toolbox.FloatingToolboxHost
import app.salepage.category.ProductCardData
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.ui.AddShoppingCartButton
import unnamed.BigProductCardComponentView
import unnamed.SmallProductCardComponentView

/**
 * The smart tag page's product cards, large, in a grid or in a list as [viewType] says; a tap on
 * a card hides the host's floating toolbox and goes to [handler].
 */
internal class TagCategoryAdapter(private val fragment: Fragment, private val host: FloatingToolboxHost) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class ViewType { LARGE, GRID, LIST }

    var viewType = ViewType.GRID

    var handler: ((ProductCardData) -> Unit)? = null

    private val items = ArrayList<ProductCardData>()

    /**
     * Copies the products, so later changes to the caller's list show only after another setItems
     * call. An empty list clears every row.
     */
    fun setItems(products: List<ProductCardData>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Every position returns the same number. GRID gives 1, and onCreateViewHolder turns it back
     * into GRID through values()[1].
     */
    override fun getItemViewType(position: Int) = viewType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val context = fragment.requireContext()
        val mode = AddShoppingCartButton.CartMode.SalePageCategoryCartMode()
        val card = when (ViewType.values()[type]) {
            ViewType.LARGE -> BigProductCardComponentView(context, cartMode = mode)
            ViewType.GRID -> SmallProductCardComponentView(context, cartMode = mode)
            ViewType.LIST -> ListProductCardComponentView(context, cartMode = mode)
        }
        return object : RecyclerView.ViewHolder(card) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        (holder.itemView as ProductCardComponentView).setup(product)
        holder.itemView.setOnClickListener {
            // The toolbox is hidden before the handler runs. With no handler set, a tap only hides
            // it.
            host.hideFloatingToolbox()
            handler?.invoke(product)
        }
    }
}
