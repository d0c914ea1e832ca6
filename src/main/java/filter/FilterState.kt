package filter

/** The filters chosen on a list screen; a new one has none chosen. */
class FilterState
