package hotsaleui

import androidx.lifecycle.Observer

/** Runs [onChanged] on each change, whatever the value. */
class RankingObserverAdapter<T>(private val onChanged: () -> Unit) : Observer<T> {
    override fun onChanged(value: T) = onChanged()
}
