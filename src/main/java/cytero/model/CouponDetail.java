package cytero.model;

/**
 * A coupon as the coupon picker of the checkout lists it: the text of the minimum spend it needs,
 * empty when it needs none.
 */
public class CouponDetail {

    public String minUsePrice;
}
