/*
 * Checks the lifecycle of a NyBottomSheetDialogFragment inside a real AppCompatActivity. A minimal
 * subclass supplies the content. Showing it must expand a NyBottomSheetDialog that serves as the
 * fragment's view. Dismissing it must collapse that dialog and remove the fragment from the
 * manager.
 */
package com.torlanix.base.views.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NyBottomSheetDialogFragmentTest {

    /**
     * Minimal subclass whose content is a single TextView, so only the base class decides how the
     * sheet is wrapped and shown.
     */
    public static class TextSheet extends NyBottomSheetDialogFragment {
        @Override
        public View createContentView(LayoutInflater inflater, ViewGroup container) {
            TextView text = new TextView(inflater.getContext());
            text.setText("sheet");
            return text;
        }
    }

    @Test
    public void sheetOpensOverTheActivityAndLeavesWhenHidden() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextSheet sheet = new TextSheet();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // show commits its transaction asynchronously, so the main looper is idled to run it
        // before the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast fails with ClassCastException if the fragment's view is not a
        // NyBottomSheetDialog, so the test also pins down that wrapping.
        NyBottomSheetDialog dialog = (NyBottomSheetDialog) sheet.getView();
        assertNotNull(dialog);
        assertTrue(dialog.isExpanded());

        sheet.dismiss();
        // Idling again runs the dismissal, so the expanded state and the tag lookup both reflect
        // the sheet after it has gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isExpanded());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));
    }
}
