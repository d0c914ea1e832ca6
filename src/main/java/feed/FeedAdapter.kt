/*
 * Binds each FBData post into an inflated fanpage_list_item row. The holder fills in the message,
 * name and picture, and the middle area gets a FanpageClickListener. The top layout posts a
 * page-type FanpageViewClickEvent to the default EventBus.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fanpage.FanpageClickListener
import app.fanpage.FanpageViewHolder
import com.torlanix.R
import com.torlanix.base.facebook.model.FBData
import com.torlanix.fanpage.event.FanpageViewClickEvent
import de.greenrobot.event.EventBus
import token.TokenHolder

/** The fan page's posts; a tap on a post opens it, a tap on its header the fan page itself. */
class FeedAdapter : RecyclerView.Adapter<FanpageViewHolder>() {
    /**
     * Null shows no rows, and replacing the list does not refresh the view by itself.
     */
    var items: ArrayList<FBData>? = null
    var tokenHolder: TokenHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanpageViewHolder =
        FanpageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fanpage_list_item, parent, false))

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: FanpageViewHolder, position: Int) {
        // items is non-null here, because a null list makes getItemCount zero and so nothing gets
        // bound.
        val data = items!![position]
        holder.bindMessage(data)
        holder.bindName(data)
        holder.bindPicture(data)
        holder.middleContainer.setOnClickListener(FanpageClickListener(holder, data))
        holder.topLayout.setOnClickListener {
            EventBus.getDefault().post(FanpageViewClickEvent(data, FanpageViewClickEvent.TYPE_FACEBOOK_PAGE))
        }
    }
}
