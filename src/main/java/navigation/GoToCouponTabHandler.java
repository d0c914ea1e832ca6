package navigation;

/** What the coupon history is given to lead back to a coupon tab of its host. */
public interface GoToCouponTabHandler {
}
