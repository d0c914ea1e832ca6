/*
 * Holder whose view is a BuyExtraSalePageCard; any other view type fails the cast with
 * ClassCastException.
 */
package app.shoppingcart.buyextra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class BuyExtraSalePageViewHolder extends RecyclerView.ViewHolder {

    BuyExtraSalePageCard card;

    public BuyExtraSalePageViewHolder(View v) {
        super(v);
        card = (BuyExtraSalePageCard)v;
    }

}
