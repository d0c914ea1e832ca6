/*
 * Fetches one page of center-only CMS modules for a page id, page type and optional key. fetchPage
 * sends the query through the client's backup call, GraphqlResponseMapper processes the response,
 * and CmsPageMapper then flattens the theme into a DataWrapper.
 */
package app.cms

import app.api.graphql.GraphqlResponseMapper
import app.theme.getPageTypeName
import app.theme.parseCmsModule
import cms.response.CmsModuleResponse
import com.torlanix.graphql.api.GetCmsPageOnlyCenterQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.apollographql.apollo.api.Input
import io.reactivex.Flowable
import io.reactivex.functions.Function

class CmsPageRepository {

    /**
     * Shared result of both page mappers; nextIndex is -1 when the response carries no next page
     * index.
     */
    data class DataWrapper(
        val moduleResponses: List<CmsModuleResponse<*, *>>,
        val imageRoutePath: String?,
        val nextIndex: Int,
        val pageTitle: String?
    )

    class CmsPageMapper : Function<Any, DataWrapper> {
        override fun apply(result: Any): DataWrapper {
            // Expects the center-only query's Data type; any other result throws
            // ClassCastException.
            val data = result as GetCmsPageOnlyCenterQuery.Data
            val cmsTheme = data.cmsTheme()
            val centerData = cmsTheme?.center()?.data()

            // Null module entries and modules that parseCmsModule turns into null are skipped by
            // mapNotNull, so the list can be shorter than the response data.
            val moduleResponses: List<CmsModuleResponse<*, *>> =
                centerData?.mapNotNull { module ->
                    module?.let {
                        parseCmsModule(it.fragments().cmsModule())
                    }
                } ?: emptyList()

            return DataWrapper(
                moduleResponses = moduleResponses,
                imageRoutePath = cmsTheme?.imageRoutePath(),
                nextIndex = cmsTheme?.center()?.paging()?.fragments()?.paging()?.next ?: -1,
                pageTitle = cmsTheme?.pageMetaData()?.pageContent()?.pageTitle(),
            )
        }

        companion object {
            val mapper = CmsPageMapper()
        }
    }

    fun fetchPage(index: Int, pageId: Int, cmsType: PageType, pageKey: String?): Flowable<DataWrapper> {

        // The page key is sent as a nullable input; the index selects which
        // page of center modules to fetch.
        return TorlaNixApiClient.executeBackupCall(
            GetCmsPageOnlyCenterQuery(
                pageId,
                getPageTypeName(cmsType),
                Input.fromNullable(pageKey),
                index
            )
        )
            .compose(GraphqlResponseMapper())
            .map(CmsPageMapper.mapper)
    }
}
