/*
 * Exposes the member's code and its barcode image as read-only LiveData backed by private mutable
 * fields, and the factory supplies the repository. getMemberCode sets values directly, so it must
 * run on the main thread.
 */
package o8

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The member barcode dialog's code and barcode image. */
class MemberBarCodeViewModel(private val repository: MemberBarCodeRepository) : ViewModel() {
    private val code = MutableLiveData<String>()
    private val image = MutableLiveData<Bitmap>()
    val memberCardData: LiveData<String> get() = code
    val barCodeData: LiveData<Bitmap> get() = image

    /** Reads the member's code and draws its barcode (600 px wide). */
    fun getMemberCode() {
        val memberCode = repository.memberCode()
        // When no code is stored, both values stay unset and observers receive nothing.
        if (memberCode.isEmpty()) return
        code.value = memberCode
        // The image is 600 px wide. Its height is 200 px for linear codes and 600 px for QR, as
        // the repository decides.
        image.value = repository.barcode(memberCode, 600)
    }
}

class MemberBarCodeViewModelFactory(private val repository: MemberBarCodeRepository) : ViewModelProvider.Factory {
    /**
     * Always returns MemberBarCodeViewModel, so the requested class must be that class or a
     * supertype of it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MemberBarCodeViewModel(repository) as T
}
