/*
 * Returns the one-to-one badge image URL of the product-badge key active now, earliest start
 * first, or an empty string.
 */
package com.torlanix.data.model.displaytag

object DisplayTagUtils {
    fun getProductBadgeImageUrl(displayTagGroups: List<DisplayTagGroup>): String {
        // A key with no end time counts as expired, while one with no start time counts as
        // started.
        return displayTagGroups
            .find { it.groupId == "N1-S-ProductBadge" }
            ?.keys?.filter {
                (it.startTime?.timeLong ?: 0L) < System.currentTimeMillis() &&
                    (it.endTime?.timeLong ?: 0L) > System.currentTimeMillis()
            }
            ?.sortedBy { it.startTime?.timeLong ?: 0 }
            ?.firstOrNull()
            ?.productBadgeImageUrl
            ?.oneToOneUrl
            ?: ""
    }
}
