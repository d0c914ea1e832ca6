package dm

import com.torlanix.base.data.productfilter.SelectedItemTag

/** The product filter's chosen tags from a link's tag ids; blank ids are dropped. */
fun List<String>.toTagIds(): List<SelectedItemTag> = filter { it.isNotBlank() }.map { SelectedItemTag(it.trim()) }
