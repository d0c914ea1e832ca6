/*
 * Single-method listener that receives a coupon code string through onResult.
 */
package coupon.repository;

public interface Callback {
    void onResult(String couponCode);
}
