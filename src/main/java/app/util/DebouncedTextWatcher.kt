package app.util

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands on the typed text once it has stayed unchanged for [delayMillis], and only when it differs
 * from the last text handed on, which [lastText] holds.
 */
class DebouncedTextWatcher(
    private val lastText: Ref.ObjectRef<String>,
    private val owner: LifecycleOwner,
    private val delayMillis: Long,
    private val onText: (String) -> Unit
) : TextWatcher {

    private var job: Job? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        job?.cancel()
        job = owner.lifecycleScope.launch {
            delay(delayMillis)
            if (text != lastText.element) {
                lastText.element = text
                onText(text)
            }
        }
    }
}
