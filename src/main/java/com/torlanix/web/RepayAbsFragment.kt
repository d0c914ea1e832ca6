package com.torlanix.web

/**
 * Base of the order pages from which an unpaid order can be paid again; the page itself, with
 * its pay links, is the shop's web page at [url].
 */
abstract class RepayAbsFragment : WebViewWithControlsFragment()
