/*
 * Gathers app-wide UI and glue helpers: state-based tinting of drawables and text, programmatic
 * backgrounds and state drawables, dp, sp and px conversion, dialog builders, registration-setting
 * checks, promotion text, RxJava adapters for GraphQL responses, and CMS module parsing. Several
 * tinting helpers share createTintColorStateList, so pressed, active, selected and checked views
 * draw one tint and every other state the default; the helpers that wrap and mutate a drawable
 * first keep the tint off other users of the same resource. Theme colors come from the
 * ThemeColorManager singleton, resources from ShopApp or ResourceFacade. GraphQL streams pass
 * through toPythiaResponse, then onApolloError or retryOnError, then applySchedulers.
 * parseCmsModule turns a CmsModule fragment into a typed CmsModuleResponse by round-tripping its
 * raw maps through Gson.
 */
package app.theme

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.google.android.material.snackbar.Snackbar
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.promotion.v2.PromotionV2Data
import com.torlanix.graphql.api.fragment.CmsModule
import app.action.wrapper.WrapperAction
import app.beacon.DistanceLevel
import cms.response.CmsModuleResponse
import cms.attribute.board.BoardAttributesResponse
import com.torlanix.data.model.cms.attribute.activity.ActivityAAttributes
import com.torlanix.data.model.cms.attribute.banner.BannerAttributes
import com.torlanix.data.model.cms.attribute.bannerB.BannerBAttributes
import com.torlanix.data.model.cms.attribute.bannerC.BannerCAttributes
import com.torlanix.data.model.cms.attribute.bannerD.BannerDAttributes
import com.torlanix.data.model.cms.attribute.blog.BlogAttribute
import com.torlanix.data.model.cms.attribute.blogB.BlogBAttributes
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.cms.model.data.CmsPromotion
import cms.attribute.quickentry.QuickEntryAttributeResponse
import cms.attribute.header.HeaderAttributesResponse
import app.bff.model.attributes.layout.CarouselAttributesResponse
import app.bff.model.attributes.layout.GridAttributesResponse
import app.bff.model.attributes.list.ListAttributesResponse
import app.bff.model.attributes.list.ListItemResponse
import app.bff.model.attributes.media.BannerAttributesResponse
import app.bff.model.attributes.media.ImageAttributesResponse
import app.bff.model.attributes.media.SliderAttributesResponse
import app.bff.model.attributes.media.TextAttributesResponse
import app.bff.model.attributes.media.VideoAttributesResponse
import app.bff.model.attributes.navigation.CategoryAttributesResponse
import app.bff.model.attributes.navigation.TabAttributesResponse
import cms.attribute.productattribute.ProductAAttributesResponse
import cms.attribute.productattribute.ProductBAttributesResponse
import app.bff.model.item.GridItemResponse
import cms.response.item.ProductItemAResponse as ProductAItemResponse
import cms.response.item.ProductItemBResponse as ProductBItemResponse
import app.core.network.ApiGlobals
import app.bridge.BridgeComponent
import app.bridge.BridgeComponentProvider
import app.bridge.action.ContextAction
import app.cms.PageType
import app.context.ResourceFacade
import app.resources.DrawableIds as CmsDrawableIds
import app.core.ShopApp
import app.core.StringResources
import app.core.ViewIds
import app.util.date.DateRangeUtils
import app.display.PromotionTypes
import app.cytero.CyteRoUtil
import app.graphql.PythiaResponse
import app.livedata.ListLiveData
import app.zenmetix.MemberType
import app.price.PriceFormatHelper
import app.galdatec.dialog.GaldaTecActionProvider
import com.torlanix.R
import util.StringUtils
import io.reactivex.Flowable
import java.util.TimeZone

/**
 * Asks ThemeColorManager for the sub theme color, passing ThemeColorResources.getNaviIconBgColor()
 * and the default_sub_theme_color resource as its two fallbacks; setSearchIconTint uses the result
 * as its tint.
 */
@SuppressLint("RestrictedApi")
@ColorInt
fun getDefaultSubThemeColor(): Int = ThemeColorManager.getInstance()
    .getSubThemeColor(
        ThemeColorResources.getNaviIconBgColor(),
        R.color.default_sub_theme_color
    )

/**
 * Builds the add-to-cart button drawable from a fresh resource load on each call, so every caller
 * gets its own tinted instance. Both color arguments are resolved colors, not resource ids,
 * despite the parameter names of getTintedDrawableRes.
 */
fun getAddToCartDrawable(): Drawable = getTintedDrawableRes(
    CmsDrawableIds.btn_item_addtocart,
    ResourceFacade.getInstance().resources.getColor(R.color.btn_item_addtocart_pressed),
    ResourceFacade.getInstance().resources.getColor(R.color.btn_item_addtocart)
)

/**
 * Same as getAddToCartDrawable, but the pressed and default tints are the same disabled color, so
 * the sold-out button looks the same in every state.
 */
fun getSoldOutDrawable(): Drawable = getTintedDrawableRes(
    CmsDrawableIds.btn_item_soldout,
    ResourceFacade.getInstance().resources.getColor(R.color.btn_common_disabled),
    ResourceFacade.getInstance().resources.getColor(R.color.btn_common_disabled)
)

/**
 * Loads resId from ShopApp's resources, wraps it for DrawableCompat tinting and mutates it, so the
 * tint list stays on this instance and does not spread to other drawables loaded from the same
 * resource. The two arguments are color values, not resource ids.
 */
fun getTintedDrawableRes(
    resId: Int,
    @ColorInt pressedTintId: Int,
    @ColorInt defaultTintId: Int
): Drawable {
    // The order wrap, then mutate, then setTintList matters: tinting before mutate would change
    // the drawable state shared with every other user of the resource.
    return DrawableCompat.wrap(
        ShopApp.getResources().getDrawable(resId)
    ).mutate().also {
        DrawableCompat.setTintList(it, createTintColorStateList(pressedTintId, defaultTintId))
    }
}

/**
 * Like getTintedDrawableRes, but resolves the drawable through AppCompatDrawableManager with the
 * caller's context, so AppCompat-handled resources such as vectors load through AppCompat and the
 * caller's theme applies.
 */
@SuppressLint("RestrictedApi")
fun getTintedDrawableFromContext(
    context: Context,
    @DrawableRes resId: Int,
    @ColorInt pressedTintId: Int,
    @ColorInt defaultTintId: Int
): Drawable {
    // AppCompatDrawableManager is restricted AppCompat API, which is why the lint check is
    // suppressed on this function.
    val appCompatDrawableManager = AppCompatDrawableManager.get()
    return DrawableCompat.wrap(appCompatDrawableManager.getDrawable(context, resId)).mutate()
        .apply {
            DrawableCompat.setTintList(
                this,
                createTintColorStateList(pressedTintId, defaultTintId)
            )
        }
}

/**
 * Tints an existing drawable instead of loading one. The returned drawable is the wrapped and
 * mutated one; callers must use the return value, because the tint is set on the wrapper.
 */
fun tintDrawable(
    source: Drawable,
    @ColorInt pressedTint: Int,
    @ColorInt defaultTint: Int
): Drawable {
    val drawable = DrawableCompat.wrap(source).mutate()
    val colorStateList = createTintColorStateList(pressedTint, defaultTint)
    DrawableCompat.setTintList(drawable, colorStateList)
    return drawable
}

/**
 * Tints by checked state only. The tint list has three entries in order: checked uses checkedTint,
 * explicitly unchecked uses uncheckedTint, and the empty state set is a catch-all that also uses
 * uncheckedTint. Example: a CheckBox turning checked switches from uncheckedTint to checkedTint
 * with no other code.
 */
fun tintCheckedDrawable(
    source: Drawable,
    @ColorInt checkedTint: Int,
    @ColorInt uncheckedTint: Int
): Drawable {
    val drawable = DrawableCompat.wrap(source).mutate()
    DrawableCompat.setTintList(
        drawable,
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(checkedTint, uncheckedTint, uncheckedTint)
        )
    )
    return drawable
}

/**
 * Maps a page type to the name string the rest of the code uses. MainPage and ImageTheme both give
 * "index". The when has no else branch, so adding a PageType value fails compilation until a name
 * is added here.
 */
fun getPageTypeName(t: PageType): String = when (t) {
    PageType.MainPage, PageType.ImageTheme -> "index"
    PageType.HiddenPage -> "hidden"
    PageType.CustomPage -> "custom"
}

/**
 * Sets or clears only the strike-through bit and leaves every other paint flag as it is. Example:
 * flags with anti-alias on keep anti-alias after showStrikeThrough(false).
 */
fun TextView.showStrikeThrough(show: Boolean) {
    paintFlags = if (show) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * Recolors a single layer of the image's LayerDrawable. Precondition: the image drawable must be a
 * LayerDrawable and the layer with layerId must be a GradientDrawable, otherwise the casts throw
 * ClassCastException; a missing layer gives null and fails the second cast.
 */
fun setLayerColor(imageView: ImageView, @IdRes layerId: Int, @ColorInt color: Int) {
    val layer = imageView.drawable as LayerDrawable
    val tint = layer.findDrawableByLayerId(layerId) as GradientDrawable
    tint.setColor(color)
}

/**
 * Gives the view a background that uses pressedTint in pressed, active, selected or checked state
 * and defaultTint otherwise. With an existing background the tint goes on top of it. Without one,
 * a StateListDrawable of plain color drawables is built with the same state rules.
 */
fun setBackgroundTint(
    view: View,
    @ColorInt pressedTint: Int,
    @ColorInt defaultTint: Int
) {
    // The wrapper is mutated and assigned back as the background, because the tint lives on the
    // wrapper; without the reassignment the view would keep drawing the untinted original.
    if (view.background != null) {
        DrawableCompat.wrap(view.background).run {
            mutate()
            DrawableCompat.setTintList(this, createTintColorStateList(pressedTint, defaultTint))
            view.background = this
        }
    } else {
        val pressedDrawable = ColorDrawable().apply { color = pressedTint }
        val defaultDrawable = ColorDrawable().apply { color = defaultTint }
        // A StateListDrawable uses the first entry whose state set matches, so the empty state set
        // must stay last; placed earlier, it would match every state and hide the pressed color.
        view.background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(android.R.attr.state_active), pressedDrawable)
            addState(intArrayOf(android.R.attr.state_selected), pressedDrawable)
            addState(intArrayOf(android.R.attr.state_checked), pressedDrawable)
            addState(intArrayOf(), defaultDrawable)
        }
    }
}

/**
 * Builds the round dot behind the size label. Its fill comes from the regular red theme color,
 * then setBackgroundTint overlays a tint list, so the dot shows the sub theme color when pressed,
 * active, selected or checked and regular red otherwise. The parsed literal is only a fallback
 * when the theme gives no color.
 */
fun setDotBackground(sizeTextView: TextView) {
    val metrics = ShopApp.getResources().displayMetrics
    val tintedDrawableWidth = 19F
    val tintedDrawableHeight = 19F
    val subThemeColor = ThemeColorManager.getInstance()
        .getSubThemeColor(
            Color.parseColor("#FF5353"),
            R.color.default_sub_theme_color
        )
    val regularRed = ThemeColorManager.getInstance()
        .getRegularRedColor(Color.parseColor("#FF5353"))

    // A corner radius of 100 px on a 19 dp square makes the shape a circle at common densities: at
    // density 3 the square is 57 px, well under twice the radius. The size sets the drawable's
    // intrinsic size, which a wrap_content label uses for its measure.
    GradientDrawable().run {
        gradientType = GradientDrawable.RADIAL_GRADIENT
        setColor(regularRed)
        cornerRadius = 100F
        setSize(dpToPx(tintedDrawableWidth, metrics), dpToPx(tintedDrawableHeight, metrics))
        sizeTextView.background = this
    }

    // Must run after the background is set above, because setBackgroundTint tints the view's
    // current background; called before, it would build its own color state background instead.
    setBackgroundTint(
        sizeTextView,
        subThemeColor,
        regularRed
    )
}

/**
 * Builds a 32 by 19 dp badge with 2 dp corners behind a quantity label. Sizes go through dpToPx,
 * so at density 2 the badge is 64 by 38 px with 4 px corners.
 */
fun setBadgeBackground(qtyTextView: TextView) {
    val metrics = ShopApp.getResources().displayMetrics
    val tintedDrawableWidth = 32F
    val tintedDrawableHeight = 19F
    val tintedDrawableCornerRadius = 2F
    val drawable = GradientDrawable()
    tintDrawable(
        drawable,
        ThemeColorManager.getInstance().getGeneralTagBgColor(Color.parseColor("#FF5353")),
        ThemeColorManager.getInstance().getGeneralTagBgColor(Color.parseColor("#FF5353"))
    )
    drawable.cornerRadius = dpToPx(tintedDrawableCornerRadius, metrics).toFloat()
    drawable.setSize(dpToPx(tintedDrawableWidth, metrics), dpToPx(tintedDrawableHeight, metrics))
    qtyTextView.background = drawable
}

/**
 * Builds a theme tag: a 1 dp border in the main theme color, filled with the sub theme color, with
 * 2 dp corners and a 32 by 19 dp intrinsic size. -1 is passed as the main theme fallback before
 * the default resource.
 */
fun setThemeTagBackground(tagTextView: TextView) {
    val metrics = ShopApp.getResources().displayMetrics
    val drawable = GradientDrawable()
    drawable.setStroke(
        dpToPx(1F, metrics),
        ThemeColorManager.getInstance().getMainThemeColorWithDefault(-1, R.color.default_main_theme_color)
    )
    drawable.setColor(
        ThemeColorManager.getInstance()
            .getSubThemeColor(Color.parseColor("#FF5353"), R.color.default_sub_theme_color)
    )
    drawable.cornerRadius = dpToPx(2F, metrics).toFloat()
    drawable.setSize(dpToPx(32F, metrics), dpToPx(19F, metrics))
    tagTextView.background = drawable
}

/**
 * Colors text by state with the first matching entry winning: selected or checked gives the main
 * theme color, disabled gives black_40, everything else black_20. Because selected and checked
 * come first, a disabled view that is selected still shows the theme color.
 */
fun setSelectableTextColor(textView: TextView) {
    val selectedColor = ThemeColorManager.getInstance().getMainThemeColor()
    val disabledColor = textView.context.resources.getColor(R.color.cms_color_black_40)
    val normalColor = textView.context.resources.getColor(R.color.cms_color_black_20)
    textView.setTextColor(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(selectedColor, selectedColor, disabledColor, normalColor)
        )
    )
}

/**
 * Applies the shared pressed, active, selected or checked versus default rule to the text color
 * instead of a drawable.
 */
fun setTextColorTint(textView: TextView, @ColorInt pressedTint: Int, @ColorInt defaultTint: Int) {
    textView.setTextColor(createTintColorStateList(pressedTint, defaultTint))
}

/**
 * Goes through the four compound drawable slots, left, top, right and bottom, and tints only those
 * that are set; empty slots are null and skipped.
 */
fun setCompoundDrawablesTint(textView: TextView, @ColorInt color: Int) {
    for (drawable in textView.compoundDrawables) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color)
        }
    }
}

/**
 * Precondition: imageViewId must name an AppCompatImageView inside this SearchView that has a
 * drawable; otherwise findViewById returns null and the next line throws.
 */
fun setSearchIconTint(searchView: SearchView, @IdRes imageViewId: Int) {
    val imgv = searchView.findViewById<AppCompatImageView>(imageViewId)
    DrawableCompat.setTint(DrawableCompat.wrap(imgv.drawable), getDefaultSubThemeColor())
}

/**
 * Returns the width in pixels of the default display in its current rotation, read through
 * WindowManager.
 */
@SuppressLint("NewApi")
fun getScreenWidth(context: Context): Int {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
}

/**
 * Reads a dimension resource as whole pixels through ResourceFacade, so it needs no Context from
 * the caller.
 */
fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int {
    return ResourceFacade.getInstance().resources.getDimensionPixelSize(dimenRes)
}

/**
 * Converts dp to pixels with the display density and rounds to the nearest pixel. Example: 19 dp
 * at density 2.625 is 49.875, which rounds to 50 px.
 */
fun dpToPx(dp: Float, metrics: DisplayMetrics): Int {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics))
}

/**
 * The Int and extension overloads all funnel into the Float version, so rounding is the same
 * whichever one a caller picks.
 */
fun dpToPx(dp: Int, metrics: DisplayMetrics): Int = dpToPx(dp.toFloat(), metrics)

/**
 * The JvmName is needed because this extension compiles to the same JVM signature, float and
 * DisplayMetrics, as the top-level dpToPx above; without it the file fails to compile.
 */
@JvmName("dpToPxOfFloat")
fun Float.dpToPx(metrics: DisplayMetrics): Int = dpToPx(this, metrics)

/**
 * Renamed for the same reason: its JVM signature would clash with dpToPx(Int, DisplayMetrics).
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(metrics: DisplayMetrics): Int = dpToPx(toFloat(), metrics)

/**
 * Inverse of dpToPx using density and rounding. Example: 50 px at density 2.625 is 19.05, which
 * gives 19 dp, so a round trip can drift by a unit.
 */
fun pxToDp(px: Float, metrics: DisplayMetrics): Int {
    return Math.round(px / metrics.density)
}

/**
 * Converts sp to pixels with the scaled density, which includes the user's font scale. Example: 14
 * sp at scaled density 3 gives 42 px.
 */
fun spToPx(sp: Float, metrics: DisplayMetrics): Int {
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics))
}

/**
 * Sets the text size in raw pixels from a styled attribute, or from defaultSp when the attribute
 * is missing. Example: with no attribute and scaled density 3, a defaultSp of 14 gives 42 px.
 */
fun setTextSizeFromAttr(typedArray: TypedArray, textView: TextView, index: Int, defaultSp: Int) {
    // -1 is the missing marker: getDimension returns it when the attribute is absent, so an
    // attribute set to exactly -1 px is also treated as missing.
    val dimension = typedArray.getDimension(index, -1F)
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        if (dimension == -1F) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                defaultSp.toFloat(),
                ResourceFacade.getInstance().resources.displayMetrics
            ).toInt().toFloat()
        } else {
            dimension
        }
    )
}

/**
 * Appends string and attaches every given span to exactly the appended range. Example: on "ab",
 * appending "cd" puts the spans on 2 to 4. INCLUSIVE_EXCLUSIVE means text inserted at the start of
 * the range takes the span and text at its end does not. A span object already attached elsewhere
 * is moved here, so each call needs fresh span instances.
 */
fun SpannableStringBuilder.appendWithSpan(string: String, vararg spans: Any): SpannableStringBuilder {
    val spanStart = length
    append(string)
    val spanEnd = length
    spans.forEach {
        setSpan(
            it,
            spanStart,
            spanEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

/**
 * Renders a view that is not in any layout into a bitmap. measure(0, 0) passes UNSPECIFIED in both
 * directions, so the view takes its wrap-content size; layout then gives it those bounds, and the
 * drawing cache draws it.
 */
fun getViewBitmap(view: View): Bitmap {
    view.measure(0, 0)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    view.buildDrawingCache()
    return view.drawingCache
}

/**
 * The shared tint rule: pressed, active, selected and checked each map to pressedTint, and the
 * trailing empty state set maps everything else to defaultTint. The list is read in order and the
 * first match wins, so the empty set must stay last.
 */
fun createTintColorStateList(@ColorInt pressedTint: Int, @ColorInt defaultTint: Int): ColorStateList {
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_active),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        ),
        intArrayOf(pressedTint, pressedTint, pressedTint, pressedTint, defaultTint)
    )
}

/**
 * Restyles a Snackbar to a white background, black message text and blue action text. The message
 * view is found through ViewIds.snackbar_text, so it needs a Snackbar layout that has that id.
 */
fun Snackbar.setSnackbarNYStyle() {
    val actionColor = ContextCompat.getColor(context, R.color.cms_color_regularBlue)
    val textColor = ContextCompat.getColor(context, R.color.cms_color_black)
    val bgColor = ContextCompat.getColor(context, R.color.cms_color_white)
    setActionTextColor(actionColor)
    view.findViewById<TextView>(ViewIds.snackbar_text).setTextColor(textColor)
    view.setBackgroundColor(bgColor)
}

/**
 * Tints only the left compound drawable. Precondition: a left drawable must be set, otherwise the
 * wrap fails on null.
 */
fun setCompoundDrawableTint(
    textView: TextView,
    @ColorInt pressedTint: Int,
    @ColorInt defaultTint: Int
) {
    textView.compoundDrawables[0].run {
        val drawable = DrawableCompat.wrap(this)
        drawable.mutate()
        DrawableCompat.setTintList(drawable, createTintColorStateList(pressedTint, defaultTint))
        // Resets every slot and keeps only the tinted left drawable, so any top, right or bottom
        // drawable set earlier is cleared. The intrinsic bounds version sets the drawable's bounds
        // from its own size.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}

/**
 * Loads the button drawable through AppCompatDrawableManager so resources that need AppCompat
 * handling still load, then tints it with the shared pressed and default rule before setting it as
 * the button drawable.
 */
@SuppressLint("RestrictedApi")
fun setCheckButtonTint(
    compoundButton: CompoundButton,
    @DrawableRes resId: Int,
    @ColorInt pressedTint: Int,
    @ColorInt defaultTint: Int
) {
    val appCompatDrawableManager = AppCompatDrawableManager.get()
    val context = compoundButton.context
    compoundButton.buttonDrawable = tintDrawable(
        appCompatDrawableManager.getDrawable(context, resId),
        pressedTint,
        defaultTint
    )
}

/**
 * Precondition: the ImageView must already have a drawable. The tinted wrapper is set back on the
 * view, because the tint is held by the wrapper and not by the original drawable.
 */
fun setImageTint(imageView: ImageView, @ColorInt pressedTint: Int, @ColorInt defaultTint: Int) {
    val drawable = DrawableCompat.wrap(imageView.drawable)
    drawable.mutate()
    DrawableCompat.setTintList(drawable, createTintColorStateList(pressedTint, defaultTint))
    imageView.setImageDrawable(drawable)
}

/**
 * Every state is either checked or unchecked, so one of the two entries always matches: unchecked
 * draws the btn_sku resource, checked draws the caller's drawable.
 */
@SuppressLint("RestrictedApi")
fun createSkuCheckboxDrawable(
    context: Context,
    checkedDrawable: Drawable
): StateListDrawable {
    return StateListDrawable().apply {
        addState(
            intArrayOf(-android.R.attr.state_checked),
            context.resources.getDrawable(CmsDrawableIds.btn_sku)
        )
        addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
    }
}

/**
 * Picks a drawable from pressed, enabled, selected and checked states, with the first match
 * winning. Enabled and not selected shows btn_sku, pressed or not; enabled and selected shows
 * checkedDrawable; otherwise checked shows checkedDrawable, and disabled shows btn_sku_disabled.
 * Example: a disabled but checked button matches the checked entry first and shows
 * checkedDrawable, not the disabled one.
 */
@SuppressLint("RestrictedApi")
fun createButtonStateDrawable(
    context: Context,
    checkedDrawable: Drawable
): StateListDrawable {
    // Each btn_sku entry calls getDrawable again, so each state holds its own drawable instance.
    return StateListDrawable().apply {
        addState(
            intArrayOf(
                android.R.attr.state_pressed,
                android.R.attr.state_enabled,
                -android.R.attr.state_selected
            ), context.resources.getDrawable(CmsDrawableIds.btn_sku)
        )
        addState(
            intArrayOf(
                -android.R.attr.state_pressed,
                android.R.attr.state_enabled,
                -android.R.attr.state_selected
            ), context.resources.getDrawable(CmsDrawableIds.btn_sku)
        )
        addState(
            intArrayOf(
                android.R.attr.state_pressed,
                android.R.attr.state_enabled,
                android.R.attr.state_selected
            ), checkedDrawable
        )
        addState(
            intArrayOf(
                -android.R.attr.state_pressed,
                android.R.attr.state_enabled,
                android.R.attr.state_selected
            ), checkedDrawable
        )
        addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        // Because this entry comes last, it applies only to disabled buttons that are not checked,
        // since earlier entries all need the enabled state.
        addState(
            intArrayOf(-android.R.attr.state_enabled),
            context.resources.getDrawable(CmsDrawableIds.btn_sku_disabled)
        )
    }
}

/**
 * Reads a flag from the app's private preferences file named in SharedPreferencesName; it is false
 * until something writes IS_CRM_ENABLED as true.
 */
fun isCrmEnabled(): Boolean {
    val sp = ShopApp.context
        .getSharedPreferences(
            SharedPreferencesName.NAME,
            Context.MODE_PRIVATE
        )
    return sp.getBoolean(SharedPreferencesName.IS_CRM_ENABLED, false)
}

/**
 * Tells whether the member's current tier is the lowest card level. A tier whose end date,
 * formatted in the tier's own GMT offset zone, begins with 9999 counts as lowest straight away.
 * Otherwise the result is true only when the current level equals the smallest Level in the shop's
 * card list. Example: levels 3, 1 and 2 with current level 1 gives true, and current level 2 gives
 * false.
 */
fun isMemberCardLevelLowest(
    crmMemberTier: CrmMemberTier,
    crmShopMemberCardData: CrmShopMemberCardData?
): Boolean {
    val currentTierEndTime = crmMemberTier.EndDateTime
    // The date is formatted in a zone built from "GMT" plus the tier's timezone string, so the
    // year prefix is read as it appears in that zone.
    if (!DateRangeUtils.formatDate(
            currentTierEndTime.getTimeLong(),
            DateRangeUtils.getDateFormat(),
            TimeZone.getTimeZone("GMT" + currentTierEndTime.getTimezone())
        ).startsWith("9999")
    ) {
        val currentTierLevel = crmMemberTier.MemberCardLevel
        // Starts at Integer.MAX_VALUE so the first card always lowers it. With a null card data
        // object or a null list it stays there, and a real tier level then never matches, so the
        // function returns false.
        var lowestTierLevel = Integer.MAX_VALUE
        if (crmShopMemberCardData != null && crmShopMemberCardData.MemberCardList != null) {
            for (info in crmShopMemberCardData.MemberCardList!!) {
                lowestTierLevel =
                    if (info.Level < lowestTierLevel) info.Level else lowestTierLevel
            }
        }

        return if (currentTierLevel != lowestTierLevel) {
            false
        } else true
    }
    return true
}

/**
 * True only when registration settings are enabled and the required profile has at least one
 * column that is non-null, in use, and has a null or empty value. Every null along the chain, from
 * member down to the column list, gives false.
 */
fun hasRequiredUnfilledProfile(member: RegistrationSettingMember?): Boolean =
    if (isRegistrationSettingEnabled(member) && member?.registrationSettingEntity != null) {
        member.registrationSettingEntity.requiredProfile != null
            && member.registrationSettingEntity.requiredProfile.columnList != null
            && member.registrationSettingEntity.requiredProfile.columnList
            .any { profile -> profile != null && profile.isUsing && (profile.value == null || profile.value == "") }
    } else {
        false
    }

/**
 * The four opt-in and required-profile checks below split the two flags into their combinations:
 * both on, required profile only, opt-in only, and the opt-in default. Each returns false when
 * registration settings are disabled or the entity is missing, so the false result does not tell
 * whether a setting exists.
 */
fun isOptInAndRequiredProfile(member: RegistrationSettingMember?): Boolean =
    if (isRegistrationSettingEnabled(member) && member?.registrationSettingEntity != null) {
        member.registrationSettingEntity.isEnableOptIn && member.registrationSettingEntity.isEnableRequiredProfile
    } else {
        false
    }

fun isRequiredProfileOnly(member: RegistrationSettingMember?): Boolean =
    if (isRegistrationSettingEnabled(member) && member?.registrationSettingEntity != null) {
        !member.registrationSettingEntity.isEnableOptIn && member.registrationSettingEntity.isEnableRequiredProfile
    } else {
        false
    }

fun isOptInOnly(member: RegistrationSettingMember?): Boolean =
    if (isRegistrationSettingEnabled(member) && member?.registrationSettingEntity != null) {
        member.registrationSettingEntity.isEnableOptIn && !member.registrationSettingEntity.isEnableRequiredProfile
    } else {
        false
    }

fun isOptInDefault(member: RegistrationSettingMember?): Boolean =
    if (isRegistrationSettingEnabled(member) && member?.registrationSettingEntity != null) {
        member.registrationSettingEntity.optIn.default
    } else {
        false
    }

/**
 * A null member type counts as normal; otherwise it must match the Normal type's name, ignoring
 * case, so "normal" and "NORMAL" both give true.
 */
fun isNormalType(memberType: String?): Boolean =
    memberType == null || MemberType.Normal.getName().equals(memberType, true)

/**
 * The shared gate for the registration checks above: false for a null member or a missing
 * registration setting entity, otherwise the entity's own enable flag.
 */
fun isRegistrationSettingEnabled(member: RegistrationSettingMember?): Boolean {
    return if (member != null && member.registrationSettingEntity != null) {
        member.registrationSettingEntity.isEnableRegistrationSetting
    } else {
        false
    }
}

/**
 * Buckets a distance into a DistanceLevel name. -1.0 means unknown; under 0.5 is Immediate, under
 * 2 is Near, and 2 or more is Far. Example: 0.3 gives "Immediate", 1.5 gives "Near", 2.0 gives
 * "Far". Other negative values fall into Immediate, since only exactly -1.0 is caught first.
 */
fun getDistanceLabel(distance: Double): String {
    val result = when {
        distance == -1.0 -> DistanceLevel.Unknown
        distance < 0.5 -> DistanceLevel.Immediate
        distance < 2 -> DistanceLevel.Near
        else -> DistanceLevel.Far
    }
    return result.name
}

/**
 * Maps a code to a level: 1006 gives 3, 1007 or 1011 gives 2, and any other code gives 1.
 */
fun getLevelByCode(code: Int): Int {
    if (code != 1006) {
        if (code != 1007 && code != 1011) {
            return 1
        }
        return 2
    }
    return 3
}

// Reads the caller's stack frame; nothing is written out.
fun logCaller(message: String) {
    val stackTrace = Throwable().stackTrace
    if (stackTrace != null && stackTrace.size > 2) {
        if (message.isEmpty()) {
            stackTrace[1].className
            stackTrace[1].methodName
        } else {
            stackTrace[1].className
            stackTrace[1].methodName
        }
    }
}

/**
 * Runs action only for a position of zero or more that also passes predicate. The default
 * predicate accepts every position, so by default only negative positions are skipped, such as the
 * -1 an adapter reports for a missing item.
 */
fun runIfValid(position: Int, predicate: (Int) -> Boolean = { true }, action: (Int) -> Unit) {
    if (position >= 0 && predicate(position)) {
        action(position)
    }
}

/**
 * Preference file name and key used by isCrmEnabled. Changing either value makes previously stored
 * flags unreadable, so isCrmEnabled falls back to false.
 */
object SharedPreferencesName {
    const val NAME = "com.torlanix.shopapp.ShopContractSettingUtils"
    const val IS_CRM_ENABLED = "com.torlanix.shopapp.iscrmenabled"
}

/**
 * Shows a short toast with the string resource read as text, so styled text in the resource is
 * kept.
 */
fun Context.toast(@StringRes resId: Int) {
    Toast.makeText(this, this.resources.getText(resId), Toast.LENGTH_SHORT).show()
}

/**
 * Reposts the current value so observers run again after the list has been changed in place. It
 * does nothing without observers. postValue delivers on the main thread later, so the call works
 * from any thread but is not immediate.
 */
fun <T> ListLiveData<T>.notifyObserver() {
    if (hasObservers()) {
        postValue(value)
    }
}

/**
 * Returns null for a null activity, a missing application, or an application that does not
 * implement BridgeComponentProvider; only then does it ask the application for its component.
 */
fun getBridgeComponent(activity: Activity?): BridgeComponent? {
    if (activity == null) {
        return null
    }
    val application = activity.application ?: return null
    if (application !is BridgeComponentProvider) {
        return null
    }
    return application.getBridgeComponent()
}

/**
 * Builds a framework, non-AppCompat dialog that cannot be dismissed by back or outside touch.
 * Title and message are set only when non-empty. Each button appears only when its listener is
 * non-null, and an empty label then falls back to the ok or cancel string.
 */
fun showAlertDialog(
    context: Context?,
    title: String?,
    message: String?,
    positiveBtnText: String?,
    positiveBtnListener: DialogInterface.OnClickListener?,
    negativeBtnText: String?, negativeBtnListener: DialogInterface.OnClickListener?,
    onCancelListener: DialogInterface.OnCancelListener?
) {
    val builder = android.app.AlertDialog.Builder(context)
    if (!StringUtils.isNullOrEmpty(title)) builder.setTitle(title)
    if (!StringUtils.isNullOrEmpty(message)) builder.setMessage(message)

    // The fallback label reads from context with !!, so context must be non-null whenever a
    // listener is given with an empty label; otherwise this throws NullPointerException.
    if (positiveBtnListener != null) builder.setPositiveButton(
        if (StringUtils.isNullOrEmpty(positiveBtnText)) context!!.getString(
            StringResources.ok
        ) else positiveBtnText, positiveBtnListener
    )
    if (negativeBtnListener != null) builder.setNegativeButton(
        if (StringUtils.isNullOrEmpty(negativeBtnText)) context!!.getString(
            StringResources.cancel
        ) else negativeBtnText, negativeBtnListener
    )

    builder.setCancelable(false)
    builder.show()
}

/**
 * The AppCompat variant with caller-chosen cancelability. Unlike showAlertDialog, the negative
 * button depends on negativeBtnText being non-null rather than on its listener, so a non-null
 * empty text gives a cancel button even with a null listener, and that button just closes the
 * dialog.
 */
fun showAlertDialogWithCancel(
    context: Context,
    title: String?,
    message: String?,
    positiveBtnText: String?,
    positiveBtnListener: DialogInterface.OnClickListener?,
    negativeBtnText: String?, negativeBtnListener: DialogInterface.OnClickListener?,
    isCancelable: Boolean, onCancelListener: DialogInterface.OnCancelListener?
) {
    val builder = AlertDialog.Builder(context)
    if (!StringUtils.isNullOrEmpty(title)) builder.setTitle(title)
    if (!StringUtils.isNullOrEmpty(message)) builder.setMessage(message)
    if (positiveBtnListener != null) builder.setPositiveButton(
        if (StringUtils.isNullOrEmpty(positiveBtnText)) context.getString(
            R.string.ok
        ) else positiveBtnText, positiveBtnListener
    )
    if (negativeBtnText != null) builder.setNegativeButton(
        if (StringUtils.isNullOrEmpty(negativeBtnText)) context.getString(
            R.string.cancel
        ) else negativeBtnText, negativeBtnListener
    )
    // The cancel listener runs only when the dialog is cancelled, such as by back or outside
    // touch, which isCancelable must allow.
    if (onCancelListener != null) builder.setOnCancelListener(onCancelListener)
    builder.setCancelable(isCancelable)
    builder.show()
}

/**
 * Shows a non-cancelable confirm dialog with the caller's positive label and a fixed cancel label.
 * The message is set only when non-empty. Both buttons are recolored with the theme's button text
 * color, falling back to ui_default.
 */
fun showConfirmDialog(
    context: Context,
    title: String?,
    message: String?,
    posListener: DialogInterface.OnClickListener?,
    posButtonWording: String,
    negListener: DialogInterface.OnClickListener?
): AlertDialog {
    val negButtonWording = context.getString(R.string.cancel)
    val builder = AlertDialog.Builder(context)
    if (!message.isNullOrEmpty()) {
        builder.setMessage(message)
    }
    builder.setPositiveButton(posButtonWording, posListener)
    builder.setNegativeButton(negButtonWording, negListener)
    // The buttons are recolored after show() because an AlertDialog creates its buttons only when
    // shown; getButton before that returns null, which the safe calls skip.
    val dialog = builder.setCancelable(false).show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
        ThemeColorManager.getInstance().getButtonTextColor(context.resources.getColor(R.color.ui_default))
    )
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
        ThemeColorManager.getInstance().getButtonTextColor(context.resources.getColor(R.color.ui_default))
    )
    return dialog
}

/**
 * Shows a message with a single acknowledgement button. It cannot be cancelled, so the user must
 * press the button, and the listener, if any, runs on that press.
 */
fun showMessageWithOk(
    context: Context,
    message: String,
    listener: DialogInterface.OnClickListener?
): AlertDialog {
    val builder = AlertDialog.Builder(context)
    builder.setMessage(message)
    builder.setPositiveButton(context.getString(R.string.dialog_i_know), listener)
    val dialog = builder.setCancelable(false).show()
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
        ThemeColorManager.getInstance().getButtonTextColor(context.resources.getColor(R.color.ui_default))
    )
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
        ThemeColorManager.getInstance().getButtonTextColor(context.resources.getColor(R.color.ui_default))
    )
    return dialog
}

/**
 * Builds a three-button dialog with a fixed title. The dialog is cancelable by default, and
 * touching outside it cancels it, which calls onCancelListener instead of any button listener.
 */
fun showMoveToFavoriteDialog(
    context: Context,
    message: String?,
    positiveBtnText: String?,
    positiveListener: DialogInterface.OnClickListener?,
    negativeBtnText: String?,
    negativeListener: DialogInterface.OnClickListener?,
    neutralBtnText: String?,
    neutralListener: DialogInterface.OnClickListener?,
    onCancelListener: DialogInterface.OnCancelListener?
): AlertDialog {
    val dialog = AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.move_to_fav_and_delete_item_dialog_title))
        .setMessage(message)
        .setPositiveButton(positiveBtnText, positiveListener)
        .setNegativeButton(negativeBtnText, negativeListener)
        .setNeutralButton(neutralBtnText, neutralListener)
        .setOnCancelListener(onCancelListener)
        .show()
    dialog.setCanceledOnTouchOutside(true)
    return dialog
}

/**
 * A thin builder wrapper that shows message, cancelability and two buttons exactly as given, with
 * no fallback labels or theme colors. A button with a null label is not shown.
 */
fun showMessageDialogWithButtons(
    context: Context,
    msg: String?,
    isCancelable: Boolean,
    positiveBtnText: String?,
    positiveListener: DialogInterface.OnClickListener?,
    negativeBtnText: String?,
    negativeListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(msg)
        .setCancelable(isCancelable)
        .setPositiveButton(positiveBtnText, positiveListener)
        .setNegativeButton(negativeBtnText, negativeListener)
        .show()
}

/**
 * Single-button form of showMessageDialogWithButtons with the same pass-through behaviour.
 */
fun showMessageDialogWithButton(
    context: Context,
    msg: String?,
    isCancelable: Boolean,
    positiveBtnText: String?,
    positiveListener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(msg)
        .setCancelable(isCancelable)
        .setPositiveButton(positiveBtnText, positiveListener)
        .show()
}

/**
 * Builds a new WrapperAction around a new GaldaTecActionProvider on each call; nothing is cached
 * or shared between callers.
 */
fun createDefaultAdapter(): ContextAction {
    return WrapperAction(
        GaldaTecActionProvider()
    )
}

/**
 * Builds an icon-font state drawable with one string and one color for both states, no bound view
 * and the layout's default text size.
 */
fun createTextStateDrawableDefault(context: Context, @StringRes resId: Int, @ColorInt color: Int): StateListDrawable {
    return createTextStateDrawable(context, null, resId, null, null, color)
}

/**
 * Renders icon-font glyphs into bitmaps and returns a StateListDrawable: unchecked shows the
 * normal text, checked shows the pressed text when pressedStringId is given, otherwise the normal
 * text again. Colors and the optional size are applied before rendering, so later changes to them
 * have no effect on the drawable.
 */
@SuppressLint("PrivateResource")
fun createTextStateDrawable(
    context: Context?,
    boundTextView: TextView? = null,
    @StringRes normalStringId: Int,
    @StringRes pressedStringId: Int? = null,
    textSize: Float? = null,
    @ColorInt normalColor: Int,
    @ColorInt pressedColor: Int = normalColor
): StateListDrawable {
    // A null context gives an empty StateListDrawable, which draws nothing.
    if (context == null) {
        return StateListDrawable()
    }
    var pressedTextView: TextView? = null
    val normalTextView: TextView =
        LayoutInflater.from(context).inflate(R.layout.icon_default_textvew, null) as TextView
    normalTextView.setIconFont()
    normalTextView.setIconFont()
    // draw normal icon text
    normalTextView.run {
        text = context.getText(normalStringId)
        setTextColor(normalColor)
        // setTextSize(Float) takes the size in sp, so textSize is a scaled-pixel value.
        textSize?.also {
            setTextSize(it)
        }
    }
    // draw pressed state icon text
    if (pressedStringId != null) {
        val pressedStringId1 = pressedStringId
        val textView =
            LayoutInflater.from(context).inflate(R.layout.icon_default_textvew, null) as TextView
        textView.run {
            text = context.getText(pressedStringId1)
            setTextColor(pressedColor)
            textSize?.also {
                setTextSize(it)
            }
            setIconFont()
        }
        pressedTextView = textView
    }

    // The bitmaps are taken after the text, color, size and font are all set; rendering earlier
    // would capture the layout's default look.
    val normalDrawable = BitmapDrawable(context.resources, getViewBitmap(normalTextView))
    val pressedDrawable = BitmapDrawable(
        context.resources,
        getViewBitmap(pressedTextView ?: normalTextView)
    )
    // Every state is either checked or not checked, so one of the two bitmaps always matches.
    return StateListDrawable().apply {
        addState(intArrayOf(-android.R.attr.state_checked), normalDrawable)
        addState(intArrayOf(android.R.attr.state_checked), pressedDrawable)
    }
}

/**
 * Loads the icon font from assets/fonts/iconEditor.ttf on every call; createFromAsset throws if
 * that asset is missing. A null receiver does nothing.
 */
fun TextView?.setIconFont() {
    if (this != null) {
        typeface = Typeface.createFromAsset(context?.assets, "fonts/iconEditor.ttf")
    }
}

/**
 * Delegates to showAlertDialog with the login confirm and cancel labels. As there, each button
 * shows only when its listener is non-null, and the dialog cannot be cancelled.
 */
fun showLoginConfirmDialog(
    context: Context,
    title: String?,
    message: String?,
    listener: DialogInterface.OnClickListener?,
    cancelListener: DialogInterface.OnClickListener?
) {
    showAlertDialog(
        context,
        title,
        message,
        context.getString(R.string.login_process_confirm),
        listener,
        context.getString(R.string.login_process_cancel),
        cancelListener,
        null
    )
}

/**
 * Shows a non-cancelable dialog with a message and an ok button; the listener, if any, runs on
 * that press.
 */
fun showOkDialog(
    context: Context,
    message: String?,
    listener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(context.getString(R.string.ok), listener)
        .setCancelable(false)
        .show()
}

/**
 * Same flow as showLoginConfirmDialog, with the forgot-password yes and no labels.
 */
fun showForgetPasswordDialog(
    context: Context,
    title: String?,
    message: String?,
    listener: DialogInterface.OnClickListener?,
    cancelListener: DialogInterface.OnClickListener?
) {
    showAlertDialog(
        context,
        title,
        message,
        context.getString(R.string.login_password_forget_passwd_yes),
        listener,
        context.getString(R.string.login_password_forget_passwd_no),
        cancelListener,
        null
    )
}

/**
 * Titled version of showOkDialog: non-cancelable with a single ok button.
 */
fun showTitledOkDialog(
    context: Context,
    title: String?,
    message: String?,
    listener: DialogInterface.OnClickListener?
): AlertDialog {
    return AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(context.getString(R.string.ok), listener)
        .setCancelable(false)
        .show()
}

/**
 * Through showAlertDialog this shows only the message and an OK button: the empty title is
 * skipped, and the null negative listener means no negative button is added. The dialog cannot be
 * cancelled.
 */
fun showSimpleDialog(
    context: Context,
    message: String?,
    okListener: DialogInterface.OnClickListener?
) {
    showAlertDialog(
        context,
        "",
        message,
        context.getString(StringResources.ok),
        okListener,
        "",
        null,
        null
    )
}

/**
 * Uses the framework AlertDialog, not AppCompat, and keeps the builder's default cancelability, so
 * back or outside touch can close it without calling btnListener.
 */
fun showSimpleTitledDialog(
    context: Context, title: String?, msg: String?, btnText: String?,
    btnListener: DialogInterface.OnClickListener?
): android.app.AlertDialog {
    // btnListener is attached to the positive button, which also closes the dialog.
    return android.app.AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(btnText, btnListener)
        .show()
}

/**
 * A non-cancelable message dialog whose button only closes it.
 */
fun showMessageOnly(context: Context, message: String): AlertDialog {
    return showMessageWithOk(context, message, null)
}

/**
 * Builds one line per promotion condition, choosing the template from the promotion's type and
 * discount type, which are the same for every condition. Amounts are formatted without a currency
 * symbol, and the result then goes through PriceFormatHelper.formatPricesIn. Example: two rate
 * conditions give "line1\nline2" with no trailing newline.
 */
fun buildPromotionText(context: Context, v2Data: PromotionV2Data): String {
    val sb = StringBuilder()
    val typeDef = v2Data.typeDef
    val discountTypeDef = v2Data.discountTypeDef
    var appendedCount = 0

    // Conditions are read in list order, so the output lines follow that order.
    v2Data.conditionList
        .forEach { condition ->
            val countBefore = appendedCount
            when {
                PromotionTypes.isTotalQtyDiscountPrice(
                    typeDef,
                    discountTypeDef
                ) || PromotionTypes.isTotalQtyV2DiscountPrice(typeDef, discountTypeDef) -> {
                    sb.append(
                        context.getString(
                            R.string.strings_promote_total_qty_discount_price,
                            condition.totalQty.toString(),
                            PriceFormatHelper.newFormatter(condition.discountPrice).apply { hideSymbol = true }.toString()
                        )
                    )
                    appendedCount++
                }
                PromotionTypes.isTotalQtyDiscountRate(
                    typeDef,
                    discountTypeDef
                ) || PromotionTypes.isTotalQtyV2DiscountRate(typeDef, discountTypeDef) -> {
                    sb.append(
                        context.getString(
                            R.string.strings_promote_total_qty_discount_rate,
                            condition.totalQty.toString(),
                            CyteRoUtil.getPercentText(context, condition.discountRate)
                        )
                    )
                    appendedCount++
                }
                PromotionTypes.isTotalPriceDiscountPrice(
                    typeDef,
                    discountTypeDef
                ) || PromotionTypes.isTotalPriceV2DiscountPrice(typeDef, discountTypeDef) -> {
                    sb.append(
                        context.getString(
                            R.string.strings_promote_total_price_discount_price,
                            PriceFormatHelper.newFormatter(condition.totalPrice).apply { hideSymbol = true }.toString(),
                            PriceFormatHelper.newFormatter(condition.discountPrice).apply { hideSymbol = true }.toString()
                        )
                    )
                    appendedCount++
                }
                PromotionTypes.isTotalPriceDiscountRate(
                    typeDef,
                    discountTypeDef
                ) || PromotionTypes.isTotalPriceV2DiscountRate(
                    typeDef,
                    discountTypeDef
                ) || PromotionTypes.isCrmMemberTierDiscountRate(
                    typeDef,
                    discountTypeDef
                ) -> {
                    // A total price above PriceFormatHelper.getStep() uses the template that shows
                    // the price threshold; at or below the step, the template has only the rate.
                    if (condition.totalPrice > PriceFormatHelper.getStep()) {
                        sb.append(
                            context.getString(
                                R.string.strings_promote_total_price_discount_rate,
                                PriceFormatHelper.newFormatter(condition.totalPrice).apply {
                                    hideSymbol = true
                                }.toString(),
                                CyteRoUtil.getPercentText(context, condition.discountRate)
                            )
                        )
                    } else {
                        sb.append(
                            context.getString(
                                R.string.strings_promote_one_dollar_discount_rate,
                                CyteRoUtil.getPercentText(context, condition.discountRate)
                            )
                        )
                    }
                    appendedCount++
                }
                else -> {
                    // do nothing
                }
            }
            // A newline follows only a condition that added text; conditions matching no branch
            // add nothing, and the trailing newline is removed at the end.
            if (appendedCount != countBefore) {
                sb.append("\n")
            }
        }

    // removeSuffix drops only the last newline; when no condition matched, the text is empty and
    // stays empty.
    return PriceFormatHelper.formatPricesIn(sb.toString().removeSuffix("\n"))
}

/**
 * Shows a custom coupon dialog with fixed labels. The title row is hidden when the title is null
 * or empty. The fill-in button calls filledClickListener and then dismisses, and the cancel button
 * just dismisses.
 */
fun showCouponDialog(
    context: Context,
    title: String?,
    content: String?,
    filledClickListener: View.OnClickListener?
) {
    val mAlertDialog = AlertDialog.Builder(context).create()
    // Precondition: context must be an Activity, since its layout inflater is used; any other
    // Context makes the cast throw ClassCastException.
    val view = (context as Activity).layoutInflater.inflate(R.layout.coupon_dialog, null)
    val txvUnrecover = view.findViewById<TextView>(R.id.txv_image)
    val txvTitle = view.findViewById<TextView>(R.id.txv_sub_title)
    val txvContent = view.findViewById<TextView>(R.id.txv_content)
    val btnFillIn = view.findViewById<TextView>(R.id.btn_ok)
    val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)

    txvUnrecover.setText(R.string.coupon_offline_dialog_unrecover_msg)
    btnFillIn.setText(R.string.coupon_offline_dialog_ok)
    btnCancel.setText(R.string.coupon_offline_dialog_cancel)

    txvContent.text = content
    if (title != null && !title.isEmpty()) {
        txvTitle.visibility = View.VISIBLE
        txvTitle.text = title
    } else {
        txvTitle.visibility = View.GONE
    }

    // filledClickListener must be non-null once the fill-in button is pressed, because !! throws
    // there otherwise.
    btnFillIn.setOnClickListener {
        filledClickListener!!.onClick(it)
        mAlertDialog.dismiss()
    }

    btnCancel.setOnClickListener { mAlertDialog.dismiss() }

    mAlertDialog.setView(view)
    mAlertDialog.show()
}

/**
 * Hides the soft keyboard for the window that holds view; the view must be attached, because the
 * window token comes from it.
 */
fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Unwraps each response to its data. When there are errors, handler runs first with the errors and
 * whatever data came back. A response without data then throws inside map, which RxJava turns into
 * an error that ends the stream.
 */
fun <T> Flowable<PythiaResponse<T>>.onApolloError(
    handler: ((List<Error>, T?) -> Unit)? = null
): Flowable<T> = map {
    if (it.errors.isNotEmpty()) {
        handler?.invoke(it.errors, it.data)
    }
    // Errors alone do not end the stream: a response with both errors and data still emits its
    // data after the handler runs.
    it.data!!
}

/** The data of each answer; a failed call, or an answer without data, is tried again up to three times. */
fun <T> Flowable<PythiaResponse<T>>.retryOnError(): Flowable<T> = map { it.data!! }.retry(3)

/** Runs the call on the io threads and hands its results to the main thread. */
fun <T> Flowable<T>.applySchedulers(): Flowable<T> =
    subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

/**
 * Converts Apollo responses to PythiaResponse, turning null errors into an empty list so later
 * isNotEmpty checks need no null handling.
 */
fun <T> Flowable<Response<T>>.toPythiaResponse(): Flowable<PythiaResponse<T>> {
    return map { PythiaResponse(it.data, it.errors ?: emptyList()) }
}

/**
 * Turns a CMS module fragment into a typed response. The id must name a CmsModuleEnum constant; an
 * unknown name, a null id or missing attributes gives null. Each known module converts its raw
 * attributes, and for some modules the raw data items, into the matching response class. Only the
 * enum lookup is guarded: exceptions from the Gson conversion reach the caller.
 */
fun parseCmsModule(
    module: CmsModule
): CmsModuleResponse<*, *>? {
    // valueOf throws IllegalArgumentException for a name with no matching constant; the catch
    // turns that into a null result instead of a crash.
    val model = try {
        module.id?.let(CmsModuleEnum::valueOf)
    } catch (e: Throwable) {
        return null
    }
    val priority = module.moduleIndex
    val key = module.moduleKey

    val attributes = module.attributes
    // Data is used only when the raw value is a list; any other shape, or no data, gives null
    // here, and the item lists below are null as well.
    val data = module.data?.raw as? List<*>
    // This check runs after the id lookup, so an unknown id gives null even when attributes are
    // present.
    if (attributes == null) {
        return null
    }

    return when (model) {
        // HEADER, CMS_HEADER and EMPTY all read their attributes as HeaderAttributesResponse and
        // carry no items.
        CmsModuleEnum.HEADER -> {
            // Attributes are serialised back to JSON and read again with ApiGlobals.gson, converting the
            // loose raw map into the typed response class.
            val entity: HeaderAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), HeaderAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.CMS_HEADER -> {
            val entity: HeaderAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), HeaderAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.EMPTY -> {
            val entity: HeaderAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), HeaderAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.SLIDER -> {
            val entity: SliderAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), SliderAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.BANNER -> {
            val entity: BannerAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BannerAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.TEXT -> {
            val entity: TextAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), TextAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.IMAGE -> {
            val entity: ImageAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), ImageAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.VIDEO -> {
            val entity: VideoAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), VideoAttributesResponse::class.java)
            CmsModuleResponse(model, key, entity, null)
        }
        CmsModuleEnum.PRODUCT_A -> {
            val graphQlProductAAttributesData: ProductAAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), ProductAAttributesResponse::class.java)

            // mapNotNull with the inner let drops null entries from the raw list, so a list with
            // null holes gives only the items that were present; each item gets its own Gson round
            // trip.
            val productAItemList = data?.mapNotNull { item ->
                item?.let {
                    ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it), ProductAItemResponse::class.java)
                }
            }

            CmsModuleResponse(model, key, graphQlProductAAttributesData, productAItemList)
        }
        CmsModuleEnum.PRODUCT_B -> {
            val graphQlProductBAttributesData: ProductBAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), ProductBAttributesResponse::class.java)

            val productBItemList = data?.mapNotNull { item ->
                item?.let {
                    ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it), ProductBItemResponse::class.java)
                }
            }

            CmsModuleResponse(model, key, graphQlProductBAttributesData, productBItemList)
        }
        CmsModuleEnum.CATEGORY -> {
            val categoryAttributesResponse: CategoryAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), CategoryAttributesResponse::class.java)

            CmsModuleResponse(model, key, categoryAttributesResponse, null)
        }
        CmsModuleEnum.TAB -> {
            val cmsTabData: TabAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), TabAttributesResponse::class.java)

            CmsModuleResponse(model, key, cmsTabData, null)
        }
        CmsModuleEnum.CAROUSEL -> {
            val pagerAttributeData: CarouselAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), CarouselAttributesResponse::class.java)

            CmsModuleResponse(model, key, pagerAttributeData, null)
        }
        CmsModuleEnum.GRID -> {
            val gridAttributeData: GridAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), GridAttributesResponse::class.java)

            val gridItems = data?.mapNotNull { item ->
                item?.let {
                    ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it), GridItemResponse::class.java)
                }
            }

            CmsModuleResponse(model, key, gridAttributeData, gridItems)
        }
        CmsModuleEnum.LIST -> {
            val listAttributesData: ListAttributesResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), ListAttributesResponse::class.java)

            val listItems = data?.mapNotNull { item ->
                item?.let {
                    ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it), ListItemResponse::class.java)
                }
            }

            CmsModuleResponse(model, key, listAttributesData, listItems)
        }
        CmsModuleEnum.QUICK_ENTRY -> {
            val listAttributesData: QuickEntryAttributeResponse =
                ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), QuickEntryAttributeResponse::class.java)

            CmsModuleResponse(model, key, listAttributesData, null)
        }
        // BANNER_A and BANNER_E share one attributes class, and the banner, blog and activity A
        // modules below carry no items.
        CmsModuleEnum.BANNER_A, CmsModuleEnum.BANNER_E ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BannerAttributes::class.java), null)
        CmsModuleEnum.BANNER_B ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BannerBAttributes::class.java), null)
        CmsModuleEnum.BANNER_C ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BannerCAttributes::class.java), null)
        CmsModuleEnum.BANNER_D ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BannerDAttributes::class.java), null)
        CmsModuleEnum.IMAGE_TEXT_A ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BlogAttribute::class.java), null)
        CmsModuleEnum.IMAGE_TEXT_B ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BlogBAttributes::class.java), null)
        CmsModuleEnum.ACTIVITY_A ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), ActivityAAttributes::class.java), null)
        // Activity B lists its promotions and the staff board its works in data.
        CmsModuleEnum.ACTIVITY_B ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), ActivityAAttributes::class.java),
                data?.mapNotNull { item -> item?.let { ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it), CmsPromotion::class.java) } })
        CmsModuleEnum.BOARD_A ->
            CmsModuleResponse(model, key, ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(attributes.raw), BoardAttributesResponse::class.java),
                data?.mapNotNull { item -> item?.let { ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it), CmsIxroRixItem::class.java) } })
        // A null model cannot reach this point, because a null id already returned above; the else
        // branch returns null for any constant without a case here, so new CmsModuleEnum values
        // are dropped until a case is added.
        null -> null
        else -> null
    }
}

/** The app's deep link router, which resolves links and targets for an activity; null without one. */
fun getActivityComponent(activity: Activity?): app.bridge.Result? = (activity?.application as? app.bridge.ResultSource)?.result
