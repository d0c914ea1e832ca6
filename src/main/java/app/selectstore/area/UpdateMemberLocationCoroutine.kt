/*
 * Saves the chosen location through the repository and posts SignalEvent only after that succeeds;
 * a failure posts nothing.
 */
package app.selectstore.area

suspend fun updateMemberLocation(vm: SelectAreaViewModel, locationId: Int) {
    try {
        vm.repository.updateLocation(null, locationId, false)
        vm.signal.value.postValue(SignalEvent)
    } catch (e: Exception) {
        // failures are ignored
    }
}
