/*
 * Sets the insets around each sale-page item in a RecyclerView, based on the layout mode, the
 * compact flag, a header height and a spacing size. In grid mode items are treated as two columns
 * by even or odd position. Position 0 and the first row get extra top space for the header. In the
 * other modes the first item gets the header offset and each item gets side and bottom spacing.
 * All fields are public and are read on every call, so changes apply at the next layout pass.
 */
package app.salepage.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import app.core.ShopApp;
import app.salepage.category.LayoutMode;

public class SalePageItemDecoration
        extends RecyclerView.ItemDecoration {
    public LayoutMode layoutType;
    /**
     * Starts at 0; passing null to setHeaderHeight keeps the current value.
     */
    public int headerHeight = 0;
    public int itemSpacing;
    /**
     * In compact mode the first item sits edge to edge with only the header above it, and no extra
     * spacing is added above the first row.
     */
    public boolean compact = false;

    public void setHeaderHeight(@Nullable Integer headerHeight) {
        if (headerHeight != null) {
            this.headerHeight = headerHeight;
        }
    }

    public void setSpacingRes(@DimenRes int spacingRes) {
        // getDimension returns pixels as a float, and the cast truncates it, so 7.5px becomes 7.
        itemSpacing = (int) ShopApp.getResources().getDimension(spacingRes);
    }

    /**
     * RecyclerView clears outRect before each call, so a side this method does not set stays 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (this.layoutType == LayoutMode.GRID) {

            // With spacing 16, compact grid positions 1 and 2 get top 16. Later rows get top 0 and
            // rely on the bottom 16 of the row above.
            if (compact) {
                if (parent.getChildPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    outRect.top = headerHeight;
                } else {

                    if (parent.getChildPosition(view) == 1 || parent.getChildPosition(view) == 2) {
                        // In compact grids, even positions get a half inset on the left and a full
                        // one on the right, and odd positions get the mirror. With spacing 16 that
                        // gives 8/16 and 16/8.
                        if (parent.getChildPosition(view) % 2 == 0) {
                            outRect.left = itemSpacing / 2;
                            outRect.right = itemSpacing;
                            outRect.bottom = itemSpacing;
                            outRect.top = itemSpacing;
                        } else {
                            outRect.left = itemSpacing;
                            outRect.right = itemSpacing / 2;
                            outRect.bottom = itemSpacing;
                            outRect.top = itemSpacing;
                        }
                    } else {
                        if (parent.getChildPosition(view) % 2 == 0) {
                            outRect.left = itemSpacing / 2;
                            outRect.right = itemSpacing;
                            outRect.bottom = itemSpacing;
                            outRect.top = 0;
                        } else {
                            outRect.left = itemSpacing;
                            outRect.right = itemSpacing / 2;
                            outRect.bottom = itemSpacing;
                            outRect.top = 0;
                        }
                    }

                }
            } else {
                // Positions 0 and 1 form the first row when not compact, so both clear the header
                // plus one spacing.
                if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1) {
                    outRect.top = headerHeight + itemSpacing;
                }
                // Here even positions get the full inset on the left: with spacing 16, left 16 and
                // right 8, and odd positions get 8/16.
                if (parent.getChildPosition(view) % 2 == 0) {
                    outRect.left = itemSpacing;
                    outRect.right = itemSpacing / 2;
                    outRect.bottom = itemSpacing;
                } else {
                    outRect.left = itemSpacing / 2;
                    outRect.right = itemSpacing;
                    outRect.bottom = itemSpacing;
                }
            }

        } else {
            // Outside grid mode, only the first item carries the header offset; compact drops the
            // extra spacing.
            if (parent.getChildPosition(view) == 0) {
                if (compact) {
                    outRect.top = headerHeight;
                } else {
                    outRect.top = headerHeight + itemSpacing;
                }

            }

            if (layoutType == LayoutMode.LARGE || layoutType == LayoutMode.LIST) {
                // Only in compact mode does the first LARGE or LIST item span the full width;
                // every other item takes the side margins from dimension resources.
                if (parent.getChildPosition(view) == 0 && compact) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = ShopApp.getResources().getDimensionPixelSize(R.dimen.small_margin_left);
                    outRect.right = ShopApp.getResources().getDimensionPixelSize(R.dimen.small_margin_right);
                }

            } else {
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }
            // Every non-grid item gets the bottom spacing, including the first.
            outRect.bottom = itemSpacing;
        }
    }
}
