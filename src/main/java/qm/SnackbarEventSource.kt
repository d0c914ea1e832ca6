package qm

import com.torlanix.shopapp.SnackbarEvent
import io.reactivex.subjects.ReplaySubject

/** A page that tells its container when its snackbar shows or goes away. */
interface SnackbarEventSource {
    fun setSnackbarEvents(observable: ReplaySubject<SnackbarEvent>)
}
