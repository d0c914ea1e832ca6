package ri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.popupad.PopupAdWrapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The pop-up ad's state: the ad shown, and, for an ad with a countdown, the seconds left before
 * it closes itself; an ad without one waits for the close button.
 */
class PopupAdViewModel : ViewModel() {

    var popupAdWrapper = PopupAdWrapper()
        private set

    var countdownJob: Job? = null

    private var secondsLeft = 0

    val imageUrl = MutableLiveData<String>()
    val manualCloseEvent = MutableLiveData<Unit>()
    val countdownCloseEvent = MutableLiveData<Unit>()
    val countdownSecText = MutableLiveData<Boolean>()
    val countdownTime = MutableLiveData<Int?>()
    val dismissEvent = MutableLiveData<Unit>()

    fun setPopupAd(ad: PopupAdWrapper) {
        if (ad == popupAdWrapper) return
        popupAdWrapper = ad
        secondsLeft = ad.countdownSeconds
        imageUrl.value = ad.imageUrl
        if (ad.countdownSeconds > 0) countdownCloseEvent.value = Unit else manualCloseEvent.value = Unit
        startCountdown()
    }

    /** Counts the seconds left down once a second and closes the ad at zero. */
    fun startCountdown() {
        if (countdownJob != null || secondsLeft <= 0) return
        countdownSecText.value = true
        countdownJob = viewModelScope.launch {
            while (secondsLeft > 0) {
                countdownTime.value = secondsLeft
                delay(1000)
                secondsLeft--
            }
            countdownTime.value = 0
            dismissEvent.value = Unit
        }
    }
}
