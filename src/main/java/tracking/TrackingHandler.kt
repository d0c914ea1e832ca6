/*
 * Sends each list position to analytics at most once, however often it scrolls into view.
 */
package tracking

import app.analytics2.GaEventTracker

/** Sends one product impression per list position. */
class TrackingHandler {

    private val trackedPositions = HashSet<Int>()

    fun trackImpression(productId: Int, title: String?, position: Int, listName: String?) {
        // The set is never cleared: a position seen again, even showing another product, is not
        // resent.
        if (trackedPositions.add(position)) {
            GaEventTracker.sendProductImpression(productId.toString(), title, position, listName)
        }
    }
}
