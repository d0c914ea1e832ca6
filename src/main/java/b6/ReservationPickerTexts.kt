package b6

import android.content.Context

/** Holds the context whose strings name the reservation view's picker items. */
class ReservationPickerTexts(val context: Context)
