/*
 * Wraps an inflated EditText and an eye image in a RelativeLayout, configuring the field from
 * styled attributes and offering error or normal styling, a shake animation, a masking toggle and
 * delayed keyboard display. Masking state lives in maskEnabled and masked: setIconClickListener
 * turns masking on and reveals the eye, and each later eye click flips the mask through setMask.
 * showKeyboard posts ShowKeyboardRunnable after 100 ms on a Handler, and hideKeyboard removes that
 * pending post first, so a hide cancels a show that is still waiting.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.R;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class AnimationInputLayout extends RelativeLayout {

    private static final String TAG = "AnimationInputLayout";

    public EditText editText;
    private Handler handler;
    private ShowKeyboardRunnable showKeyboardRunnable;
    private Context context;
    private ImageView eyeImage;
    // Becomes true only in setIconClickListener; shouldMask and the eye click read it.
    boolean maskEnabled = false;
    // Tracks whether the password transformation is applied; setMask is the only method that
    // writes it.
    boolean masked;

    public AnimationInputLayout(final Context context) {
        super(context);
        this.init(context, null, 0);
    }

    public AnimationInputLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs, 0);
    }

    public AnimationInputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    public AnimationInputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this.context = context;

        int maxLength;
        String hint;
        Drawable leftIcon;
        TypedArray typedArray = null;
        final boolean singleLine;

        // Inflating with this as root attaches the layout's children to this view, so the lookups
        // below search this view's own children.
        final View view = inflate(context, R.layout.login_input_cutom_layout, this);
        this.editText = view.findViewById(R.id.id_et_input);
        this.eyeImage = view.findViewById(R.id.id_img_eye);

        this.editText.setContentDescription(context.getString(R.string.content_des_login_password));
        this.editText.setSingleLine();
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();

        // The no-argument Handler binds to the looper of the constructing thread, so the keyboard
        // runnable runs there.
        this.handler = new Handler();
        this.showKeyboardRunnable = new ShowKeyboardRunnable();
        // The layout takes focus only when no descendant wants it, leaving focus with the
        // EditText.
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        try {
            // Attributes missing from the XML fall back to the defaults below: single line true
            // and a maximum length of 20.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationInputLayout, defStyleAttr, 0);
            hint = typedArray.getString(R.styleable.AnimationInputLayout_inputHint);
            singleLine = typedArray.getBoolean(R.styleable.AnimationInputLayout_inputSingleline, true);
            maxLength = typedArray.getInt(R.styleable.AnimationInputLayout_inputMaxLength, 20);
            leftIcon = typedArray.getDrawable(R.styleable.AnimationInputLayout_inputIcon);

            new StringBuilder("---> hint : ").append(hint);
            this.editText.setHint(hint);
            this.editText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);

            if (singleLine) {
                this.editText.setSingleLine();
            } else {
                this.editText.setSingleLine(false);
            }

            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
            // setFilters replaces any filters already on the field, so the length filter is the
            // only one; with the default, input stops at 20 characters.
            this.editText.setFilters(new InputFilter[]{lengthFilter});
        } finally {
            if (typedArray != null) {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
        // Resets the colours and background, then masks only if masking is enabled and not yet
        // applied.
        applyInitialMask();
    }

    public final void shake(Animator.AnimatorListener listener) {
        this.showErrorState();

        // The ten keyframes swing left and right with shrinking amplitude (25, 15, 6) and end at
        // 0, so the view settles back in place after 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
        // The listener is added before start, so it also receives the start callback.
        animator.addListener(listener);
        animator.setDuration(500L);
        animator.start();
    }

    public final void showErrorState() {
        this.editText.setBackgroundResource(R.drawable.bg_login_input_phone_error_et);
        this.editText.setTextColor(Color.RED);
        // The error state always shows the text unmasked, so the user can see what was rejected.
        if (masked) {
            this.setMask(false);
        }
    }

    private void applyInitialMask() {
        this.showNormalState();
        if (shouldMask()) {
            this.setMask(true);
        }
    }

    private boolean shouldMask() {
        // Example: with masking enabled and masked false this returns true; if either condition
        // fails it returns false.
        return maskEnabled && !masked;
    }

    public final void showNormalState() {
        this.editText.setBackgroundResource(R.drawable.bg_login_input_phone_et);
        this.editText.setTextColor(Color.BLACK);
        this.editText.setTypeface(Typeface.DEFAULT);
    }

    // Replaces any editor-action listener previously set on the field.
    public void setOnEditListener(TextView.OnEditorActionListener listener) {
        this.editText.setOnEditorActionListener(listener);
    }

    public void setText(String text) {
        this.editText.setText(text);
    }

    @SuppressWarnings("unused")
    public String getText() {
        // Converts the Editable to a String snapshot, so later edits do not change the returned
        // value.
        return this.editText.getText().toString();
    }

    public void setHint(String hint) {
        this.editText.setHint(hint);
    }

    public interface IconClickListener {
        void onIconClick();
    }

    public void setIconClickListener(@Nullable final IconClickListener listener) {
        // Enabling masking here is what lets the eye toggle work; without a call to this method
        // the eye stays in its layout-defined visibility.
        maskEnabled = true;
        this.eyeImage.setVisibility(View.VISIBLE);
        this.eyeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIconClick();
                }
                // Since maskEnabled is already true, this reduces to setMask(!masked): masked true
                // unmasks the text, masked false masks it.
                setMask(!(maskEnabled && masked));
            }
        });
    }

    public final void hideKeyboard() {
        // Drops a show request still pending from showKeyboard so it cannot reopen the keyboard
        // after this hide.
        this.handler.removeCallbacks(this.showKeyboardRunnable);
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }

    }

    public final void showKeyboard() {
        // Posting the same runnable again before it runs adds another pending post; hideKeyboard
        // removes all of them.
        this.handler.postDelayed(this.showKeyboardRunnable, 100L);
    }

    public void setTextChangedListener(TextWatcher watcher) {
        // Watchers are added, not replaced, so calling this or addTextWatcher repeatedly registers
        // every watcher.
        this.editText.addTextChangedListener(watcher);
    }

    public final void addTextWatcher(TextWatcher watcher) {
        this.editText.addTextChangedListener(watcher);
    }

    public void setInputType(int inputType) {
        this.editText.setInputType(inputType);
    }

    public void setMask(boolean show) {
        new StringBuilder("setMask: ").append(show);
        if (show) {
            // The open-eye icon is shown while the text is masked; the closed-eye icon while it is
            // plain.
            this.eyeImage.setImageResource(R.drawable.btn_login_eye);
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            masked = true;
        } else {
            this.eyeImage.setImageResource(R.drawable.btn_login_eyeclose);
            this.editText.setTransformationMethod(PlainTransformation.getInstance());
            masked = false;
        }
        // Moves the cursor to the end after the transformation swap; with 8 characters it lands at
        // position 8.
        this.editText.setSelection(this.editText.getText().length());
    }

    // Shows the text as typed, without masking.
    static final class PlainTransformation implements TransformationMethod {
        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private static PlainTransformation instance;

        public static PlainTransformation getInstance() {
            if (PlainTransformation.instance == null)
                PlainTransformation.instance = new PlainTransformation();
            return PlainTransformation.instance;
        }

        private PlainTransformation() {
        }

        @Override
        public final CharSequence getTransformation(CharSequence source, View view) {
            // Returns the source unchanged, so characters display exactly as typed.
            return source;
        }

        @Override
        public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                                         Rect previouslyFocusedRect) {
        }
    }

    final class ShowKeyboardRunnable implements Runnable {
        @Override
        public final void run() {
            InputMethodManager imm = (InputMethodManager) AnimationInputLayout.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT requests the keyboard as an implicit show rather than a forced
                // one.
                imm.showSoftInput(AnimationInputLayout.this.editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
