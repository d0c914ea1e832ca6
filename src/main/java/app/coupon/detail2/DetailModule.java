/*
 * An empty marker object that the detail factories require to be non-null.
 */
package app.coupon.detail2;

public class DetailModule {
}
