package adapter

import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader

/** Holds back picture loading while the list flings, and lets it go on once it settles. */
class ScrollStateListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val loader = ImageLoader.getInstance(recyclerView.context)
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            loader.picasso.pauseTag(loader.context)
        } else {
            loader.picasso.resumeTag(loader.context)
        }
    }
}
