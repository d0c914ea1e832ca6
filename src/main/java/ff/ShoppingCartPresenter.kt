package ff

import oe.ShoppingCartDataHost

/** The cart's actions for a data host's pages. */
class ShoppingCartPresenter(val host: ShoppingCartDataHost, val executor: CartDataExecutor, val callbacks: CartActionCallbacks)
