/*
 * Passes a clicked item view's data to the RelatedWorksView item listener, if one is set.
 */
package app.ixrorix.view

import android.view.View

class RelatedWorksItemClickListener(
    val relatedWorksView: RelatedWorksView) : View.OnClickListener {
    override fun onClick(view: View?) =
        relatedWorksView.itemClickListener?.onItemClick((view as RelatedWorksItemView).data) ?: Unit
}
