/*
 * Screen section where the user types a coupon code and presses a button to claim it. It inflates
 * its layout into itself, forwards the code to a presenter, and the presenter reports back through
 * the show methods. The ToastHelper from setMsgManager and the presenter from setPresenter must
 * both be set before the button is pressed or the presenter replies. Pressing with text hides the
 * keyboard, then submits at once when logged in, or otherwise first shows a login dialog whose OK
 * button submits the same code.
 */
package coupon.keyin;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.core.StringResources;
import com.torlanix.R;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.navigation.PageNavigator;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import coupon.repository.ToastHelper;

public class CouponKeyinLayout extends LinearLayout implements CouponKeyinView, View.OnClickListener {
    public EditText inputField;
    public Button getButton;
    public ToastHelper messageManager;
    public ViewGroup warningPanel;
    public ViewGroup inputPanel;
    public CouponKeyinPresenter presenter;

    public CouponKeyinLayout(Context context) {
        super(context);
        ViewGroup view = this;
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.keyin, view);

        warningPanel = findViewById(ViewIds.coupon_keyin_warning_panel);
        inputPanel = findViewById(ViewIds.coupon_keyin_input_panel);
        ImageView warningImage = findViewById(ViewIds.warning);
        // Both tint arguments use the same color resource.
        UiStylesKt.setImageTint(warningImage, getResources().getColor(R.color.cms_color_black_40), getResources().getColor(R.color.cms_color_black_40));
        inputField = findViewById(ViewIds.cytero_keyin_input);
        inputField.addTextChangedListener(new KeyinTextWatcher(this));

        // The hint joins three resource strings; the middle one is colored red and the outer two
        // share another color, and each span covers its whole string.
        SpannableString firstHint = new SpannableString(getResources().getString(StringIds.cytero_keyin_hint_first));
        SpannableString secondHint = new SpannableString(getResources().getString(StringIds.cytero_keyin_hint_second));
        SpannableString thirdHint = new SpannableString(getResources().getString(StringIds.cytero_keyin_hint_third));
        firstHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cms_color_black_735)), 0, firstHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cms_color_regularRed)), 0, secondHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        thirdHint.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cms_color_black_735)), 0, thirdHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputField.setHint(TextUtils.concat(firstHint, secondHint, thirdHint));

        getButton = findViewById(ViewIds.cytero_keyin_get_button);
        ThemeColorManager.getInstance().applyPrimaryButton(getButton);
        getButton.setOnClickListener(this);
    }

    @Override
    public void showLogin() {
        Bundle bundle = new Bundle();
        PageNavigator.openLoginWithScheme(getContext(), null, "", bundle);
    }

    @Override
    public void showSuccess() {
        // Success also clears the input; showFailure leaves the typed code in place.
        messageManager.showToast(getContext(), getContext().getString(StringIds.cytero_get_title));
        inputField.setText("");
    }

    @Override
    public void showError(String message) {
        inputField.setText("");
        Context context = getContext();
        // This message skips the ToastHelper and uses a plain Toast on the application context,
        // showing the message text as given.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        messageManager.showToast(getContext(), getContext().getString(StringIds.cytero_keyin_loading));
    }

    @Override
    public void showFailure() {
        messageManager.showToast(getContext(), getContext().getString(StringIds.cytero_get_fail_title));
    }

    @Override
    public void onClick(View v) {
        String barcode = inputField.getText().toString();
        // Only an exactly empty string counts as empty, so a code made of spaces is submitted.
        if ("".equals(barcode)) {
            String alert = getContext().getString(StringIds.cytero_keyin_empty_alert);
            messageManager.showToast(getContext(), alert);
        } else {
            // The keyboard is hidden only when the field has focus and the input service is
            // available.
            if (inputField.hasFocus()) {
                InputMethodManager inputMgr = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMgr != null) {
                    inputMgr.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
                }
            }

            boolean isLoggedIn = presenter.isLoggedIn();
            if (isLoggedIn) {
                presenter.submitCode(barcode);
            } else {
                // When logged out, the dialog's OK calls submitCode with this code; the presenter
                // then saves it as pending and opens login, and the fragment's onResume submits it
                // once the session is enabled.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(StringIds.coupon_login_dialog_title);
                builder.setPositiveButton(StringResources.ok, new LoginDialogClickListener(this, barcode));
                builder.show();
            }
        }
    }

    public void setMsgManager(ToastHelper manager) {
        messageManager = manager;
    }

    @Override
    public void setWarningVisible(boolean isVisible) {
        // Hiding the panel also gives the input panel a 15dp top margin; showing it again does not
        // undo that margin.
        if (isVisible) {
            warningPanel.setVisibility(View.VISIBLE);
        } else {
            warningPanel.setVisibility(View.GONE);
            int marginPixel = UiStylesKt.dpToPx(15f, getResources().getDisplayMetrics());
            ((LayoutParams) inputPanel.getLayoutParams()).setMargins(0, marginPixel, 0, 0);
        }
    }

    @Override
    public void setPresenter(CouponKeyinPresenter presenter) {
        this.presenter = presenter;
    }

}
