/*
 * Adds a row of view type 2, which ShoppingCartAdapter renders with TemperatureFreezerHolder. The
 * constructor ignores its name argument, and the int comes back from getType.
 */
package app.cart.promotion;

import app.bridge.theme.CartItemSource;

public class TemperatureHintItem implements CartItemSource {

    public int value;
    public int viewType;

    public TemperatureHintItem(String name,int value) {
        this.value = value;
        viewType = 2;
    }

    @Override
    public int getStatus() {
        return viewType;
    }

    @Override
    public int getType() {
        return value;
    }

}
