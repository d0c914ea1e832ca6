/*
 * Checks the customer service channel list. A bundle with two channels and a ShopFunction is
 * handed to a content redirect route. show runs that route, reads back the activity it started,
 * builds that activity and idles the looper. The test then lays out the RecyclerView, counts its
 * rows and reads their titles and content.
 */
package com.torlanix.shopinformation.customerservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.lansavio.CustomServiceType;
import com.torlanix.data.model.lansavio.CustomerService;
import com.torlanix.data.model.lansavio.ShopFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.bridge.action.ContextAction;
import app.ui.radio.Navigator;

/** The shop's customer service channels. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity show(ContextAction route) throws Exception {
        // Under Robolectric the route's start is only recorded, not launched, so the intent is
        // read back and its activity is built by hand from the class name.
        route.run(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(app).getNextStartedActivity();
        // asSubclass throws at once if the named class is not an Activity, rather than failing
        // later in the build.
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Idling runs the fragment commits and posts queued during setup, so the list has its
        // adapter and data before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void channelsAreListedWithTheQuestionFormLast() throws Exception {
        ArrayList<CustomerService> channels = new ArrayList<>();
        channels.add(new CustomerService(CustomServiceType.Phone, "Hotline", "0212345678", "9:00-18:00", null));
        channels.add(new CustomerService(CustomServiceType.Line, "LINE", "https://line.example/shop", null, "Replies in a day"));
        Bundle args = new Bundle();
        args.putParcelableArrayList(CustomerServiceFragment.PARAM_CUSTOMER_SPAN_LIST, channels);
        // Two channels go in, and the test expects three rows, with the question form row after
        // them.
        args.putParcelable(CustomerServiceFragment.PARAM_SHOP_FUNCTION, new ShopFunction(true));
        Activity shown = show(Navigator.createContentRedirectRoute(CustomerServiceFragment.class, args));

        RecyclerView list = shown.findViewById(R.id.customer_info_recyclerview);
        // Measuring and laying out at 1000 by 2000 pixels makes the list create and bind its rows,
        // so all three exist as children. Without it the child count would not reflect the
        // adapter.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getChildCount());
        assertEquals("Hotline", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        // The phone row shows its hours, the fourth constructor argument, as its message content.
        assertEquals("9:00-18:00", ((TextView) list.getChildAt(0).findViewById(R.id.item_message_content)).getText().toString());
        assertEquals("LINE", ((TextView) list.getChildAt(1).findViewById(R.id.item_title)).getText().toString());
        // The third row's title is a string resource and not a channel name, which marks it as the
        // added question form row.
        assertEquals(app.getString(R.string.shop_customer_send_message),
                ((TextView) list.getChildAt(2).findViewById(R.id.item_title)).getText().toString());
    }
}
