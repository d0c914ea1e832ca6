/*
 * RecyclerView adapter base that adds loading and enabled flags for its subclasses.
 */
package app.cms.view

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : RecyclerView.ViewHolder?> : RecyclerView.Adapter<T>() {
    var isLoading: Boolean = false
    var enabled: Boolean = true
}
