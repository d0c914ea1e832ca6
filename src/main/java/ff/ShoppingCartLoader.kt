package ff

import oe.ShoppingCartDataHost

/** The cart's loads for a data host's pages. */
class ShoppingCartLoader(val host: ShoppingCartDataHost, val executor: CartDataExecutor, val callbacks: CartActionCallbacks)
