/*
 * Copies the web API status and offline message from an Apollo app-state response into a new
 * AppNotificationData, as an RxJava map step.
 */
package app.core

import com.torlanix.data.model.openapp.AppNotificationData
import com.torlanix.graphql.api.AppStateQuery

import com.apollographql.apollo.api.Response

import io.reactivex.functions.Function

object AppNotificationMapper : Function<Response<*>, AppNotificationData> {
    override fun apply(response: Response<*>): AppNotificationData {
        val appNotificationData = AppNotificationData()

        val data = (response.data as AppStateQuery.Data?)

        // With null data or no webAPIStatus, both fields stay null, because nothing is defaulted
        // here.
        appNotificationData.Status = data?.appState?.webAPIStatus?.status

        appNotificationData.OfflineMessage = data?.appState?.webAPIStatus?.offlineMessage

        return appNotificationData
    }

}
