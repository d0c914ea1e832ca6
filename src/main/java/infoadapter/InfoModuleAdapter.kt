/*
 * Binds each InfoModule in infoModules to one inflated row by position. The list presenter
 * replaces infoModules and sends the insert notifications itself; the adapter only reads the list
 * it is given.
 */
package infoadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.id.ViewIds
import app.util.ImageLoader
import com.torlanix.R
import format.BankNameFormatter
import model.InfoModule

/** The rows of an info module list: cover image, title, subtitle and published date; a tap goes to [listener]. */
class InfoModuleAdapter : RecyclerView.Adapter<InfoModuleAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(infoModule: InfoModule)
    }

    /**
     * Replacing this does not notify the RecyclerView; the caller must do that.
     */
    var infoModules: List<InfoModule> = mutableListOf()

    var listener: OnItemClickListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(ViewIds.recommandation_img)
        val title: TextView = itemView.findViewById(ViewIds.recommandation_title)
        val description: TextView = itemView.findViewById(ViewIds.recommandation_description)
        val date: TextView = itemView.findViewById(ViewIds.recommandation_date)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.infomodule_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val infoModule = infoModules[position]
        holder.title.text = infoModule.title
        holder.description.text = infoModule.subTitle
        holder.date.text = infoModule.publishedDate
        // The image URL is passed through BankNameFormatter before it is loaded.
        ImageLoader.getInstance(holder.itemView.context).displayImage(BankNameFormatter.formatImageUrl(infoModule.imageUrl), holder.image)
        // listener is read when the row is tapped, not when it is bound, so one set later still
        // works and a null listener makes the tap do nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(infoModule) }
    }

    override fun getItemCount(): Int = infoModules.size
}
