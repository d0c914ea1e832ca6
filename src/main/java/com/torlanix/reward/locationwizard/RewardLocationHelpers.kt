package com.torlanix.reward.locationwizard

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cms.config.AppConfig
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.torlanix.R
import com.torlanix.event.GenBarCodeEvent
import com.torlanix.retrofit.TorlaNixApiClient
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * Draws a barcode of [width] x [height] pixels off the main thread and posts it as a [GenBarCodeEvent]
 * from the main thread, so that a screen which starts the task before it registers (in onStart) gets it.
 */
class BarcodeTask {
    var width = 0
    var height = 0
    var barcodeFormat: BarcodeFormat = BarcodeFormat.CODE_128

    fun execute(input: String?) {
        executor.execute {
            val bitmap = runCatching { BarcodeEncoder().encodeBitmap(input, barcodeFormat, width, height) }.getOrNull()
            Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(GenBarCodeEvent(input, bitmap)) }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}

/** A solid background with the given corner radii (px): top right, bottom right and bottom left; the top left corner stays square. */
class RoundedBackground(brRight: Float = 0f, brTop: Float = 0f, brBottom: Float = 0f, color: Int) : GradientDrawable() {
    init {
        setColor(color)
        cornerRadii = floatArrayOf(0f, 0f, brTop, brTop, brRight, brRight, brBottom, brBottom)
    }
}

/** The exchange screen's button: the gift has been shown to the clerk, back to the gifts. */
class WizardClickListener(private val fragment: LocationWizardRewardPointFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}

/** Loads the member's code and phone number, which the clerk checks, into the exchange screen. */
class RewardPointLoadBlock(
    private val canReload: Boolean,
    private val parent: Any?,
    private val fragment: LocationWizardRewardPointFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val member = runCatching {
            withContext(Dispatchers.IO) {
                TorlaNixApiClient.instance.webApiService.getVipInfo(AppConfig.getShopId(), canReload).blockingFirst()
            }
        }.getOrNull()?.datum ?: return
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.reward_member_code).text = member.memberCode
        view.findViewById<TextView>(R.id.reward_member_cell_phone).text = member.vipMemberInfo?.cellPhone
    }
}
