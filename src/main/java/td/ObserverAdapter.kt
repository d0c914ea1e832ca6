package td

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.share.url.ShareContentBuilder
import com.torlanix.R

/**
 * Acts on a link that a fragment's view model gives; [action] [SHARE] opens the share sheet for
 * the staff board list. A null link means no share is pending.
 */
class ObserverAdapter(private val fragment: Fragment, private val action: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null && action == SHARE) {
            ShareContentBuilder().apply {
                title = fragment.getString(R.string.staff_board_list_title)
                url = value
            }.build().share(fragment.activity)
        }
    }

    companion object {
        const val SHARE = 1
    }
}
