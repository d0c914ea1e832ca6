/*
 * Maps an Apollo forced-logout version list response to a list of ForceLogoutVersion, each holding
 * one item's message and version.
 */
package app.core

import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery

import com.apollographql.apollo.api.Response

import io.reactivex.functions.Function

object ForceLogoutVersionMapper : Function<Response<*>, ArrayList<ForceLogoutVersion>> {
    override fun apply(res: Response<*>): ArrayList<ForceLogoutVersion> {
        val data = res.data as AppForcedLogoutVersionListQuery.Data?
        val forcedLogoutVersionList =
            data?.welcomePage?.forcedLogoutVersionList ?: return arrayListOf()

        // Null data, a null list or a null versionList gives an empty list. A null item still adds
        // an entry whose Message and Version are both null.
        return ArrayList(forcedLogoutVersionList.versionList?.map { item ->
            ForceLogoutVersion( ).apply {
                Message  = item?.message
                Version = item?.version
            }
        }?: listOf())
    }
}
