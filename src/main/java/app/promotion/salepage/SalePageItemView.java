/*
 * Builds a vertical product cell by inflating its layout into itself and keeping the four child
 * views. setData fills them from a SalePageShort and makes a tap open that product.
 * setAddShoppingCartBtnMode only passes a mode on to the cart button.
 */
package app.promotion.salepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;

import app.price.PriceFormatHelper;
import app.ui.radio.Navigator;
import app.util.ImageLoader;

/**
 * A product cell of the promotion pages: picture, title, price and the add-to-cart button; a tap
 * opens the product page.
 */
public class SalePageItemView extends LinearLayout {

    public final ImageView picture;
    public final TextView title;
    public final TextView price;
    public final AddShoppingCartButton addToCartBtn;

    public SalePageItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's children are added directly under this
        // LinearLayout, so the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.promotion_salepage_item_view, this, true);
        picture = findViewById(R.id.promotion_salepage_item_picture);
        title = findViewById(R.id.promotion_salepage_item_title);
        price = findViewById(R.id.promotion_salepage_item_price);
        addToCartBtn = findViewById(R.id.promotion_salepage_item_add_to_cart);
    }

    public void setData(final SalePageShort salePage) {
        title.setText(salePage.Title);
        price.setText(PriceFormatHelper.newFormatter(salePage.Price).toString());
        // Without a picture URL the loader is not called and the ImageView keeps whatever it
        // showed before.
        if (salePage.PicUrl != null) {
            ImageLoader.getInstance(getContext()).displayImage(salePage.PicUrl, picture);
        }
        // The button gets the id so that its own add-to-cart action targets this product.
        addToCartBtn.setSalePageId(salePage.SalePageId);
        // The listener captures this salePage, and each setData call replaces it, so a reused cell
        // opens the product it now shows.
        setOnClickListener(v -> Navigator.openProductPage(getContext(), salePage.SalePageId));
    }

    public void setAddShoppingCartBtnMode(AddShoppingCartButton.CartMode mode) {
        addToCartBtn.setMode(mode);
    }
}
