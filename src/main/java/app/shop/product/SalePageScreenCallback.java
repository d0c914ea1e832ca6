package app.shop.product;

import androidx.annotation.NonNull;

/**
 * The product page host, asked by its screens to open the second screen or the enlarged
 * description.
 */
public interface SalePageScreenCallback {

    void openDragLayout();

    void openWebContent(@NonNull String content);
}
