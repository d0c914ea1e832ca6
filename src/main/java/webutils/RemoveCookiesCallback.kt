package webutils

import android.webkit.ValueCallback

/** Told when the web view's cookies are removed; nothing waits on it. */
class RemoveCookiesCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {}
}
