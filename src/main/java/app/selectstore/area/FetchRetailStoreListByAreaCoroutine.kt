package app.selectstore.area

import app.theme.notifyObserver

/**
 * A failed fetch leaves an empty list and notifies observers of it.
 */
suspend fun fetchRetailStoreListByArea(vm: SelectAreaViewModel, areaId: Int) {
    try {
        val stores = vm.repository.getRetailStoreList(areaId)
        vm.retailStores.value.clear()
        vm.retailStores.value.addAll(stores)
        vm.retailStores.notifyObserver()
    } catch (e: Exception) {
        // failures are ignored
        vm.retailStores.value.clear()
        vm.retailStores.notifyObserver()
    }
}
