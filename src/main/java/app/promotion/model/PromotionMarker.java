/*
 * Declares no methods, so implementing it adds no behaviour to a type.
 */
package app.promotion.model;

public interface PromotionMarker {
    //NO-OP
}
