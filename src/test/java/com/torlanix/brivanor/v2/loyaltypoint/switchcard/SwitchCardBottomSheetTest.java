/*
 * Checks that the card-switch bottom sheet, shown without any cards, closes on confirm and never
 * calls its selection callback. The test shows the sheet under a tag and runs the main looper
 * after each step. It then checks that no card was recorded and that the tag no longer finds a
 * fragment.
 */
package com.torlanix.brivanor.v2.loyaltypoint.switchcard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
public class SwitchCardBottomSheetTest {

    @Test
    public void confirmWithNoCardsClosesTheSheetWithoutPassingACard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();
        SwitchCardBottomSheet sheet = new SwitchCardBottomSheet();
        // The Kotlin callback returns Unit, so the Java lambda must return Unit.INSTANCE. Any card
        // handed over would land in picked.
        sheet.onCardSelected = card -> { picked.add(card); return Unit.INSTANCE; };
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // Idling runs the posted show transaction. Without it, requireView() would have no view to
        // search.
        shadowOf(Looper.getMainLooper()).idle();

        sheet.requireView().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picked.isEmpty());
        // A null lookup means the dismiss transaction has run and removed the sheet.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));
    }
}
