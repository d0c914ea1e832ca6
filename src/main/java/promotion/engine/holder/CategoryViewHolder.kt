/*
 * Binds a category header row, showing the category name and its count, and sends row clicks
 * through CategoryClickListener. That listener reads mData at click time rather than when it is
 * created.
 */
package promotion.engine.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.torlanix.R
import promotion.cart.salepage.OnDetailClickListener
import promotion.engine.model.CategoryWrapper

class CategoryViewHolder(
    view: View,
    val listener: OnDetailClickListener?
) : BaseViewHolder<Any>(view) {


    private val categoryText: TextView = itemView.findViewById(R.id.promote_head_category)
    private val countText: TextView = itemView.findViewById(R.id.promote_head_total_salepage_count)
    /**
     * Assigned by bind before the click listener is attached, so a click always reports the item
     * bound most recently.
     */
    lateinit var mData: CategoryWrapper


    @SuppressLint("SetTextI18n")
    override fun bind(wrapper: Any, position: Int) {
        mData = wrapper as CategoryWrapper

        val category = mData.categoryItem
        categoryText.text = category?.name
        // If category or its count is null, the formatted string receives a null argument.
        countText.text = itemView.context
            .getString(R.string.strings_promote_salepage_count, category?.count?.toString())
        itemView.setOnClickListener(CategoryClickListener(this))
    }
}
