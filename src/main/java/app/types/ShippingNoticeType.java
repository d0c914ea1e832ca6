package app.types;

/**
 * Constant names act as string keys, so renaming breaks matching.
 */
public enum ShippingNoticeType {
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
