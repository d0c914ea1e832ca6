/*
 * Grid adapter that shows cities or areas as buttons, depending on mode. Each emission of the view
 * model's areas LiveData replaces cities and refreshes the whole grid. Whoever changes mode must
 * call notifyDataSetChanged, because item count and binding both read it and stale positions could
 * index the wrong list.
 */
package app.selectstore.area

import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.selectstore.tabs.model.AreaItem
import app.selectstore.tabs.model.CityArea
import unnamed.AreaSelectClickListener

class AreaAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: SelectAreaViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var cities: List<CityArea> = ArrayList()
    var areas: List<AreaItem> = ArrayList()
    var mode: AreaMode = AreaMode.City

    enum class AreaMode {
        City,
        Area
    }

    init {
        viewModel.areas.observe(lifecycleOwner) {
            cities = it
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            AreaMode.City -> cities.size
            AreaMode.Area -> areas.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AreaViewHolder. The click
        // listener is reset on every bind, so a recycled row reports its new item. City rows pass
        // 0 and area rows pass 1.
        val areaViewHolder = holder as AreaViewHolder
        when (mode) {
            AreaMode.City -> {
                areaViewHolder.button.text = cities[position].name
                areaViewHolder.itemView.setOnClickListener(AreaSelectClickListener(0, this, cities[position]))
            }
            AreaMode.Area -> {
                areaViewHolder.button.text = areas[position].name
                areaViewHolder.itemView.setOnClickListener(AreaSelectClickListener(1, this, areas[position]))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are plain Buttons built in code. Clearing stateListAnimator removes the default
        // press elevation animation.
        val button = Button(parent.context).apply {
            background = parent.context.getDrawable(R.drawable.btn_city_area)
            setTextColor(ContextCompat.getColor(parent.context, R.color.cms_color_black))
            stateListAnimator = null
        }
        return AreaViewHolder(button)
    }
}
