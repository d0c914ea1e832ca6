package cardlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken

/** A member card the loyalty points can be shown for, by its partly hidden number. */
data class SwitchCard(val partCardNo: String)

class CardListTypeToken : TypeToken<List<SwitchCard>>()

/** The member's cards, one row each. */
class SwitchCardAdapter : RecyclerView.Adapter<SwitchCardAdapter.CardHolder>() {
    var cardList: List<SwitchCard> = emptyList()

    class CardHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = cardList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(TextView(parent.context).apply { setPadding(0, 24, 0, 24) })

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.row.text = cardList[position].partCardNo
    }
}
