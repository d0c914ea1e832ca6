/*
 * Adapter for the horizontal list of sale pages. Each holder wraps a new card that gets the
 * adapter's presenter. Binding stores the sale page and position on the card and sets the image,
 * title, prices and tap handlers. Attaching a card to the window reports an impression using what
 * binding stored.
 */
package app.shoppingcart.buyextra;

import com.torlanix.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.SalePage;

import app.display.PriceTextFormatter;
import app.theme.ThemeColorManager;
import app.core.flipper.cart.AddToCartPresenter;
import app.util.ImageLoader;

import java.util.List;

class BuyExtraSalePageAdapter extends RecyclerView.Adapter {
    /**
     * Assigned by the owning layout's bindData; it must be set before the list asks for its item
     * count.
     */
    List<SalePage> salePages;

    /**
     * Must be set before the first view holder is created, because each card builds its
     * add-to-cart helper from it.
     */
    protected BuyExtraPresenter presenter;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BuyExtraSalePageCard salePageCard = new BuyExtraSalePageCard(parent.getContext());
        salePageCard.setBuyExtraComponent(presenter);

        return new BuyExtraSalePageViewHolder(salePageCard);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        BuyExtraSalePageCard card = ((BuyExtraSalePageViewHolder) holder).card;

        // RecyclerView binds a holder before attaching it, so the card already holds the sale page
        // and position of the row it now shows.
        presenter.trackImpression(card.getSalePageData(), card.getPosition());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyExtraSalePageCard card = ((BuyExtraSalePageViewHolder) holder).card;
        SalePage salePage = salePages.get(position);

        // The card's presenter decides visibility; for the threshold presenter the button is gone
        // until the remaining amount is zero.
        if (card.presenter.isThresholdReached()) {
            card.addToCartButton.setVisibility(View.VISIBLE);
        } else {
            card.addToCartButton.setVisibility(View.GONE);
        }

        // A recycled card is overwritten here, so its click handlers and impressions follow the
        // new row.
        card.salePage = salePage;
        card.position = position;

        AddToCartPresenter helper = card.addToCartHelper;
        // The helper is created once per card, so only its sale page id is updated on rebind.
        helper.salePageId = salePage.getId();

        ImageLoader imageLoader = ImageLoader.getInstance(card.context);
        // The stored URL is prefixed with "https:", so a value beginning with "//" becomes an
        // absolute https URL.
        String picUrl = "https:" + salePage.getPicUrl();
        imageLoader.displayImage(picUrl, card.getImage());
        // The image, name, suggested price and price all open the sale page through the same
        // static handler.
        card.getImage().setOnClickListener(new SalePageImageClickListener(card));

        card.getNameText().setText(salePage.getTitle());
        card.getNameText().setOnClickListener(new SalePageNameClickListener(card));
        card.getSuggestPriceText().setOnClickListener(new SalePageSuggestPriceClickListener(card));
        card.getPriceText().setOnClickListener(new SalePagePriceClickListener(card));

        // The theme's money color is resolved with the regular red resource as its argument.
        card.getPriceText().setTextColor(ThemeColorManager.getInstance().getMoneyColor(card.getResources().getColor(R.color.cms_color_regularRed)));

        PriceTextFormatter priceTextFormatter = new PriceTextFormatter(card.getPriceText(), card.getSuggestPriceText());
        priceTextFormatter.format(salePage.getPrice(), salePage.getSuggestPrice(), null);
    }

    @Override
    public int getItemCount() {
        return salePages.size();
    }
}
