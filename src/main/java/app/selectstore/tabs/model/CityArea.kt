package app.selectstore.tabs.model

/** A city and its areas that have stores. */
data class CityArea(val cityId: Int, val cityName: String, val areas: List<AreaItem>) {
    val name: String
        get() = cityName
}
