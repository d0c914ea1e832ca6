package u5

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Slides [header] up as the list scrolls down, until its [height] plus [offset] is out of view,
 * and back down as the list scrolls up.
 */
class ScrollHelperParams(private val height: Int, private val header: View, private val offset: Int) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        header.translationY = (header.translationY - dy).coerceIn(-(height + offset).toFloat(), 0f)
    }
}
