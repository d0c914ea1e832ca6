package category

import android.content.Context
import android.view.ContextThemeWrapper

/** The context the PX list's service drop-down is drawn in: [base] with the theme [themeRes] (0 keeps the base's). */
class CategoryDecorationContext(base: Context, themeRes: Int) : ContextThemeWrapper(base, themeRes)
