package linebinding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The LINE binding privacy dialog's policy text, its loading state and the member's agreement. */
class LineBindingPrivacyViewModel(private val repository: LineBindingRepository) : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val policy = MutableLiveData<String>()
    private val agreed = MutableLiveData(false)

    val isLoading: LiveData<Boolean> get() = loading
    val uiModel: LiveData<String> get() = policy
    val isAgreed: LiveData<Boolean> get() = agreed

    /** Loads the policy; a failed call leaves the text as it was. */
    suspend fun getPrivacyPolicy(showLoading: Boolean) {
        if (showLoading) loading.value = true
        runCatching { repository.getPrivacyPolicy() }.onSuccess { policy.value = it }
        loading.value = false
    }

    fun onCheckBoxClick() {
        agreed.value = agreed.value != true
    }

    /** The member went on to bind, so the terms count as agreed. */
    fun onPositiveBtnClick() {
        agreed.value = true
    }
}

class LineBindingPrivacyViewModelFactory(private val repository: LineBindingRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LineBindingPrivacyViewModel(repository) as T
    }
}
