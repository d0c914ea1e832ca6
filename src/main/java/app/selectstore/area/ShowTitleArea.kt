/*
 * Event payload for showTitleAreaEvent that carries one area string.
 */
package app.selectstore.area

data class ShowTitleArea(val area: String,)
