package categorytree

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A node of a category tree: its id, the number of sale pages under it, its name and children. */
@Parcelize
data class CategoryTreeItem(
    val id: Int,
    val count: Int,
    val name: String,
    val children: List<CategoryTreeItem>,
) : Parcelable
