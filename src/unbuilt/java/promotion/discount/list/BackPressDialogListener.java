/*
 * Dialog button listener that dismisses the dialog and then backs out of the list fragment's
 * activity.
 */
package promotion.discount.list;

import android.content.DialogInterface;

/**
 * 關閉對話框並返回上一頁
 */
public class BackPressDialogListener implements DialogInterface.OnClickListener {

    public final PromotionDiscountDataFragment fragment;

    public BackPressDialogListener(PromotionDiscountDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        // getActivity() is null once the fragment is detached, and in that case the back step is
        // skipped.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
