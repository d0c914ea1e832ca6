package app.types;

/**
 * Constants are looked up by name, so spelling must stay exactly as written, including
 * CyteroList's casing.
 */
public enum ActivityTab {
    AllAct,
    ShopAct,
    MallAct,
    TraceListNewest,
    TraceListPriceReduction,
    CustomerService,
    TradesOrderDetail,
    TradesOrderDetailV2,
    TradesOrderList,
    Invoice,
    InvoiceV2,
    MyCyteRo,
    CyteRo,
    CyteroList,
    SmartWiFi,
    LocationRewardPoint,
    Coupon,
    StoreCloseCancel,
    LoyaltyPoint,
    RegularOrder,
    PartialPickupList,
    PartialPickupHistory,
}
