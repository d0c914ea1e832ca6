package checkout

/** An activity that hosts the checkout's web pay pages. */
interface WebCheckoutHost
