/*
 * Three named sort orders with no attached values or behaviour.
 */
package app.promotion.model;

public enum SortOrder {
    Newest,
    ComingToEnd,
    CrmLoyalty
}
