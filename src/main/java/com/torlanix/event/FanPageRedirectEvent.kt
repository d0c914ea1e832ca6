package com.torlanix.event

/** Where a fan page link leads once its redirects are followed. */
class FanPageRedirectEvent(@JvmField val redirectUrl: String)
