package com.torlanix.module.hotsale

import app.core.ShopApp
import app.display.FavoriteStore
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/** Emits once the ids that the shopper has collected (the favourites store), then completes. */
class CollectedIdsSource : FlowableOnSubscribe<List<Int>> {
    override fun subscribe(emitter: FlowableEmitter<List<Int>>) {
        emitter.onNext(FavoriteStore(ShopApp.context).preferences.all.keys.mapNotNull { it.toIntOrNull() })
        emitter.onComplete()
    }
}
