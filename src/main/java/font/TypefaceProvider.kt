/*
 * Builds a new Typeface from the bundled asset on every call, with no caching.
 */
package font

import android.content.Context
import android.graphics.Typeface

/** The app's icon font (assets/fonts/iconEditor.ttf). */
object TypefaceProvider {
    /**
     * Lets Java code call TypefaceProvider.createTypeface directly.
     */
    @JvmStatic
    fun createTypeface(context: Context): Typeface = Typeface.createFromAsset(context.assets, "fonts/iconEditor.ttf")
}
