package app.selectstore.area

import app.theme.notifyObserver

/**
 * Clears first, so a failed fetch leaves an empty list and notifies observers of it.
 */
suspend fun fetchRetailStoreListByArea(vm: SelectAreaViewModel, areaId: Int) {
    try {
        vm.retailStores.value.clear()
        vm.retailStores.value.addAll(vm.repository.getRetailStoreList(areaId))
        vm.retailStores.notifyObserver()
    } catch (e: Exception) {
        // failures are ignored
        vm.retailStores.notifyObserver()
    }
}
