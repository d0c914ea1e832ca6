/*
 * Exercises the promotion engine page against a stub shop server that lives for one test. Each
 * test opens a promotion through PageNavigator.openNewPromotion, checks that the manifest routes
 * the intent to PromoteActivity, and waits for all the given texts. Basket changes are made by
 * tapping rows and the quantity stepper, and each step waits for the threshold message before
 * going on. The category test reaches into the sheet's view model to choose a category the way a
 * row tap would.
 */
package com.torlanix.module.promotion;

import static app.ShopScreens.click;
import static app.ShopScreens.find;
import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import categorytree.CategoryTreeItem;
import categorytreemodel.CategoryTreeSheetViewModel;

import com.torlanix.R;
import com.torlanix.module.promotion.ui.v3.PromoteActivity;
import com.torlanix.product.ProductPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ShopScreens;
import app.domain.api.ShoppingCartRequests;
import app.navigation.PageNavigator;
import stubs.server.ShopServer;

/**
 * The promotion engine page, opened as the cart, links and promotion rows open it: its groups and
 * sale pages, and a basket that the server measures against the promotion's threshold.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionEngineTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * With no texts given, containsAll of an empty list holds at once, so the helper returns
     * without waiting for any load.
     */
    private Activity open(int promotionId, String... shown) throws Exception {
        PageNavigator.openNewPromotion(app, promotionId, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PromoteActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(PromoteActivity.class, intent).setup().get();
        idleUntil(() -> texts(activity).containsAll(List.of(shown)));
        return activity;
    }

    /** Taps the add button of the sale page row that shows [title]. */
    private static void add(Activity activity, String title) {
        View row = (View) find(activity.getWindow().getDecorView(), title).getParent();
        row.findViewById(R.id.promote_salepage_add_wording).performClick();
    }

    @Test
    public void basketReachesAPieceThresholdAsItsQuantityGrows() throws Exception {
        // the basket's calculation and the sale pages load apart
        Activity activity = open(507, "Add 3 more items to get NT$200 off", "Linen Shirt");
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Any 3 clothes 200 off", "Buy 3, get 200 off", "Cotton T-shirt", "Linen Shirt")));

        // Worked through with a threshold of 3 pieces: one added gives "Add 2 more", the stepper's
        // + makes 2 and "Add 1 more", and a second + makes 3, which reaches the offer.
        add(activity, "Linen Shirt");
        idleUntil(() -> texts(activity).contains("Add 2 more items to get NT$200 off"));
        View root = activity.getWindow().getDecorView();
        // Tapping the quantity label 1 brings up the stepper, and its + only exists after that,
        // hence the wait for it.
        click(root, "1");
        idleUntil(() -> find(root, "+") != null);
        click(root, "+");
        idleUntil(() -> texts(activity).contains("Add 1 more item to get NT$200 off"));
        click(root, "+");
        idleUntil(() -> texts(activity).contains("Offer reached: NT$200 off"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Total: 2,470"));

        // "Add to cart" puts the basket in the cart and leads on to it
        click(root, "Add to cart");
        // peekNextStartedActivity leaves the intent queued, so the error dialog can be ruled out
        // before getNextStartedActivity takes the intent.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(app).getNextStartedActivity() != null);
        // A one-slot array lets the subscriber lambda hand back the cart JSON; a plain local would
        // have to be effectively final.
        String[] cart = new String[1];
        ShoppingCartRequests.fetchCartFromServer("").subscribe(json -> cart[0] = json);
        idleUntil(() -> cart[0] != null);
        // The cart line should be the Linen Shirt at quantity 3, the basket's final count.
        assertTrue(cart[0], cart[0].contains("\"Title\":\"Linen Shirt\"") && cart[0].contains("\"Qty\":3"));
    }

    @Test
    public void theCategoryHeaderFiltersTheSalePagesByTheCategoryChosenInItsSheet() throws Exception {
        Activity activity = open(507, "Linen Shirt");
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("All", "Items: 3")));
        click(activity.getWindow().getDecorView(), "All");
        // The sheet is a fragment added under the tag PromotionCategory once All is tapped.
        idleUntil(() -> ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("PromotionCategory") != null);
        Fragment sheet = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("PromotionCategory");
        // A ViewModelProvider on the sheet fragment returns the view model scoped to that sheet,
        // so its items and onChosen callback are the sheet's own.
        CategoryTreeSheetViewModel categories = new ViewModelProvider(sheet).get(CategoryTreeSheetViewModel.class);
        idleUntil(() -> categories.getItems().getValue().size() == 2);
        CategoryTreeItem trousers = categories.getItems().getValue().get(1);
        assertEquals("Trousers", trousers.getName());
        // the sheet's row for it is tapped
        categories.getOnChosen().invoke(trousers);
        // Filtering is done when Chino Trousers shows and Linen Shirt is gone; the header then
        // reads Trousers with an item count of 1.
        idleUntil(() -> texts(activity).contains("Chino Trousers") && !texts(activity).contains("Linen Shirt"));
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Trousers", "Items: 1", "Chino Trousers")));
        assertFalse(texts(activity).contains("Linen Shirt"));

        // a sale page row opens its product page
        shadowOf(app).clearNextStartedActivities();
        click(activity.getWindow().getDecorView(), "Chino Trousers");
        assertEquals(ProductPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupPromotionWantsAPieceFromEveryTab() throws Exception {
        Activity activity = open(506, "Cast Iron Pan");
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Kitchen", "Snacks")));
        add(activity, "Cast Iron Pan");
        // After only the Kitchen piece is in the basket, the message names the tab that still
        // lacks a piece, Snacks.
        idleUntil(() -> texts(activity).contains("Add an item from Snacks to get NT$150 off"));

        click(activity.getWindow().getDecorView(), "Snacks");
        idleUntil(() -> texts(activity).contains("Almond Cookies"));
        add(activity, "Almond Cookies");
        idleUntil(() -> texts(activity).contains("Offer reached: NT$150 off"));
        assertTrue(texts(activity).toString(), texts(activity).contains("Offer reached: NT$150 off"));
    }

    @Test
    public void aPromotionThatIsNoEnginePromotionSaysItCannotBeLoaded() throws Exception {
        // Promotion 502 is not an engine promotion, and the page answers with an error dialog
        // rather than content.
        open(502);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("This promotion could not be loaded", message.getText().toString());
    }

    @Test
    public void theBasketsMinusTakesOnePieceOffAndAtOneAsksToDeleteTheLine() throws Exception {
        Activity activity = open(507, "Linen Shirt");
        add(activity, "Linen Shirt");
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> texts(activity).contains("Add 2 more items to get NT$200 off"));
        click(root, "1");
        idleUntil(() -> find(root, "+") != null);
        click(root, "+");
        idleUntil(() -> texts(activity).contains("Add 1 more item to get NT$200 off"));
        ((View) find(root, "+").getParent()).findViewById(R.id.promotion_basket_item_minus).performClick();
        idleUntil(() -> texts(activity).contains("Add 2 more items to get NT$200 off"));
        ((View) find(root, "+").getParent()).findViewById(R.id.promotion_basket_item_minus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Delete"
        // At quantity 1, minus asks to delete the line instead; after Delete the basket is empty
        // again and reads "Add 3 more".
        idleUntil(() -> texts(activity).contains("Add 3 more items to get NT$200 off"));
        assertEquals(null, find(root, "+"));
    }
}
