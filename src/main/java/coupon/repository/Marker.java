/*
 * Declares no methods, so implementing it adds no behavior.
 */
package coupon.repository;

public interface Marker {
}
