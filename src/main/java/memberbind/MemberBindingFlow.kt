package memberbind

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.core.MemberPreferences
import app.ui.radio.Navigator
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentGet
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.event.BrivanorSettingDatePickerEvent
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import o2.ShopConfig
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode as ValidationCode

/** Turns the binding answer into a validation: API0001 bound, anything else a message to show. */
class BindingRequestMapper(private val fragment: MemberBindingFragment) :
    Function<ReturnCode, Flowable<MemberPresentValidation>> {
    override fun apply(result: ReturnCode): Flowable<MemberPresentValidation> {
        fragment.openCardFrameLayout.post { fragment.openCardFrameLayout.visibility = View.GONE }
        val code = if (result.ReturnCode == "API0001") ValidationCode.API0001 else ValidationCode.Message
        return Flowable.just(MemberPresentValidation(code, result.Message))
    }
}

/** After a binding, asks whether the open-card present is there to take; if so, the validation says Present. */
class PresentValidationMapper(private val fragment: MemberBindingFragment) :
    Function<MemberPresentValidation, Flowable<MemberPresentValidation>> {
    override fun apply(validation: MemberPresentValidation): Flowable<MemberPresentValidation> {
        if (validation.returnCode != ValidationCode.API0001) return Flowable.just(validation)
        return TorlaNixApiClient.getOpenCardPresentStatus(ShopConfig.shopId(), MemberPreferences().guid).map { status ->
            val present = status.Data
            if (present != null && present.EnablePresentBtn) {
                MemberPresentValidation(
                    ValidationCode.Present, status.Message,
                    MemberPresentGet.Data(
                        fragment.getString(com.torlanix.R.string.brivanor_storememberdata_title),
                        present.SourceType == "CyteRo" || present.SourceType == "Coupon", false, false
                    )
                )
            } else {
                validation
            }
        }
    }
}

/** Closes the binding screen after its message was read. */
class MessageDialogListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = activity.finish()
}

/** After the present was shown, closes the binding screen and opens the member zone. */
class PresentConfirmListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
        Navigator.createPromotionRoute().run(activity)
    }
}

/** Writes the month the member picked into the date field, as yyyy-MM. */
class MonthYearPickedListener(private val event: BrivanorSettingDatePickerEvent) : MonthYearPickerDialog.Listener {
    override fun onDateSet(year: Int, month: Int) {
        event.view.setText(String.format("%04d-%02d", year, month))
    }
}

/** Shows the screenshot warning over the binding form. */
class ScreenshotCallback(private val fragment: MemberBindingFragment) : screenshot.ScreenshotCallback {
    override fun onScreenshotTaken() {
        fragment.screenshotAlert.snackbar?.show()
    }
}
