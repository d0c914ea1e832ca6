package app.core.flipper;

import android.view.View;

import com.torlanix.ui.AddShoppingCartButton;

import app.util.ThrottledClickListener;

/**
 * Hands a click on the add-to-cart button to its presenter, at most once an interval.
 */
public class DebounceClickListener extends ThrottledClickListener {

    public final AddShoppingCartButton button;

    public DebounceClickListener(AddShoppingCartButton button, long intervalMillis) {
        super(intervalMillis);
        this.button = button;
    }

    @Override
    public void onThrottledClick(View view) {
        button.presenter.onClick();
    }
}
