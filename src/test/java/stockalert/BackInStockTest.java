/*
 * Takes a logged-in member from the bottom navigation's trace button to the third tab of the trace
 * page, then checks the back-in-stock list: one subscribed item is shown, and removing it through
 * the adapter leaves one row. setUp starts the shop server before the fresh install and login. It
 * then waits until the member code is stored, so the list's requests run as that member. tearDown
 * clears the stored cookies and stops the server, so the next test starts without this member's
 * session.
 */
package stockalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.R;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.trace.backinstock.BackInStockFragment;
import com.torlanix.views.NyBottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.core.MemberPreferences;
import app.login.LoginTest;
import app.prefs.store.CookiePreferences;
import stubs.server.ShopServer;

/** The member's back-in-stock list, the trace page's third tab, against the stand-in's GraphQL fields. */
@RunWith(RobolectricTestRunner.class)
public class BackInStockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopScreens.startServer();
        ShopScreens.freshInstall();
        LoginTest.logIn("0912345678", "Passw0rd!");
        // the login has kept the member's code by the time the member reaches the list
        ShopScreens.idleUntil(() -> !new MemberPreferences().getMemberCode().isEmpty());
    }

    @After
    public void tearDown() {
        CookiePreferences.getInstance(app).prefs.edit().clear().commit();
        server.stop();
    }

    @Test
    public void aSubscribedSkuIsListedAndItsRemovalEmptiesTheList() throws Exception {
        // The data's member has subscribed to the sold-out Black / L of the T-shirt, on 20 November.
        Intent holder = new Intent().setClassName(app, NyRouterEngine.FRAGMENT_HOLDER)
                .putExtras(new ContentRedirectActivityArgs(Fragment.class.getName(), null).toBundle());
        // A holder activity showing an empty Fragment exists only to host the bottom navigation.
        // Tapping trace records a start of a second holder activity, which is then built from that
        // recorded intent.
        ContentFragmentHolderActivity start = Robolectric.buildActivity(ContentFragmentHolderActivity.class, holder).setup().get();
        ((NyBottomNavigationView) start.findViewById(R.id.bottom_navigation_view)).getTrace().performClick();
        ContentFragmentHolderActivity screen = Robolectric.buildActivity(ContentFragmentHolderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Index 2 is the third tab. The wait below looks the page's fragment up by the tag f2,
        // which matches that index.
        tabs.getTabAt(2).select();
        // The fragment need not exist right after select, so the test idles until the tag
        // resolves.
        ShopScreens.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("f2") != null);
        Fragment alerts = screen.getSupportFragmentManager().findFragmentByTag("f2");
        assertTrue(alerts instanceof BackInStockFragment);

        RecyclerView list = alerts.requireView().findViewById(R.id.delivery_notice_list_recycler);
        // The subscribed item sits at child 1, after one other row, so the list shows two
        // children.
        ShopScreens.idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Cotton T-shirt", ((TextView) list.getChildAt(1).findViewById(R.id.trace_item_title)).getText().toString());
        // The subscription date is read from all the screen's texts, not from the item row alone.
        assertTrue(ShopScreens.texts(screen).contains("Subscribed on 2026/11/20"));

        ((BackInStockAdapter) list.getAdapter()).removeAt(1);
        // removeAt(1) drops the subscribed item, leaving the single row at position 0 and an item
        // count of 1.
        ShopScreens.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
