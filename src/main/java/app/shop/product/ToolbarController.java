package app.shop.product;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;


import app.menu.provider.ProductShareMenu;
import app.theme.ThemeColorResources;
import app.util.ImageLoader;

/**
 * The product page's toolbar: a navigation button, the product image as its custom view (a tap
 * opens the pictures) and the share menu, all faded in with the first screen's scroll ratio.
 */
public class ToolbarController {

    public final Activity activity;
    public final Toolbar toolbar;
    public final ImageView customView;
    public final boolean isShoppingCart;
    public ProductShareMenu shareMenu;
    private final ColorDrawable background;

    public ToolbarController(Activity activity, Toolbar toolbar, ImageView customView, boolean isShoppingCart,
                             View.OnClickListener navigationClickListener) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.customView = customView;
        this.isShoppingCart = isShoppingCart;
        this.background = new ColorDrawable(ThemeColorResources.getBodyBgColor());
        // the page's options menu (share) goes to this toolbar
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        }
        toolbar.addView(customView, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT));
        toolbar.setNavigationOnClickListener(navigationClickListener);
    }

    /** 0 shows only the navigation button, 1 (or more) the toolbar's background, image and share button in full. */
    public void setAlpha(float ratio) {
        float alpha = Math.max(0f, Math.min(1f, ratio));
        background.setAlpha((int) (alpha * 255));
        toolbar.setBackground(background);
        customView.setAlpha(alpha);
        if (shareMenu != null) {
            // read when the share button's view is next made
            shareMenu.shareActionProvider.getValue().alpha = alpha;
        }
    }

    public void loadImage(ImageLoader imageLoader, String url) {
        imageLoader.displayImage(url, customView);
    }
}
