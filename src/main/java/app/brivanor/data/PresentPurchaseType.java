/*
 * Declares a single present purchase type, RegularPurchase.
 */
package app.brivanor.data;

/**
 * 購買贈品類型
 */

public enum PresentPurchaseType {
    RegularPurchase
}
