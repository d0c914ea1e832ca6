package com.torlanix.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.common.ui.adapter.BaseViewHolder
import app.ui.adapter.ClickListener

/**
 * The rows of a product page screen, of several item classes: each class is shown by the view
 * holder and layout registered for it (view types are numbered in registration order), keeps the
 * left, top and right margins it was added with (ProductItemDecoration applies them), and a tap
 * on its row goes to the listener registered with it.
 */
open class ProductItemAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    class ItemMargin(val left: Int, val top: Int, val right: Int)

    class ItemStore {
        val items = ArrayList<Any>()
        val itemCount: Int
            get() = items.size
    }

    class ItemType(val holderClass: Class<out BaseViewHolder>, val layout: Int, val listener: ClickListener?)

    val itemStore = ItemStore()
    val itemMargins = ArrayList<ItemMargin>()
    val itemTypes = ArrayList<ItemType>()
    val viewTypes = HashMap<Class<*>, Int>()

    fun registerItem(itemClass: Class<*>, holderClass: Class<out BaseViewHolder>, layout: Int, listener: ClickListener?) {
        viewTypes[itemClass] = itemTypes.size
        itemTypes.add(ItemType(holderClass, layout, listener))
    }

    /** Adds without notifying; the caller refreshes the list once it is filled. */
    fun addItem(item: Any, left: Int, top: Int, right: Int) {
        itemStore.items.add(item)
        itemMargins.add(ItemMargin(left, top, right))
    }

    /** The first position holding an item of exactly this class, or -1. */
    fun getPositionOf(itemClass: Class<*>): Int = itemStore.items.indexOfFirst { it.javaClass == itemClass }

    override fun getItemCount(): Int = itemStore.itemCount

    override fun getItemViewType(position: Int): Int = viewTypes.getValue(itemStore.items[position].javaClass)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val type = itemTypes[viewType]
        val view = LayoutInflater.from(parent.context).inflate(type.layout, parent, false)
        return type.holderClass.getConstructor(View::class.java).newInstance(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = itemStore.items[position]
        holder.bind(item, position)
        val listener = itemTypes[holder.itemViewType].listener
        holder.itemView.setOnClickListener(
            if (listener == null) null else View.OnClickListener { listener.onItemClick(item, holder.bindingAdapterPosition) }
        )
    }
}
