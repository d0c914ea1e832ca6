package dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import app.theme.showMessageDialogWithButton
import com.torlanix.R
import present.PresentDialogState

/** The app's message dialogs. */
object DialogHelper {

    /** Shows [message] with an OK button that runs [listener]; the dialog cannot be cancelled. */
    fun showMessageDialog(context: Context?, message: String?, listener: DialogInterface.OnClickListener?) {
        context ?: return
        showMessageDialogWithButton(context, message, false, context.getString(R.string.ok), listener)
    }

    /** Tells the member that binding [displayName] brought a present ([state] says which kind), with an OK button. */
    fun showPresentDialog(context: Context, displayName: String, state: PresentDialogState, listener: DialogInterface.OnClickListener?) {
        val kind = context.getString(
            when (state) {
                PresentDialogState.CyteRo -> R.string.member_binding_present_cyte_ro
                PresentDialogState.Point -> R.string.member_binding_present_point
                PresentDialogState.OuterPresent, PresentDialogState.Multiple, PresentDialogState.None -> R.string.member_binding_present_gift
            }
        )
        showMessageDialog(context, context.getString(R.string.member_binding_present_message, displayName, kind), listener)
    }

    /** [title] and [message] with two buttons; [isExit] makes it one that back cannot close. */
    fun showDialog(
        context: Context?,
        title: String?,
        message: String?,
        positiveMessage: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeMessage: String?,
        negativeListener: DialogInterface.OnClickListener?,
        isExit: Boolean,
    ) {
        context ?: return
        showTwoButtonDialog(context, title, message, negativeMessage, negativeListener, positiveMessage, positiveListener, !isExit)
    }

    /** [title] and [message] with two buttons; [cancelable] says whether back or a tap outside closes it. */
    fun showTwoButtonDialog(
        context: Context,
        title: String?,
        message: String?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
    ) {
        androidx.appcompat.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
            .setNegativeButton(negativeText, negativeListener).setPositiveButton(positiveText, positiveListener).show()
    }

    /** [title] with OK, which runs [positiveButtonOnclickListener], and Cancel, which runs [negativeAction]; it cannot be cancelled. */
    fun show(
        activity: Activity,
        title: String?,
        positiveButtonOnclickListener: DialogInterface.OnClickListener?,
        negativeAction: DialogInterface.OnClickListener?,
    ) = showTwoButtonDialog(
        activity, title, null, activity.getString(R.string.cancel), negativeAction,
        activity.getString(R.string.ok), positiveButtonOnclickListener, false,
    )
}
