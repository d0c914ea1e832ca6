package app.promotion.toolbar;

import androidx.annotation.ColorInt;

import app.theme.Elevation;

/** An activity whose toolbar the promotion screens colour and raise. */
public interface PromotionToolbarHost {
    void setToolbarColor(@ColorInt int color);

    void setElevation(Elevation elevation);
}
