/*
 * Shows a privacy consent dialog whose HTML body comes from a view model bound to the current shop
 * id. onCreate registers observers for the loading flag and the HTML. onActivityCreated starts the
 * fetch. onViewCreated disables the positive button, and the checkbox re-enables it only while
 * checked. A positive tap notifies the view model, dismisses the dialog, then calls the host's
 * lambda.
 */
package com.torlanix.brivanor.linebind

import com.torlanix.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import o2.ShopConfig
import kotlinx.coroutines.launch
import linebinding.LineBindingPrivacyViewModel
import linebinding.LineBindingPrivacyViewModelFactory
import linebinding.LineBindingRepository

class LineBindingPrivacyDialog : DialogFragment() {
    lateinit var root: View
    var onDismissCallback: (() -> Unit)? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    private val webView: WebView by lazy {
        root.findViewById(R.id.webview_html_content)
    }
    private val positiveBtn: TextView by lazy {
        root.findViewById(R.id.dialog_positive_btn)
    }
    private val closeIcon: TextView by lazy {
        root.findViewById(R.id.icon_close)
    }
    private val agreeCheckBox: AppCompatCheckBox by lazy {
        root.findViewById(R.id.checkbox_agree)
    }
    private val progressBar: ProgressBar by lazy {
        root.findViewById(R.id.progressbar)
    }
    /**
     * The factory runs on the first access, which happens in onCreate, so the shop id is read at
     * that point.
     */
    private val viewModel by viewModels<LineBindingPrivacyViewModel> {
        LineBindingPrivacyViewModelFactory(LineBindingRepository(ShopConfig.getShopId()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)

        // Observers use the fragment itself as owner. LiveData delivers only once the owner is
        // started, which is after onCreateView has set root, so the lazy views can resolve.
        viewModel.isLoading.observe(
            this,
            {
                // A null or false value hides the spinner.
                if (it == true) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            },
        )
        viewModel.uiModel.observe(
            this,
            {
                // An empty string is ignored, so any page already loaded stays visible. A null
                // base URL means relative links in the HTML have no base to resolve against.
                if (it.isNotEmpty()) {
                    webView.loadDataWithBaseURL(
                        null,
                        it,
                        "text/html",
                        "utf-8",
                        null,
                    )
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        root =
            inflater.inflate(R.layout.dialog_line_binding_confirm, container, false)
        // The order is fixed: view model first, then dismissal, then the host lambda.
        positiveBtn.setOnClickListener {
            viewModel.onPositiveBtnClick()
            dismissAllowingStateLoss()
            onPositiveClick?.invoke()
        }
        closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The checkbox forwards the click and lets the positive button accept taps only while checked.
        agreeCheckBox.setOnClickListener {
            viewModel.onCheckBoxClick()
            // Only clickability follows the checkbox. The disabled background set in onViewCreated
            // is not changed here.
            positiveBtn.isClickable = agreeCheckBox.isChecked
        }
        webView.isVerticalScrollBarEnabled = false
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = resources.displayMetrics.widthPixels
        // The width here is 90% of the screen rather than 80%. For example, 1080 px gives 972 px.
        val dialogWidth = (screenWidth * 0.9).toInt()
        dialog?.window?.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The spinner shows immediately, before the view model emits its first loading value.
        progressBar.visibility = View.VISIBLE
        // The fetch runs in the view model's scope, so it keeps going across view recreation until
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.getPrivacyPolicy(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The positive button starts disabled until the user agrees
        positiveBtn.run {
            // setOnClickListener in onCreateView marks the view clickable. This reset works only
            // because onViewCreated runs after onCreateView.
            isClickable = false
            background = ContextCompat.getDrawable(
                context,
                R.drawable.btn_disable_line_bind_positive_btn,
            )
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    companion object {
        private const val RC_VIEW_COUPON = 0
    }
}
