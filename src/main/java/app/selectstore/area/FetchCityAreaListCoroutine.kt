/*
 * Fills the area list from the repository only while it is empty, then notifies observers; an
 * exception skips the notification.
 */
package app.selectstore.area

import app.theme.notifyObserver

suspend fun fetchCityAreaList(vm: SelectAreaViewModel) {
    try {
        if (vm.areas.value.isEmpty()) {
            vm.areas.value.addAll(vm.repository.getCityAreaList())
        }
        vm.areas.notifyObserver()
    } catch (e: Exception) {
        // failures are ignored
    }
}
