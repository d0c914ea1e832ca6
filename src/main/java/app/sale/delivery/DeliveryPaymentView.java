/*
 * Lists a product's payment and shipping methods and fetches promotion display settings the first
 * time the view is attached. onAttachedToWindow requests the shop's pay and shipping display
 * settings. On success, on any other return code, and on error alike, populateOptions builds the
 * rows through a DeliveryOptionsBuilder, using empty settings in the last two cases. It then hides
 * the progress bar and marks the view populated, so later attaches skip the request.
 * salePageHolder must be assigned before the response arrives, because the handler passes it on.
 */
package app.sale.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.salepagev2info.BankListWrapper;
import com.torlanix.data.model.salepagev2info.PayProfileType;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail;
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.resources.DrawableIds;
import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.price.PriceFormatHelper;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.types.PaymentTypeDef;
import e.a.salepage.payment.AfteePaymentView;
import e.a.salepage.payment.BankInstallmentPaymentView;

import app.theme.UiStylesKt;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeliveryPaymentView extends LinearLayout {

    /**
     * Sale page whose pay profile and shipping type lists decide which rows appear; it is read
     * when the response arrives, not when the request starts.
     */
    public SalePageWrapper salePageHolder;
    /**
     * Options are appended here and never removed, so each populateOptions call adds rows after
     * any that already exist.
     */
    public LinearLayout deliveryLinearLayout;
    public ProgressBar progressBar;

    /**
     * Inflates the dialog layout directly into this LinearLayout, then looks up the options
     * container and the progress bar inside it.
     */
    public DeliveryPaymentView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.product_deliverypayment_dialog, this, true);
        deliveryLinearLayout = (LinearLayout) findViewById(ViewIds.layout_product_delivery_payment_delivery_linearlayout);
        progressBar = (ProgressBar) findViewById(ViewIds.layout_product_delivery_progressbar);
    }

    /**
     * Static so the anonymous subscriber can call it with the view as root. Builds the payment
     * section first and the shipping section second. Each section appears only when its sale page
     * list is non-empty and is preceded by a divider and a title. A type with no matching branch
     * produces no row.
     */
    public static void populateOptions(DeliveryPaymentView root, SalePageWrapper salePageHolder, ShopPayShippingData deliveryData) {
        final DeliveryOptionsBuilder builder = new DeliveryOptionsBuilder(
                root.deliveryLinearLayout,
                root.getContext(),
                new SalePageHolder(salePageHolder)
        );

        // Must not be null, since it is iterated for several pay types; the fallback paths pass an
        // empty list.
        List<ShopPayTypeDisplaySettingDetail> displaySettingDetails = deliveryData.getShopPayTypeDisplaySettingDetailList();

        if (builder.salePageHolder.salePage.getPayProfileTypeDefList().size() > 0) {
            builder.addDivider();
            builder.addSectionTitle(StringResources.product_payment_desc_title);

            for (int i = 0; i < builder.salePageHolder.salePage.getPayProfileTypeDefList().size(); i++) {
                // Each pay type is matched with case-sensitive equals against one PaymentTypeDef
                // value per branch.
                String payType = builder.salePageHolder.salePage.getPayProfileTypeDefList().get(i);

                if (payType.equals(PaymentTypeDef.CreditCardInstallment.getValue())) {
                    // Adds one installment row per installment entry, each with its display name,
                    // banks and interest flag. An empty installment list adds no row even though
                    // the type is listed.
                    for (InstallmentShopInstallmentList installment : builder.salePageHolder.salePage.getInstallmentList()) {
                        BankInstallmentPaymentView view = new BankInstallmentPaymentView(builder.context);
                        view.setBankInfo(new BankListWrapper(PaymentTypeDef.CreditCardInstallment.getValue(),
                                        installment.getDisplayName(),
                                        installment.getBankList(),
                                        installment.isHasInterest()),
                                displaySettingDetails);
                        // Clicking this row passes it to clearSelectionExcept, which collapses the
                        // other expandable rows.
                        view.setOnClickListener(builder::clearSelectionExcept);
                        builder.container.addView(view);
                    }
                } else if (payType.equals(PaymentTypeDef.Family.getValue())) {
                    // Each simple pay type becomes one addPaymentOption row with its own icon and
                    // label. GlobalPay and CreditCardOnceStripe reuse the credit card icon but
                    // keep their own labels.
                    builder.addPaymentOption(DrawableIds.icon_delivery_fami,
                            builder.context.getString(StringResources.delivery_family),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.CreditCardOnce.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_delivery_creditcard,
                            builder.context.getString(StringResources.delivery_creditcard),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.SevenEleven.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_delivery_711,
                            builder.context.getString(StringResources.delivery_711),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.ATM.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_delivery_atm,
                            builder.context.getString(StringResources.delivery_atm),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.CashOnDelivery.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_delivery_cashondelivery,
                            builder.context.getString(StringResources.delivery_cash_on_delivery),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.LinePay.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_pay_type_line,
                            builder.context.getString(StringResources.delivery_line_pay),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.GlobalPay.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_delivery_creditcard,
                            builder.context.getString(StringResources.delivery_online_payment),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.CathayPay.getValue())) {
                    // Adds one row per pay profile type whose def matches CathayPay ignoring case,
                    // using its display string and limited banks, with the interest flag always
                    // false.
                    for (PayProfileType type : builder.salePageHolder.salePage.getPayProfileTypeList()) {
                        if (PaymentTypeDef.CathayPay.getValue().equalsIgnoreCase(type.getPayProfileTypeDef())) {
                            BankInstallmentPaymentView view = new BankInstallmentPaymentView(builder.context);
                            view.setBankInfo(new BankListWrapper(PaymentTypeDef.CathayPay.getValue(),
                                            type.getDisplayString(),
                                            type.getLimitedBanks(),
                                            false),
                                    displaySettingDetails);
                            view.setOnClickListener(builder::clearSelectionExcept);
                            builder.container.addView(view);
                        }
                    }
                } else if (payType.equals(PaymentTypeDef.CreditCardOnceStripe.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_delivery_creditcard,
                            builder.context.getString(StringResources.delivery_stripe_pay),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.GaldaTec.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_pay_type_galdatec,
                            builder.context.getString(StringResources.pay_type_galdatec),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.JKOPay.getValue())) {
                    builder.addPaymentOption(DrawableIds.icon_pay_type_jkopay,
                            builder.context.getString(StringResources.pay_type_jkopay),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.PayMe.getValue())) {
                    builder.addPaymentOption(DrawableIds.ic_icon_pay_type_payme,
                            builder.context.getString(StringResources.pay_type_payme),
                            payType,
                            displaySettingDetails);
                } else if (payType.equals(PaymentTypeDef.Aftee.getValue())) {
                    // afteeSetting stays null when no setting matches, and setUp receives that
                    // null. Otherwise it holds the first case-insensitive match.
                    final String aftee = PaymentTypeDef.Aftee.getValue();
                    ShopPayTypeDisplaySettingDetail afteeSetting = null;
                    for (ShopPayTypeDisplaySettingDetail setting : displaySettingDetails) {
                        if(aftee.equalsIgnoreCase(setting.getPayTypeDef())){
                            afteeSetting = setting;
                            break;
                        }
                    }

                    final AfteePaymentView afteePaymentView = new AfteePaymentView(builder.context);
                    afteePaymentView.setUp(afteeSetting);
                    afteePaymentView.setOnClickListener(builder::clearSelectionExcept);
                    builder.container.addView(afteePaymentView);
                }
            }
        }

        // This list may be null, as the check below allows; in that case every shipping row gets a
        // null setting and shows no promotion.
        List<ShopShippingTypeDisplaySettingDetail> shippingDisplaySettingDetails =
                deliveryData.getShopShippingTypeDisplaySettingDetailList();

        if (builder.salePageHolder.salePage.getShippingTypeList().size() > 0) {
            builder.addDivider();
            builder.addSectionTitle(StringResources.product_deliver_desc_title);

            for (int i = 0; i < builder.salePageHolder.salePage.getShippingTypeList().size(); i++) {
                // ShippingProfileTypeDef is compared below with case-sensitive string literals; a
                // value with no branch yields no row.
                final String shippingType = builder.salePageHolder.salePage.getShippingTypeList().get(i).ShippingProfileTypeDef;

                // Shipping settings are matched by shop shipping type id, not by type name, and
                // the first match wins. For example, a Home type with Id 12 uses the setting whose
                // getShopShippingTypeId is 12, if one exists.
                int shopShippingTypeId = builder.salePageHolder.salePage.getShippingTypeList().get(i).Id;
                ShopShippingTypeDisplaySettingDetail shippingTypeSetting = null;
                if (shippingDisplaySettingDetails != null) {
                    for (ShopShippingTypeDisplaySettingDetail item : shippingDisplaySettingDetails) {
                        if (shopShippingTypeId == item.getShopShippingTypeId()) {
                            shippingTypeSetting = item;
                            break;
                        }
                    }
                }

                // Some types share an icon: Family with FamilyPickup, SevenEleven with
                // SevenElevenPickup, and PartialPickup with RetailStorePickup.
                if (shippingType.equals("Home")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_delivery,  shippingTypeSetting);
                } else if (shippingType.equals("Family")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_fami, shippingTypeSetting);
                } else if (shippingType.equals("FamilyPickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_fami, shippingTypeSetting);
                } else if (shippingType.equals("SevenEleven")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_711, shippingTypeSetting);
                } else if (shippingType.equals("SevenElevenPickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_711, shippingTypeSetting);
                } else if (shippingType.equals("CircleKPickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_shipping_ok_mart, shippingTypeSetting);
                } else if (shippingType.equals("LocationPickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_store, shippingTypeSetting);
                } else if (shippingType.equals("CashOnDelivery")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_cashondelivery, shippingTypeSetting);
                } else if (shippingType.equals("Oversea")) {
                    // Oversea uses its own layout with no icon or promotion. The name and id are
                    // copied into final locals for the click lambda, which opens the oversea page.
                    final String name = builder.salePageHolder.getShippingTypeName(i);
                    final int shopShippingTypeID = builder.salePageHolder.salePage.getShippingTypeList().get(i).Id;
                    View rootView = builder.inflater.inflate(R.layout.product_deliverypayment_shipping_oversea, builder.container, false);
                    rootView.setOnClickListener(view ->
                            builder.openOverseaLink(shopShippingTypeID, view));

                    ((TextView)rootView.findViewById(ViewIds.paymentTitle))
                            .setText(PriceFormatHelper.formatPricesIn(name));

                    builder.container.addView(rootView);
                } else if (shippingType.equals("PartialPickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_partial_pickup,  shippingTypeSetting);
                } else if (shippingType.equals("AlfredPickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_product_shipping_alfred_locker,  shippingTypeSetting);
                } else if (shippingType.equals("RetailStorePickup")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.icon_delivery_partial_pickup,  shippingTypeSetting);
                } else if (shippingType.equals("RetailStoreDelivery")) {
                    builder.addShippingOption(builder.salePageHolder.getShippingTypeName(i),
                            DrawableIds.ic_icon_delivery_scooter_solid,  shippingTypeSetting);
                }
            }
        }

        // The spinner hides only here, so a request that never answers leaves it visible.
        root.progressBar.setVisibility(View.GONE);
        // Set only after the rows are built; from then on, attaching again keeps the existing rows
        // and sends no request.
        root.optionsPopulated = true;
    }

    private boolean optionsPopulated;

    /**
     * Holds the settings request's subscription so onDetachedFromWindow can clear it.
     */
    public DisposableHolder disposableHolder = new DisposableHolder();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (optionsPopulated) {
            return;
        }
        // Fetches payment and shipping display settings for the configured shop and locale each
        // time the view is attached until the options have been built.
        Disposable disposable = UiStylesKt.applySchedulers(TorlaNixApiClient.instance.webApiService.getShopPayShippingTypeDisplaySettingList(
                AppConfig.ApiSettings.getShopId(),
                AppConfig.ApiSettings.getLocaleCode()))
                .subscribeWith(new ErrorLoggingSubscriber<ShopPayShippingReturnCode>() {
                    @Override
                    public void onNext(ShopPayShippingReturnCode shopPayShippingReturnCode) {
                        // Only a return code equal to "API0001", compared ignoring case, counts as
                        // success here and uses the server's display settings.
                        if ("API0001".equalsIgnoreCase(shopPayShippingReturnCode.getReturnCode())) {
                            populateOptions(DeliveryPaymentView.this, salePageHolder, shopPayShippingReturnCode.getData());
                        } else {
                            // fall back to empty display settings so the options still show
                            ShopPayShippingData shopPayShippingData = new ShopPayShippingData(
                                    new ArrayList<>(), new ArrayList<>());
                            populateOptions(DeliveryPaymentView.this, salePageHolder, shopPayShippingData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handler runs, the rows are still built with empty
                        // settings, so a failed request shows the options without promotions.
                        super.onError(e);
                        ShopPayShippingData shopPayShippingData = new ShopPayShippingData(
                                new ArrayList<>(), new ArrayList<>());
                        populateOptions(DeliveryPaymentView.this, salePageHolder, shopPayShippingData);
                    }
                });
        // Keeping the subscription lets a detach drop the request before its response arrives.
        disposableHolder.disposables.add(disposable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If clearing cancels the request before populateOptions runs, optionsPopulated stays
        // false and the next attach fetches again.
        disposableHolder.disposables.clear();
    }
}
