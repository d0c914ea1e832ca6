/*
 * Opens the promotion engine info page through the same navigator call the app uses, then checks
 * which texts it shows. The helper takes the intent that PageNavigator starts and builds the
 * activity from it. That way the test covers how the data is packed into the intent as well as how
 * the page lays it out.
 */
package com.torlanix.module.promotion;

import static app.ShopScreens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData;
import com.torlanix.module.promotion.ui.v3.PromotionDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.navigation.PageNavigator;

/** The information page of a promotion engine promotion, opened with the promotion it shows. */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailInfoTest {

    private static Activity open(PromotionEngineDetailData data) {
        Application app = RuntimeEnvironment.getApplication();
        PageNavigator.openNewPromotionDetail(app, data, false);
        // getNextStartedActivity takes the intent off the queue, so each call to open reads the
        // intent that its own navigator call started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(PromotionDetailInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRulesDiscountAndNotesAndHidesARuleThatIsMissing() throws Exception {
        // The last two strings come back on screen as the rule line and as the discount line after
        // its fixed prefix, as asserted below.
        PromotionEngineDetailData data = new PromotionEngineDetailData("Buy 3 pay 2", new TorlanixDate(null, "1767225600000", null), new TorlanixDate(null, "4102444799000", null),
                "On all snacks.", "Buy 3 snacks", "the cheapest is free", List.of("Members only", "Not with coupons"));
        Activity activity = open(data);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Promotion details", "Buy 3 pay 2", "On all snacks.", "Rules",
                "Buy 3 snacks", "How the discount is worked out: the cheapest is free", "Members only", "Not with coupons")));

        // The shorter constructor leaves the rule fields null, and with no rule the Rules heading
        // is not shown.
        Activity noRule = open(new PromotionEngineDetailData("Gift", null, null, null, null));
        assertFalse(texts(noRule).contains("Rules"));
    }
}
