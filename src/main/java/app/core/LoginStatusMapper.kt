/*
 * Extracts the member login status string from an Apollo login-state response.
 */
package app.core

import com.torlanix.graphql.api.LoginStateQuery

import com.apollographql.apollo.api.Response

import io.reactivex.functions.Function

object LoginStatusMapper :  Function<Response<*>, String>{
    override fun apply(response: Response<*>): String {
        val data = (response.data as LoginStateQuery.Data?)
        // Missing data at any level yields an empty string.
        return data?.welcomePage?.loginMemberStatus?.status ?: ""
    }

}
