/*
 * An Observer that turns a loading flag into a progress bar's visibility.
 */
package filter

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer

/** Shows the progress bar while loading. */
class ProgressBarBinder(private val progressBar: ProgressBar) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // GONE also frees the bar's layout space while it is hidden.
        progressBar.visibility = if (value) View.VISIBLE else View.GONE
    }
}
