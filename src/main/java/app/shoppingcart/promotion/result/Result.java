/*
 * Contract for objects that expose one carried value through getResult.
 */
package app.shoppingcart.promotion.result;

public interface Result<T> {
    T getResult();
}
