/*
 * Adds a row of view type 1, rendered by TemperatureRefrigeratorHolder. The name argument is
 * ignored, and the int comes back from getType.
 */
package app.cart.promotion;

import app.bridge.theme.CartItemSource;

public class TemperatureItem implements CartItemSource {

    public int value;
    public int viewType;

    public TemperatureItem(String name, int value) {
        this.value = value;
        viewType = 1;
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
