package app.galdatec.dialog

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType
import com.torlanix.R
import unnamed.GaldatecPayTypeClickListener

/**
 * The body of the GaldaTec pay type dialog: pay by member card or by credit card, each of which
 * opens the GaldaTec app with that pay type; [listener] hears which was chosen.
 */
class GaldaTecPayTypeView(context: Context, @JvmField val listener: PayTypeListener?) : LinearLayout(context) {

    interface PayTypeListener {
        fun onMemberCardClick()
        fun onCreditCardClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_galdatec_pay_type, this, true)
        findViewById<View>(R.id.costum_view_galdatec_pay_type_membercard)
            .setOnClickListener(GaldatecPayTypeClickListener(0, this, context))
        findViewById<View>(R.id.costum_view_galdatec_pay_type_creditcard)
            .setOnClickListener(GaldatecPayTypeClickListener(1, this, context))
    }

    companion object {
        /** Opens the GaldaTec app (the pay service; it reports no payment back here) with the pay type. */
        @JvmStatic
        fun launchPaymentAction(view: GaldaTecPayTypeView, payType: String) {
            val app = AppConfig.ApiSettings.getExternalAppInfo(ExternalAppType.GaldaTec)
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setComponent(ComponentName(app.packageName, app.className))
                    .putExtra("payType", payType)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
