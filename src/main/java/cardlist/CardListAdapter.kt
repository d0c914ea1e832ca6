package cardlist

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView

/** The cards to move points to, one radio row each; a tap chooses that card. */
class CardListAdapter : RecyclerView.Adapter<CardListAdapter.CardHolder>() {
    var items: List<String> = emptyList()
    private var selected = RecyclerView.NO_POSITION

    class CardHolder(val row: RadioButton) : RecyclerView.ViewHolder(row)

    /** The chosen card, null until one is tapped. */
    fun getSelectedCard(): String? = items.getOrNull(selected)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(RadioButton(parent.context))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.row.text = items[position]
        holder.row.isChecked = position == selected
        holder.row.setOnClickListener {
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }
}
