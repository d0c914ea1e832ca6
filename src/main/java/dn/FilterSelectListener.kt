package dn

import k7.IxroRixFilter

/** Receives the filter picked in a staff board list dropdown. */
interface FilterSelectListener {
    fun onSelect(filter: IxroRixFilter)
}
