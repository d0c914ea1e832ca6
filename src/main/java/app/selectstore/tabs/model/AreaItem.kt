package app.selectstore.tabs.model

/** An area of a city, by id and name. */
data class AreaItem(val areaId: Int, val name: String)
