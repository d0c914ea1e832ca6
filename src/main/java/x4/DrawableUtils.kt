package x4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * Icon drawables drawn from the app's icon font: the string resource holds the glyph.
 */
object DrawableUtils {

    /**
     * Draws the glyph of [drawableId] in [color] on a bitmap of [textSize] dp (24 dp unless given);
     * the other arguments are kept for the callers' forms and change nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun createIconDrawable(
        context: Context?,
        drawableId: Int,
        colorStateList: Any? = null,
        textSize: Float? = null,
        style: Int = 0,
        color: Int = 0,
        padding: Int = 0,
        flags: Int = 0,
    ): Drawable {
        val ctx = context!!
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize ?: 24f, ctx.resources.displayMetrics)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.createFromAsset(ctx.assets, "fonts/iconEditor.ttf")
            this.textSize = px
            this.color = color
            textAlign = Paint.Align.CENTER
        }
        val size = Math.max(1, Math.ceil(px.toDouble()).toInt())
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(ctx.getString(drawableId), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return BitmapDrawable(ctx.resources, bitmap)
    }

    @JvmStatic
    @JvmOverloads
    fun getIconDrawable(
        context: Context?,
        drawableId: Int,
        colorStateList: Any? = null,
        textSize: Float? = null,
        style: Int = 0,
        color: Int = 0,
        padding: Int = 0,
        flags: Int = 0,
    ): Drawable = createIconDrawable(context, drawableId, colorStateList, textSize, style, color, padding, flags)

    /** As [createIconDrawable], with the glyph's size in pixels. */
    @JvmStatic
    fun createIcon(context: Context?, drawableId: Int, colorStateList: Any?, sizePx: Int, style: Int, color: Int, padding: Int, flags: Int): Drawable =
        createIconDrawable(context, drawableId, colorStateList, sizePx / context!!.resources.displayMetrics.density, style, color, padding, flags)
}
