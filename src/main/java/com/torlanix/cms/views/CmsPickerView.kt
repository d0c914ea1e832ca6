/*
 * Shows a one-line picker made of a title, the picked item's text and an optional left icon, and
 * keeps the item list and the picked id. setPickerData replaces the items and quietly picks the
 * first one, while selectItemById and applyPickedItem change the pick and call the listener. Only
 * the two catering service type ids have an icon; any other id hides it.
 */
package com.torlanix.cms.views

import com.torlanix.R
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsPickItem
import e6.PickerClickListener
import f4.bindView

@StabilityInferred(parameters = 0)
class CmsPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val pickerTitleView: Lazy<TextView> = bindView(R.id.picker_title, this)
    private val pickerTextView: Lazy<TextView> = bindView(R.id.picker_text, this)
    private val leftIconView: Lazy<ImageView> = bindView(R.id.picker_left_image, this)

    private val leftIcon get() = leftIconView.value
    private val pickerText get() = pickerTextView.value
    private val pickerTitle get() = pickerTitleView.value

    /**
     * Gives an empty string when nothing is picked, such as after setPickerData gets an empty
     * list.
     */
    val pickedItemId: String get() = selectedItemId ?: ""

    private var selectedItemId: String? = null

    private var onItemPickedListener: OnItemPickedListener? = null

    val items = arrayListOf<CmsPickItem>()

    var dialog: AlertDialog? = null

    init {
        inflate(context, R.layout.cms_picker_view, this)
    }

    fun setItemClickListener(onClickListener: OnItemPickedListener) {
        onItemPickedListener = onClickListener
    }

    fun setPickerData(title: String, data: ArrayList<CmsPickItem>) {
        items.clear()
        items += data

        // The listener is not called here, so a caller that needs to react to the first pick must
        // call selectItemById as well.
        selectedItemId = items.firstOrNull()?.id

        pickerTitle.text = title

        val firstItem = items.firstOrNull()
        pickerText.text = firstItem?.name ?: ""

        // A brand or store id gets no icon unless it equals one of the two catering type values.
        iconResourceFor(selectedItemId)?.let {
            showLeftIcon(it)
        } ?: run {
            leftIcon.visibility = GONE
        }

        // Each call installs a new click listener, built from this view and the current title.
        setOnClickListener(PickerClickListener(this, title))
    }

    private fun showLeftIcon(iconRes: Int) {
        leftIcon.visibility = VISIBLE
        leftIcon.setImageDrawable(context.getDrawable(iconRes))
    }

    /**
     * An id that is not in items changes nothing and does not call the listener. selectedItemId is
     * set before the listener runs, so the listener already sees the new pickedItemId.
     */
    fun selectItemById(id: String) {
        items.firstOrNull { it.id == id }?.let { item ->
            pickerText.text = item.name
            selectedItemId = item.id
            onItemPickedListener?.onItemPicked(item.id)
            iconResourceFor(item.id)?.let {
                showLeftIcon(it)
            } ?: run {
                leftIcon.visibility = GONE
            }
        }
    }

    fun interface OnItemPickedListener {
        fun onItemPicked(itemId: String)
    }

    companion object {
        /**
         * Matches the raw id string against the two service type values and returns null for any
         * other id, including null.
         */
        private fun iconResourceFor(value: String?): Int? = when (value) {
            CateringServiceType.TakeoutOrDelivery.value -> R.drawable.ic_takeout_or_delivery
            CateringServiceType.TableReservation.value -> R.drawable.ic_reservation_book
            else -> null
        }

        /**
         * Does the same work as selectItemById, but with the item passed in directly. It does not
         * check that the item is in items, and it also dismisses the dialog if there is one.
         */
        fun applyPickedItem(view: CmsPickerView, item: CmsPickItem) {
            view.pickerText.text = item.name
            view.selectedItemId = item.id
            view.onItemPickedListener?.onItemPicked(item.id)
            view.dialog?.dismiss()
            iconResourceFor(item.id)?.let {
                view.showLeftIcon(it)
            } ?: run {
                view.leftIcon.visibility = GONE
            }
        }
    }
}
