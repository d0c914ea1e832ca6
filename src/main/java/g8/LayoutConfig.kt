package g8

import androidx.recyclerview.widget.RecyclerView

/**
 * How the template home counts an item as seen: the positions seen and reported so far, the part
 * of it that must show ([visiblePercent]) and for how long ([durationMillis]), checked no more
 * often than every [debounceMillis].
 */
class LayoutConfig {
    @JvmField var seenPositions: MutableSet<Int> = HashSet()
    @JvmField var reportedPositions: MutableSet<Int> = HashSet()
    @JvmField var debounceMillis = 0
    @JvmField var visiblePercent = 0
    @JvmField var durationMillis = 0
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var lastTime = -1L
}
