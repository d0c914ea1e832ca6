package app.retailstore.address

/**
 * Asks for the store that delivers to the current position, given as its coordinates.
 */
class SetDeliveryLocationCoroutine(private val viewModel: DeliveryRepoViewModel) {
    operator fun invoke() {
        val position = viewModel.addresses.filterIsInstance<NowPositionItem>().firstOrNull()?.data ?: return
        viewModel.confirmAddress("${position.latitude},${position.longitude}")
    }
}
