/*
 * Names the kinds of notification profile, such as shipping, refund and trades order.
 */
package app.types;

public enum NotifyProfileType {
    Activity,
    Shipping,
    ShippingArrived,
    ReturnGoodsFinish,
    RefundFinish,
    CustomerService,
    TraceList,
    TradesOrder,
    CyteRo,
}
