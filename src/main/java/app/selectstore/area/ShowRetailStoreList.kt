/*
 * Event payload for showRetailStoreListEvent that carries a single integer areaId.
 */
package app.selectstore.area

data class ShowRetailStoreList(val areaId: Int,)
