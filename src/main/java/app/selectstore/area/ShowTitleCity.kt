/*
 * Event payload for showTitleCityEvent that carries one city string.
 */
package app.selectstore.area

data class ShowTitleCity(val city: String,)
