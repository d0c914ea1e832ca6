package ff

/** The callbacks of one cart user's requests. */
class CartActionCallbacks
