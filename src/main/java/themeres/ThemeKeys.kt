package themeres

import com.torlanix.R

/** The theme's resources for the template home. */
object ThemeKeys {
    /** The icon before a section header's name. */
    @JvmStatic
    fun iconResId(): Int = R.drawable.ic_home_section_header
}
