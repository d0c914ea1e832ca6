/*
 * Follows two routes into a staff board work's detail view and checks the staff fields and share
 * text that come from the shop server's answers. Each test stops the server in finally, so a
 * failed assertion doesn't leave it running. Robolectric records started activities instead of
 * launching them. show builds whatever a recorded intent names, so each step takes the next
 * started intent from a shadow.
 */
package app.ixrorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.MenuItemCompat;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.base.menu.shareview.ShareActionProvider;
import com.torlanix.base.router.args.IxroRixListFragmentArgs;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.ixrorix.IxroRixItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.brivanor.data.MemberZoneTest;
import app.ui.radio.Navigator;
import stubs.server.ShopServer;
import xl.ArgsRouteBuilder;

/** A staff board work, opened by its route, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class StaffBoardTest {

    @Test
    public void workRouteShowsTheWorksStaff() throws Exception {
        ShopServer server = MemberZoneTest.startShopServer();
        try {
            // The route's start intent is recorded on the application's shadow rather than
            // launched, and the next line picks it up from there.
            Navigator.createWorkRoute("2", "p2").run(Robolectric.buildActivity(FragmentActivity.class).setup().get());
            Activity shown = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            IxroRixItemView work = shown.findViewById(R.id.staff_board_detail_info);
            // The detail fills in only after the server answers. The lambda yields null while the
            // name is still empty, and that keeps waitFor waiting.
            MemberZoneTest.waitFor(() -> work.getStaffName().isEmpty() ? null : work);
            assertEquals("Ben", work.getStaffName());
            assertEquals("180", work.getStaffHeight());
            // the share menu shares the work's page
            shown.invalidateOptionsMenu();
            // invalidateOptionsMenu only schedules the rebuild. Idling the main looper runs it, so
            // the options menu holds its items.
            shadowOf(Looper.getMainLooper()).idle();
            ((ShareActionProvider) MenuItemCompat.getActionProvider(shadowOf(shown).getOptionsMenu().getItem(0))).getClickListener().onClick();
            Intent shared = shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text doubles as the failure message, so a wrong address shows in the
            // report. The path must carry the work id 2 followed by a query.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("/catalog/collectionDetail/2?"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void boardListRouteShowsTheBoardsWorksAndATapOpensOne() throws Exception {
        ShopServer server = MemberZoneTest.startShopServer();
        try {
            NyRouterEngine.init(RuntimeEnvironment.getApplication());
            ArgsRouteBuilder.build(new IxroRixListFragmentArgs(null)).navigate(RuntimeEnvironment.getApplication(), null);
            Activity list = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            ShopScreens.idleUntil(() -> ShopScreens.texts(list).contains("Ben"));
            ShopScreens.click(list.getWindow().getDecorView(), "Ben");
            // The tap's start is recorded on the list activity's shadow, not the application's.
            IxroRixItemView work = show(shadowOf(list).getNextStartedActivity()).findViewById(R.id.staff_board_detail_info);
            MemberZoneTest.waitFor(() -> work.getStaffName().isEmpty() ? null : work);
            assertEquals("180", work.getStaffHeight());
        } finally {
            server.stop();
        }
    }

    /**
     * The intent must name an explicit component. Its class is loaded by name and built with the
     * intent itself, so the intent's extras reach the new screen.
     */
    private static Activity show(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
