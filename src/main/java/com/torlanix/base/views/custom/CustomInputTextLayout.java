/*
 * Wraps an inflated input field and an eye button into one login input, set up from XML attributes
 * for hint, single-line mode, maximum length and leading icon. The masked flag tracks whether the
 * text goes through the password transformation. setMask switches between that and a pass-through
 * transformation, swaps the eye icon and puts the cursor at the end. Error display swaps the
 * background and text colour and unmasks the text, while the default style restores them. A
 * Handler delays showing the soft keyboard, and hideKeyboard cancels any pending show before
 * hiding it.
 */
package com.torlanix.base.views.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.drawable.DrawableIds;
import com.torlanix.R;
import app.common.core.widget.listener.EyeClickListener;

public class CustomInputTextLayout extends RelativeLayout {

    public CustomInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.eyeVisible = false;
        this.context = context;
        View view = inflate(context, R.layout.login_input_custom_layout, this);
        this.input = (EditText)view.findViewById(R.id.id_et_input);
        this.eyeButton = (ImageView)view.findViewById(R.id.id_img_eye);
        this.input.setContentDescription(context.getString(R.string.content_des_login_password));
        this.input.setSingleLine();
        this.input.setFocusable(true);
        this.input.setFocusableInTouchMode(true);
        // Asks for focus at construction; showKeyboardDelayed later targets this same field.
        this.input.requestFocus();
        this.handler = new Handler();
        this.showKeyboardTask = new ShowKeyboardTask();
        // The layout itself takes focus only when none of its children want it, so focus lands on
        // the field.
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        TypedArray a = null;
        try {
            // Attributes come from the CustomInputTextLayout styleable; the array is recycled in
            // the finally block even if reading fails.
            a = context.obtainStyledAttributes(attrs, R.styleable.CustomInputTextLayout, 0, 0);
            String inputHint = a.getString(R.styleable.CustomInputTextLayout_inputHint);
            boolean inputSingleLine = a.getBoolean(R.styleable.CustomInputTextLayout_inputSingleline, true);
            // With no inputMaxLength attribute the length limit is 20 characters.
            int inputMaxLength = a.getInt(R.styleable.CustomInputTextLayout_inputMaxLength, 20);
            Drawable iconDrawable = a.getDrawable(R.styleable.CustomInputTextLayout_inputIcon);
            this.input.setHint(inputHint);
            this.input.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
            this.input.setSingleLine(inputSingleLine);
            // Replaces any filters the field had with this single length filter.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(inputMaxLength);
            this.input.setFilters(FilterArray);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        this.input.setBackgroundResource(DrawableIds.bg_login_input_phone_et);
        this.input.setTextColor(Color.BLACK);
        this.input.setTypeface(Typeface.DEFAULT);

        if (this.eyeVisible && !this.masked) {
            setMask(true);
        }
    }

    /**
     * Static form of setMask for callers holding the layout; true masks, false shows the text.
     */
    public static void updateMask(CustomInputTextLayout layout, boolean mask) {
        layout.setMask(mask);
    }

    public void hideKeyboard() {
        // Drops a keyboard show still waiting in the handler, so a show posted less than 100 ms
        // earlier does not reopen the keyboard after this hide.
        handler.removeCallbacks(showKeyboardTask);
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public void maskPassword() {
        setMask(true);
    }

    public void setNumericInputType() {
        // The phone class gives a dialer-style keypad with digits and phone symbols.
        setInputType(EditorInfo.TYPE_CLASS_PHONE);
    }

    public void setPasswordInputType() {
        setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void shake(Animator.AnimatorListener listener) {
        showErrorState();

        // Offsets are in pixels from the resting position and shrink from 25 to 6 before ending at
        // 0, so the view returns to where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        animator.addListener(listener);
        animator.setDuration(500);
        animator.start();
    }

    public void showErrorState() {
        input.setBackgroundResource(DrawableIds.bg_login_input_phone_error_et);
        input.setTextColor(Color.RED);
        // An error also reveals masked text; text already shown stays as it is.
        if (masked) {
            setMask(false);
        }
    }

    public String getText() {
        return input.getText().toString();
    }

    /** A masked password field with the eye button that shows it. */
    public void applyPasswordStyle() {
        setPasswordInputType();
        showEyeButton();
        maskPassword();
    }

    /** The field's normal look, as the constructor sets it. */
    public void applyDefaultStyle() {
        input.setBackgroundResource(DrawableIds.bg_login_input_phone_et);
        input.setTextColor(Color.BLACK);
    }

    /**
     * Runs the given callback on this layout, letting callers apply several setters in one call.
     */
    public void updateState(java.util.function.Consumer<CustomInputTextLayout> update) {
        update.accept(this);
    }

    /** Turns the error look on, or back to the normal look with no error text. */
    public void setErrorEnable(boolean enabled) {
        if (enabled) {
            showErrorState();
        } else {
            applyDefaultStyle();
            // Passing null clears the error message and its icon from the field.
            input.setError(null);
        }
    }

    public void setError(String error) {
        input.setError(error);
    }

    public void showEyeButton() {
        this.eyeVisible = true;
        eyeButton.setVisibility(View.VISIBLE);
        // Each call attaches a fresh listener, replacing the previous one.
        eyeButton.setOnClickListener(new EyeClickListener(this, null));
    }

    public void showKeyboardDelayed() {
        // The show runs on the handler's thread after 100 ms; calling twice posts the task twice.
        handler.postDelayed(showKeyboardTask, 100);
    }

    public void setHint(String hintText) {
        input.setHint(hintText);
    }

    public void setOnEditListener(TextView.OnEditorActionListener listener) {
        input.setOnEditorActionListener(listener);
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setTextChangedListener(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    private void setInputType(int inputType) {
        input.setInputType(inputType);
    }

    /**
     * Despite its name, visible true hides the characters behind the password transformation and
     * false shows them.
     */
    private void setMask(boolean visible) {
        if (visible) {
            eyeButton.setImageResource(DrawableIds.btn_login_eye);
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            masked = true;
        } else {
            eyeButton.setImageResource(DrawableIds.btn_login_eyeclose);
            // One shared pass-through instance is created on first use and reused by every layout.
            if (PlainTransformation.instance == null) {
                PlainTransformation.instance = new PlainTransformation();
            }
            input.setTransformationMethod(PlainTransformation.instance);
            masked = false;
        }

        // Move the cursor to the end of the text.
        input.setSelection(input.getText().length());
    }

    public Context context;
    public EditText input;
    public ImageView eyeButton;

    public Handler handler;
    public ShowKeyboardTask showKeyboardTask;
    /**
     * eyeVisible records that showEyeButton ran; masked mirrors the last setMask call and is read
     * by showErrorState.
     */
    public boolean eyeVisible;
    public boolean masked;

    public interface OnActionListener {
        void onAction();
    }

    /**
     * Uses SHOW_IMPLICIT, which asks for the keyboard without forcing it, targeting the inner
     * field.
     */
    public class ShowKeyboardTask implements Runnable {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Returns the text unchanged and ignores focus changes, so characters show exactly as typed.
     */
    public static class PlainTransformation implements TransformationMethod {
        public static PlainTransformation instance;

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }
    }
}
