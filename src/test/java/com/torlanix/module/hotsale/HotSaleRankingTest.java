/*
 * Robolectric tests for the hot-sale ranking. The first test opens the ranking through the
 * navigator against a stubbed server. It checks the row order, the exact texts of the first row
 * and the screen title. The second test resolves a ranking URL through the router and checks which
 * activity it starts, without any server.
 */
package com.torlanix.module.hotsale;

import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ShopScreens;
import app.navigation.PageNavigator;
import com.torlanix.nineyirouter.RouteLookup;
import stubs.server.ShopServer;

/** The hot-sale ranking: the shop's best sellers, most sold first. */
@RunWith(RobolectricTestRunner.class)
public class HotSaleRankingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theRouteOpensTheRankingWithTheBestSellersFirst() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running for
        // later tests.
        ShopServer server = ShopScreens.startServer();
        try {
            PageNavigator.hotsaleTarget().open(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(HotSaleRankingActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            Activity screen = Robolectric.buildActivity(HotSaleRankingActivity.class, intent).setup().get();

            // Waiting for the last expected product means every row has been bound before
            // positions are compared.
            idleUntil(() -> texts(screen).contains("Cast Iron Pan"));
            List<String> shown = texts(screen);
            int first = shown.indexOf("Almond Cookies");
            // first >= 0 is checked before the subList call below, which would throw on a missing
            // product.
            assertTrue(shown.toString(), first >= 0 && shown.indexOf("Cotton T-shirt") < shown.indexOf("Cast Iron Pan"));
            // The four texts starting at Almond Cookies are its row's two values followed by the
            // next product, pinning both the row's content and the order.
            assertEquals(List.of("Almond Cookies", "180", "1", "Cotton T-shirt"), shown.subList(first, first + 4));
            assertEquals("Hot sale ranking", screen.getTitle().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aHotSaleRankingLinkOpensTheRankingThroughTheRouter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The router maps the URL's path to the ranking; passing null as the second argument means
        // no extra navigation data.
        RouteLookup.lookup("https://shop.example.com/hotsaleranking").navigate(host, null);
        assertEquals(HotSaleRankingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
