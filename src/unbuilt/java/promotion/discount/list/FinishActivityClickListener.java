/*
 * Dialog button handler that closes the dialog and then sends a back press to the fragment's
 * activity. It only sends the back press if the fragment is still attached, meaning its activity
 * is not null.
 */
package promotion.discount.list;

import android.content.DialogInterface;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

    public final PromotionListFragment fragment;

    public FinishActivityClickListener(PromotionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
