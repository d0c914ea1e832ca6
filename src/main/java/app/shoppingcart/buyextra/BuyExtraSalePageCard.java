/*
 * One sale-page card in the buy-extra list. It also acts as the view for its own
 * AddToCartPresenter, which calls back here to log analytics, show messages or open the SKU
 * dialog. The adapter first calls setBuyExtraComponent, which creates the helper, then binds
 * salePage and position on each rebind. A successful add and a dismissed SKU dialog both go
 * through onCartClicked, which logs the tap and asks the presenter to refresh the cart through the
 * coordinator. Taps on the image, name or prices go through onSalePageClicked instead.
 */
package app.shoppingcart.buyextra;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

import app.analytics2.GaEventTracker;
import com.torlanix.R;
import app.cart.ViewIds;
import app.core.StringResources;
import app.navigation.AnalyticsPage;
import app.sku.ui.SkuDialog;
import app.theme.ThemeColorManager;
import app.core.flipper.cart.AddToCartModel;
import app.core.flipper.cart.AddToCartPresenter;
import app.core.flipper.cart.AddToCartView;
import app.ui.radio.AppLogger;
import app.theme.UiStylesKt;

public class BuyExtraSalePageCard extends CardView implements AddToCartView, DialogInterface.OnDismissListener {

    protected Context context;
    /**
     * Shown or hidden by the adapter on each bind, based on the presenter's threshold check.
     */
    TextView addToCartButton;
    private ImageView image;
    private TextView nameText;
    private TextView suggestPriceText;
    private TextView priceText;
    /**
     * Null until the adapter binds the card; the click handlers and analytics read it.
     */
    protected SalePage salePage;
    /**
     * Zero-based adapter position from the last bind.
     */
    int position;
    /**
     * Created in setBuyExtraComponent; null before that call.
     */
    protected AddToCartPresenter addToCartHelper;
    BuyExtraPresenter presenter;

    public BuyExtraSalePageCard(Context context) {
        super(context);
        this.context = context;

        // Compat padding, zero radius and no corner-overlap prevention give the card square
        // corners with its shadow inside its bounds.
        FrameLayout.inflate(context, R.layout.shoppingcart_buy_extra_sale_page, this);
        setUseCompatPadding(true);
        setRadius(0);
        setPreventCornerOverlap(false);

        this.addToCartButton = findViewById(ViewIds.tv_sale_page_add_car);
        // Theme styling is applied once in the constructor, not on each bind.
        ThemeColorManager.getInstance().applySecondaryButton(addToCartButton);
        addToCartButton.setOnClickListener(new AddToCartClickListener(this));

        this.image = findViewById(ViewIds.sale_page_image);

        this.nameText = findViewById(ViewIds.sale_page_name);

        this.suggestPriceText = findViewById(ViewIds.sale_page_suggest_price);
        // OR-ing the strike-through flag keeps any paint flags already set on the text.
        suggestPriceText.setPaintFlags(suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        this.priceText = findViewById(ViewIds.sale_page_price);
    }

    /**
     * Must run before the card is bound or tapped, because the add-to-cart helper and the
     * presenter-dependent calls need it.
     */
    public void setBuyExtraComponent(BuyExtraPresenter presenter) {
        this.presenter = presenter;
        // The cart mode comes from the presenter, so the plain and threshold sections create
        // helpers with different modes.
        addToCartHelper = new AddToCartPresenter(
                presenter.getAddShoppingCartButtonType(),
                this,
                new AddToCartModel()
        );
    }

    public int getPosition() {
        return position;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getNameText() {
        return nameText;
    }

    public SalePage getSalePageData() {
        return salePage;
    }

    public TextView getSuggestPriceText() {
        return suggestPriceText;
    }

    public TextView getPriceText() {
        return priceText;
    }

    public void onStart() {
        // Intentionally empty.
    }

    public void onStop() {
        // Intentionally empty.
    }

    @Override
    public void showMessage(@NonNull String message) {
        UiStylesKt.showMessageOnly(getContext(), message);
    }

    @Override
    public void addToCart(SalePageWrapper salePageWrapper, AddShoppingCartButton.CartMode cartMode) {
        // Quantity is fixed at 1, and the same price is read for both events.
        double parsedSalePrice = salePageWrapper.getPrice().doubleValue();
        long quantity = 1;
        GaEventTracker.logAddProduct(
                parsedSalePrice,
                salePageWrapper.getSalePageId(),
                salePageWrapper.getTitle(),
                (int) quantity
        );
        GaEventTracker.logAddToCart(
                quantity,
                String.valueOf(salePageWrapper.getSalePageId()),
                salePageWrapper.getTitle(),
                salePageWrapper.getPrice().doubleValue(),
                String.valueOf(salePageWrapper.getSKUPropertySetList().get(0).SaleProductSKUId),
                "",
                getContext().getString(StringResources.fa_shopping_cart)
        );
    }

    @Override
    public void trackCategoryEvent(String category, String action, String label) {
        GaEventTracker.trackCategoryEventWithLabel(category, action, label);
    }

    @Override
    public void showToast(int stringResourceId) {
        // The resource id is resolved to a string before the toast is shown.
        AppLogger.showToast(getContext(), getContext().getString(stringResourceId));
    }

    @Override
    public void onAddToCartResult(ReturnCode returnCode) {
        // A result of any return code logs the cart tap and refreshes the cart.
        onCartClicked();
    }

    @Override
    public void onAddToCartFinished() {
    }

    @Override
    public void openShoppingCart() {
        // The card sits in the cart already.
    }

    @Override
    public void showSkuDialog(SalePageWrapper salePageWrapper, AddShoppingCartButton.CartMode cartMode) {
        // Passing this card as the dismiss listener makes closing the dialog, whether or not an
        // item was added, log the tap and refresh the cart.
        SkuDialog.create(getContext(), salePageWrapper, cartMode, null, this).show();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        onCartClicked();
    }

    /**
     * Static so that the four tap listeners can share it. The rank is one-based, so position 2
     * logs rank 3, while the product-click event gets the zero-based position.
     */
    public static void onSalePageClicked(BuyExtraSalePageCard card) {
        int rank = card.getPosition() + 1;
        GaEventTracker.trackCategoryEventWithLabel(
                card.getContext().getString(StringResources.ga_navibar_action_shoppingcart),
                card.getContext().getString(StringResources.ga_action_buy_extra_click_product, rank),
                card.getContext().getString(StringResources.ga_label_buy_extra_click_product,
                        card.salePage.getId(),
                        card.salePage.getTitle())
        );

        GaEventTracker.logProductClick(
                card.salePage.getId().toString(),
                card.salePage.getTitle(),
                null,
                card.position,
                AnalyticsPage.BuyExtra.format(card.getContext()),
                null
        );

        // Navigation runs last, after both analytics events are sent.
        card.presenter.openSalePage(card.salePage);
    }

    /**
     * Requires salePage to be bound and the presenter set; refreshCart reaches every refreshable
     * registered with the coordinator.
     */
    public final void onCartClicked() {
        int rank = getPosition() + 1;
        GaEventTracker.trackCategoryEventWithLabel(
                getContext().getString(StringResources.ga_navibar_action_shoppingcart),
                getContext().getString(StringResources.ga_action_buy_extra_click_cart, rank),
                getContext().getString(StringResources.ga_label_buy_extra_click_cart,
                        salePage.getId(),
                        salePage.getTitle())
        );

        presenter.refreshCart();
    }

    @Override
    public void trackCategoryEventWithLabelRes(int categoryResId, int actionResId, int labelResId) {
        // Each of the three resource ids is resolved to a string before the event is sent.
        GaEventTracker.trackCategoryEventWithLabel(
                getContext().getString(categoryResId),
                getContext().getString(actionResId),
                getContext().getString(labelResId)
        );
    }
}
