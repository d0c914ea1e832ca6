/*
 * Checks that the unbind button of UnbindAndTransferPointMemberCardPopup runs only its unbind
 * action. The popup is shown in a real AppCompatActivity with all three actions recording into one
 * list. After the click, the list must hold exactly one entry.
 */
package com.torlanix.brivanor.v3.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.torlanix.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UnbindAndTransferPointMemberCardPopupTest {

    @Test
    public void thePlainUnbindButtonRunsTheUnbindAction() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        UnbindAndTransferPointMemberCardPopup popup = new UnbindAndTransferPointMemberCardPopup();
        // All three actions write to the same list, so the final check catches both a wrong action
        // and an extra one.
        popup.setCancelAction(() -> { ran.add("cancel"); return Unit.INSTANCE; });
        popup.setConfirmAction(() -> { ran.add("confirm"); return Unit.INSTANCE; });
        // The Kotlin function type needs a return value, hence Unit.INSTANCE.
        popup.setUnbindAction(() -> { ran.add("unbind"); return Unit.INSTANCE; });
        popup.show(activity.getSupportFragmentManager(), "popup");
        // The show transaction is asynchronous, so the looper is idled before requireView, which
        // would otherwise throw.
        shadowOf(Looper.getMainLooper()).idle();

        popup.requireView().findViewById(R.id.unbind_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Comparing against a one-element list rules out confirm or cancel running alongside
        // unbind, or unbind running twice.
        assertEquals(List.of("unbind"), ran);
    }
}
