/*
 * Turns an Apollo announcement query response into a list of AnnouncementAction, with one entry
 * for each action in the response. It is used as an RxJava map step.
 */
package app.core

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.graphql.api.AppAnnouncementQuery

import com.apollographql.apollo.api.Response

import io.reactivex.functions.Function

object AnnouncementListMapper : Function<Response<*>, ArrayList<AnnouncementAction>> {
    override fun apply(res: Response<*>): ArrayList<AnnouncementAction> {
        val data = res.data as AppAnnouncementQuery.Data?
        val appAnnouncementList =
            data?.welcomePage?.appAnnouncementList ?: return arrayListOf()

        // Null data, a null announcement list or null actions each give an empty list.
        return ArrayList(appAnnouncementList.actions?.map { action ->
            AnnouncementAction().apply {
                // A null action or a null code becomes 0 instead of being skipped, so the list
                // keeps one entry per action slot.
                code = action?.code?.toInt() ?: 0
                message = action?.message
                announcementId = action?.announcementId
                frequency = action?.frequency
            }
        } ?: listOf())
    }
}
