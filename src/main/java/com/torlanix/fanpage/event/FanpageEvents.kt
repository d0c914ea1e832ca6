package com.torlanix.fanpage.event

import com.torlanix.base.facebook.model.FBData

/** A tap on a fan page post: [type] tells the fan page what to open (see FanPageFragment). */
class FanpageViewClickEvent(@JvmField val data: FBData, @JvmField val type: Int) {
    companion object {
        const val TYPE_FACEBOOK_PAGE = 2
    }
}

/** A tap on a link in a post's text. */
class FanpageTextLinkClickEvent(@JvmField val text: String?)
