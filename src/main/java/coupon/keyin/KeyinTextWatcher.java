package coupon.keyin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The key-in field's watcher. The code gives it the layout but says nothing of what an edit changes, and
 * the get button submits whatever was typed (whitespace included), so it changes nothing.
 */
public class KeyinTextWatcher implements TextWatcher {

    public final CouponKeyinLayout layout;

    public KeyinTextWatcher(CouponKeyinLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
