/*
 * Row holder whose only view is the Button it exposes.
 */
package app.selectstore.area

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

class AreaViewHolder(val button: Button) : RecyclerView.ViewHolder(button)
