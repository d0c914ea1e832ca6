package app.galdatec.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.torlanix.R
import unnamed.GaldatecNotInstallClickListener

/**
 * The body of the dialog shown when the GaldaTec app is not installed: go download it, or next
 * time; [listener] hears which.
 */
class GaldaTecNotInstallView(context: Context, listener: NotInstallListener?) : LinearLayout(context) {

    interface NotInstallListener {
        fun onGoDownload()
        fun onClose()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_galdatec_not_install, this, true)
        findViewById<View>(R.id.custom_view_galdatec_not_install_go_download)
            .setOnClickListener(GaldatecNotInstallClickListener(0, context, listener))
        findViewById<View>(R.id.custom_view_galdatec_not_install_next_time)
            .setOnClickListener(GaldatecNotInstallClickListener(1, context, listener))
    }
}
