package app.core;

import com.torlanix.R;

/** The delivery and payment sheet's pictures, under the name its rows use (R under another name). */
public final class CmsDrawableIds {
    public static final int ic_icon_delivery_scooter_solid = R.drawable.ic_icon_delivery_scooter_solid;
    public static final int ic_icon_pay_type_payme = R.drawable.ic_icon_pay_type_payme;
    public static final int icon_delivery_711 = R.drawable.icon_delivery_711;
    public static final int icon_delivery_atm = R.drawable.icon_delivery_atm;
    public static final int icon_delivery_cashondelivery = R.drawable.icon_delivery_cashondelivery;
    public static final int icon_delivery_creditcard = R.drawable.icon_delivery_creditcard;
    public static final int icon_delivery_delivery = R.drawable.icon_delivery_delivery;
    public static final int icon_delivery_fami = R.drawable.icon_delivery_fami;
    public static final int icon_delivery_partial_pickup = R.drawable.icon_delivery_partial_pickup;
    public static final int icon_delivery_store = R.drawable.icon_delivery_store;
    public static final int icon_pay_type_galdatec = R.drawable.icon_pay_type_galdatec;
    public static final int icon_pay_type_jkopay = R.drawable.icon_pay_type_jkopay;
    public static final int icon_pay_type_line = R.drawable.icon_pay_type_line;
    public static final int icon_product_shipping_alfred_locker = R.drawable.icon_product_shipping_alfred_locker;
    public static final int icon_shipping_ok_mart = R.drawable.icon_shipping_ok_mart;
    public static final int line_listview_common = R.drawable.line_listview_common;
}
