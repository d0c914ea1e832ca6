/*
 * Drives CustomInputTextLayout directly, with no activity, to check that its eye button and its
 * masked flag stay in step with the input's transformation method. Each click flips the mask.
 * Showing the error state afterwards must unmask the text even when the mask was set just before.
 */
package com.torlanix.base.views.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomInputTextLayoutTest {

    @Test
    public void eyeButtonTogglesTheMaskAndAnErrorShowsTheText() {
        CustomInputTextLayout layout = new CustomInputTextLayout(RuntimeEnvironment.getApplication(), null);
        layout.setText("secret");
        layout.showEyeButton();

        // The first click starts from the unmasked state set up above, so it must turn the mask on
        // and install a PasswordTransformationMethod.
        layout.eyeButton.performClick();
        assertTrue(layout.masked);
        assertTrue(layout.input.getTransformationMethod() instanceof PasswordTransformationMethod);

        layout.eyeButton.performClick();
        assertFalse(layout.masked);

        // Masking again just before the error makes the test prove that showing the error removes
        // an active mask, rather than only keeping text that was already plain.
        layout.maskPassword();
        layout.showErrorState();
        assertFalse(layout.masked);
        assertFalse(layout.input.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
