package com.torlanix.activity

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.cms.config.AppConfig
import app.core.activity.SingleFragmentActivity
import app.web.WebFragment

/**
 * A shop activity (an event of the shop) by its "activityId": its page of the shop's web site.
 */
class ActivityDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = WebFragment().apply {
        arguments = bundleOf("com.torlanix.extra.url" to AppConfig.getBaseUrl() + "/Activity/" + intent.getIntExtra("activityId", 0))
    }
}
