/*
 * Checks that both gift ticket card types drop their earlier picture when they are bound again
 * with a coupon that has no image URL. A stub shop server serves the first coupon's image, and
 * each card is set as the content of a bare activity. After the first bind, the test waits until
 * the loaded image replaces whatever the card showed at first. It then binds a second coupon
 * without an image and asserts that the card no longer shows the first one. The server is stopped
 * in the finally block even when an assertion fails.
 */
package app.coupon.giftticket2;

import static app.ShopScreens.idleUntil;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.cardview.widget.CardView;

import app.ShopScreens;
import app.coupon.giftticket.GiftCouponView;
import app.resources.ViewIds;
import com.torlanix.data.model.gson.TorlanixDate;
import cytero.model.CyteRoItem;
import stubs.server.ShopServer;

/** The gift ticket cards of the point-exchange and my-coupon lists, which the lists bind again as they scroll. */
@RunWith(RobolectricTestRunner.class)
public class GiftTicketViewTest {

    @Test
    public void aCardBoundAgainWithACouponWithoutAPictureNoLongerShowsTheEarlierPicture() throws Exception {
        ShopServer server = ShopScreens.startServer();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Each card is run through the same steps, and each becomes the activity's content in
            // turn, so findViewById and image loading work on an attached view.
            for (CardView card : new CardView[] {new PointExchangeTicketView(activity), new GiftCouponView(activity)}) {
                activity.setContentView(card);
                ImageView picture = card.findViewById(ViewIds.gift_ticket_img);

                CyteRoItem.Builder builder = new CyteRoItem.Builder();
                builder.endDateTime = new TorlanixDate("/Date(4102444800000)/", "4102444800000", "");
                builder.usingEndDateTime = builder.endDateTime;
                builder.crmMemberCardName = "Free tote bag";
                // The URL starts with "//" and has no scheme; it points at an image that the
                // running stub server serves.
                builder.imageUrl = "//" + server.host() + "/images/coupon-801.png";
                ((CouponBindListener) card).bindCoupon(builder.build());
                // The drawable taken right after the bind is whatever the card shows before the
                // download finishes, and idleUntil waits until a different drawable replaces it.
                Drawable placeholder = picture.getDrawable();
                idleUntil(() -> picture.getDrawable() != placeholder);
                Drawable tote = picture.getDrawable();

                builder.crmMemberCardName = "Free coffee";
                builder.imageUrl = null;
                ((CouponBindListener) card).bindCoupon(builder.build());
                // Runs the work posted to the main looper, so anything the rebind does later has
                // happened before the check.
                shadowOf(Looper.getMainLooper()).idle();
                // assertNotSame compares identity, so the check passes for any drawable other than
                // the tote picture, null included.
                assertNotSame(tote, picture.getDrawable());
            }
        } finally {
            server.stop();
        }
    }
}
