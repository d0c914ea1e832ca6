package app.selectstore.area

/**
 * Keeps the chosen store as the member's store, then signals that the choice is done, whether or
 * not the backend took it.
 */
suspend fun updateMemberLocation(vm: SelectAreaViewModel, storeId: Int) {
    try {
        vm.repository.updateLocation(null, storeId, false)
    } catch (e: Exception) {
    }
    vm.signal.value.postValue(SignalEvent)
}
