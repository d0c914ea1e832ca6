/*
 * Builds the service bar and its drop-down inside a vertical layout and keeps them matched to a
 * flow of service lists. The constructor inflates the bar, adds the drop-down below it and makes a
 * tap on the scrim close the drop-down. After that, bind runs once per emitted list: it shows or
 * hides the bar, rebinds the drop-down with the current service and sets the tap handlers again.
 * The two listeners are read only when an event fires, so they can be set before or after bind.
 */
package category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.ScrimView
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.px.service.ServiceDropDownView
import databinding.ServiceDropDownBinding
import datasource.ServiceDataSource
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import x4.DimensionUtils

/**
 * Puts the service bar (the chosen service's name, which opens the drop-down of the others) into
 * [linearLayout], the drop-down [offsetDp] under it; the bar shows only when there is more than one
 * service; [scrimView] covers the list while the drop-down is open.
 */
class ServiceDropDownController(
    private val linearLayout: LinearLayout,
    private val scrimView: ScrimView,
    dropDownContext: Context,
    offsetDp: Float,
    useTasting: Boolean,
) {
    /**
     * Inflating with attachToRoot true adds the bar to linearLayout at once, so it comes before
     * the drop-down that init adds.
     */
    private val bar = ServiceDropDownBinding.inflate(LayoutInflater.from(dropDownContext), linearLayout, true)
    private val dropDown = ServiceDropDownView(dropDownContext, null)
    /**
     * Stays null until its setter is called; events that fire before then are dropped.
     */
    private var serviceListener: ((ServicePageWrapper) -> Unit)? = null
    private var visibilityListener: ((Boolean) -> Unit)? = null

    init {
        // The PX shop's bar is set in its own colours; another platform keeps the plain bar.
        if (useTasting) bar.root.setBackgroundResource(com.torlanix.R.color.px_category_selected_bg)
        // The bar's height is offsetDp converted to pixels with this context's display metrics.
        bar.root.layoutParams.height = DimensionUtils.dpToPx(offsetDp, dropDownContext.resources.displayMetrics)
        // Added after the bar, so the drop-down sits directly beneath it in the layout.
        linearLayout.addView(dropDown, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        scrimView.setOnClickListener { hide() }
    }

    fun bind(owner: LifecycleOwner, services: StateFlow<List<ServicePageWrapper>>) {
        owner.lifecycleScope.launch {
            services.collect { list ->
                val visible = list.size > 1
                bar.root.visibility = if (visible) View.VISIBLE else View.GONE
                visibilityListener?.invoke(visible)
                if (list.isEmpty()) return@collect
                // Keeps the source's current service type only if some item in the list has it;
                // otherwise the first item's type is used.
                val current = ServiceDataSource.currentServiceType.takeIf { type -> list.any { it.type == type } } ?: list.first().type
                dropDown.bindData(list, current, bar)
                dropDown.setListener { item ->
                    scrimView.visibility = View.GONE
                    serviceListener?.invoke(item)
                }
                bar.root.setOnClickListener {
                    // Any state other than VISIBLE counts as closed, so a tap opens both views
                    // together, and the next tap closes them both.
                    val open = dropDown.visibility != View.VISIBLE
                    dropDown.visibility = if (open) View.VISIBLE else View.GONE
                    scrimView.visibility = if (open) View.VISIBLE else View.GONE
                }
            }
        }
    }

    fun setOnServiceSelectedListener(listener: (ServicePageWrapper) -> Unit) {
        serviceListener = listener
    }

    fun setOnVisibilityChangedListener(listener: (Boolean) -> Unit) {
        visibilityListener = listener
    }

    fun hide() {
        dropDown.visibility = View.GONE
        scrimView.visibility = View.GONE
    }
}
