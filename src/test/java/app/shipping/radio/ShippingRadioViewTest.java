/*
 * Binds a single ShippingRadioView to a shipping type that Gson parses from JSON, then checks
 * which views the bind leaves visible. row builds a fresh activity for each call, marks the item
 * selected and binds it at position 0, so each assertion sees an independent view.
 */
package app.shipping.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torlanix.R;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.shoppingcart.checkout.ShippingTypeItem;

/** A checkout shipping row: which deliveries it describes, and when it offers other options. */
@RunWith(RobolectricTestRunner.class)
public class ShippingRadioViewTest {

    /**
     * The item is marked selected before bind, and bind gets null as its third argument.
     */
    private ShippingRadioView row(String shippingType) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShippingRadioView view = new ShippingRadioView(activity);
        ShippingTypeItem item = new ShippingTypeItem(new Gson().fromJson(shippingType, DisplayShippingType.class));
        item.selected = true;
        view.bind(0, item, null);
        return view;
    }

    @Test
    public void aTemperatureWithTwoDeliveriesOffersOtherOptionsAndOnlyTheSelectedOnesAreDescribed() {
        // Both deliveries share the Normal temperature and only the second is selected, so exactly
        // one description line is expected, starting with that delivery's type name.
        ShippingRadioView view = row("{\"ShippingProfileTypeDef\":\"Home\",\"Name\":\"Home delivery\",\"DeliveryTypeList\":["
                + "{\"Id\":1,\"TypeName\":\"Morning\",\"TemperatureTypeDef\":\"Normal\",\"IsSelected\":false,\"Description\":\"9-12\"},"
                + "{\"Id\":2,\"TypeName\":\"Evening\",\"TemperatureTypeDef\":\"Normal\",\"IsSelected\":true,\"Description\":\"18-21\"}]}");
        assertEquals(View.VISIBLE, view.findViewById(R.id.shipping_radio_other_option).getVisibility());
        LinearLayout descriptions = view.findViewById(R.id.shipping_radio_description);
        assertEquals(1, descriptions.getChildCount());
        assertTrue(((TextView) descriptions.getChildAt(0)).getText().toString().startsWith("Evening"));
    }

    @Test
    public void oneDeliveryATemperatureOrRetailStoreDeliveryOffersNoOtherOption() {
        // The two deliveries here differ in temperature, so each temperature has only one delivery
        // and the link stays gone.
        assertEquals(View.GONE, row("{\"ShippingProfileTypeDef\":\"Home\",\"DeliveryTypeList\":["
                + "{\"Id\":1,\"TemperatureTypeDef\":\"Normal\",\"IsSelected\":true},"
                + "{\"Id\":2,\"TemperatureTypeDef\":\"Freeze\",\"IsSelected\":false}]}")
                .findViewById(R.id.shipping_radio_other_option).getVisibility());
        // Two Normal deliveries under a RetailStoreDelivery profile still leave the link gone.
        assertEquals(View.GONE, row("{\"ShippingProfileTypeDef\":\"RetailStoreDelivery\",\"DeliveryTypeList\":["
                + "{\"Id\":1,\"TemperatureTypeDef\":\"Normal\",\"IsSelected\":true},"
                + "{\"Id\":2,\"TemperatureTypeDef\":\"Normal\",\"IsSelected\":false}]}")
                .findViewById(R.id.shipping_radio_other_option).getVisibility());
    }
}
