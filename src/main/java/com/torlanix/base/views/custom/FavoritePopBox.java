/*
 * Draws a heart on a product card and switches the card's sale page in and out of the stored
 * favourites on tap. bindSalePage sets the page id and shows its current state. The public fields
 * must be filled in before a tap, because toggle copies them into the analytics events. The
 * favourites themselves are kept in the FavoriteStore, looked up by the page id as a string.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlanix.R;

import app.analytics2.GaEventTracker;
import app.display.FavoriteStore;

/**
 * The heart on a product card: a tap adds the card's sale page to the stored favourites or takes
 * it out, and logs that with the card's title, price, source and view type.
 */
public class FavoritePopBox extends FrameLayout {

    /**
     * Title, price, source, view type and id are only read when a tap logs an event, so stale
     * values end up in the logs.
     */
    public String salePageTitle;
    public double salePagePrice;
    public int mode;
    public String from;
    public String viewType;
    public int salePageId;

    private final TextView heartView;
    private final FavoriteStore favoriteStore;

    public FavoritePopBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        favoriteStore = new FavoriteStore(context);
        heartView = new TextView(context);
        heartView.setGravity(Gravity.CENTER);
        heartView.setTextSize(20);
        // The heart takes the regular red colour from the app's resources.
        heartView.setTextColor(getResources().getColor(R.color.cms_color_regularRed));
        addView(heartView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Any tap on the whole box, not only on the heart glyph, switches the state.
        setOnClickListener(v -> toggle());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /** Shows whether the sale page is a favourite. */
    public void bindSalePage(int salePageId, boolean animated) {
        this.salePageId = salePageId;
        // The store is keyed by the id as a string, so the int is converted before the lookup.
        showFavorite(favoriteStore.isFavorite(String.valueOf(salePageId)));
    }

    private void showFavorite(boolean favorite) {
        // A filled heart means favourite; an outlined heart means not.
        heartView.setText(favorite ? "\u2665" : "\u2661");
    }

    private void toggle() {
        // Reads the stored state again on each tap instead of trusting the glyph, so a change made
        // elsewhere is respected.
        boolean favorite = !favoriteStore.isFavorite(String.valueOf(salePageId));
        if (favorite) {
            favoriteStore.addFavorite(salePageId);
            // Only adding logs the category event; removing logs just the wishlist removal.
            GaEventTracker.trackCategoryEvent(from, salePageTitle);
            GaEventTracker.logAddToWishlist(String.valueOf(salePageId), salePageTitle, salePagePrice, viewType);
        } else {
            favoriteStore.removeFavorite(salePageId);
            GaEventTracker.logRemoveFromWishlist(String.valueOf(salePageId), salePageTitle, salePagePrice);
        }
        // The glyph is updated after the store has changed, so it shows the new state.
        showFavorite(favorite);
    }
}
