/*
 * Forwards an incoming deep link to WelcomePageActivity. It passes three extras: whether the
 * scheme equals the ref_scheme string, whether the link's host satisfies any of four payment
 * predicates, and the full data URI as text. It then finishes itself.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core.JkoPayPredicate
import app.core.LinePayPredicate
import app.core.PayChannelReturnPredicate
import app.core.GaldaTecPredicate
import app.core.StringResources

class DeepLinkActivity : Activity() {

    fun matchHost(predicate: (String) -> Boolean): Boolean {
        // Returns false when the intent has no data or the URI has no host, so the predicate never
        // sees a missing host.
        return intent.data?.host?.let { predicate(it) } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()

        bundle.putBoolean(
            "com.torlanix.welcomepageactivity.from.ref",
            intent.scheme == getString(StringResources.ref_scheme)
        )

        bundle.putBoolean(
            "com.torlanix.welcomepageactivity.from.thirdpartypay",
            matchHost(LinePayPredicate) || matchHost(JkoPayPredicate) || matchHost(GaldaTecPredicate) || matchHost(PayChannelReturnPredicate)
        )

        bundle.putString("com.torlanix.welcomepageactivity.url", intent.data?.toString())
        val i = Intent(this, WelcomePageActivity::class.java)
        i.putExtras(bundle)
        startActivity(i)
        finish()
    }
}
