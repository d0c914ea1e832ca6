package viewbinder

import android.view.View

/** The child view of [parent] with [id], looked up on first use. */
fun <V : View> bindView(id: Int, parent: View): Lazy<V> = lazy { parent.findViewById<V>(id) }
