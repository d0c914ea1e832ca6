package app.core.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.torlanix.ui.QtyLayout;

/**
 * Keeps the stepper's buttons in step with the quantity typed into its text field; an empty text
 * leaves them as they are.
 */
public class QtyTextWatcher implements TextWatcher {

    private final QtyLayout qtyLayout;

    public QtyTextWatcher(QtyLayout qtyLayout) {
        this.qtyLayout = qtyLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            qtyLayout.updateButtonState(qtyLayout.getQty());
        }
    }
}
