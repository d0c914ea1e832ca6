/*
 * Builds a vertical stack of product cards. setSingleItems creates one SingleItemView per
 * ProductCardData and gives it margins, its pictures, its data and the list-wide clickListener. It
 * appends each card to the inner LinearLayout and then stores the IxroRixSingleItemListener in
 * itemClickListener. That clickListener is a SingleItemClickListener constructed with this list,
 * so card clicks go through an object that holds a reference back to the list.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.core.ShopApp
import com.torlanix.R
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import app.theme.dpToPx
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.salepage.category.ProductCardData
import app.ixrorix.IxroRixSingleItemListener
import app.ixrorix.view.SingleItemClickListener
import com.torlanix.ui.AddShoppingCartButton
import f4.bindView

/*
* Common component to display a list of product cards passed to
* setSingleItems().
* */
class IxroRixSingleItemList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LifecycleLinearLayout(context, attrs) {

    private val singleItemListView by bindView<LinearLayout>(R.id.staff_board_single_item_list, this)

    internal var itemClickListener: IxroRixSingleItemListener? = null

    /**
     * Margins are converted to pixels with the app-wide display metrics: 10dp on each side here
     * and 16dp below each card in bottomMargin.
     */
    private val sideMargin = dpToPx(10.0f, ShopApp.getResources().displayMetrics)

    private val bottomMargin = dpToPx(16.0f, ShopApp.getResources().displayMetrics)

    init {
        View.inflate(context, R.layout.layout_staff_board_single_item_list, this)
    }

    fun setSingleItems(
        singleItemList: List<ProductCardData>,
        clickListener: IxroRixSingleItemListener
    ) {
        // Cards are appended to whatever the inner list already holds. Nothing is removed, so
        // calling this twice shows both sets.
        singleItemList.forEach {
            val singleItemView = SingleItemView(
                context,
                addToShoppingCardMode = AddShoppingCartButton.CartMode.BoardDetailCartMode()
            )
            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            // Copies the MATCH_PARENT width and WRAP_CONTENT height, adds the side and bottom
            // margins, and assigns the result to the card.
            LinearLayout.LayoutParams(layoutParams).apply {
                setMargins(
                    sideMargin,
                    0,
                    sideMargin,
                    bottomMargin
                )
                singleItemView.layoutParams = this
            }
            singleItemView.setProductImages(
                imageScale = CmsProductCardEdge(1.0),
                it.pics
            )
            singleItemView.setData(it)
            // Each card shares this list's clickListener, not the IxroRixSingleItemListener
            // argument. That listener is stored only after all cards are added.
            singleItemView.setOnClickListener(this.clickListener)
            singleItemListView.addView(singleItemView)
        }
        setItemClickListener(clickListener)
    }

    /**
     * Each card reads this value when it is added, so assigning a new listener here affects only
     * cards added afterwards.
     */
    var clickListener: View.OnClickListener = SingleItemClickListener(this)

    fun setItemClickListener(listener: IxroRixSingleItemListener) {
        this.itemClickListener = listener
    }
}
