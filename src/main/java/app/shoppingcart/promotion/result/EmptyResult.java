/*
 * Result that carries no value: getResult returns null on every call.
 */
package app.shoppingcart.promotion.result;

public class EmptyResult implements Result {

    @Override
    public Object getResult() {
        return null;
    }
}
