/*
 * Turns a header-and-center page query result into a DataWrapper, placing header modules before
 * center modules in one list. Missing module lists become empty and a missing paging next value
 * becomes -1, while image path and title come straight from the theme and may be null.
 */
package app.cms

import app.cms.CmsPageRepository.DataWrapper
import app.theme.parseCmsModule
import cms.response.CmsModuleResponse
import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery
import io.reactivex.functions.Function

class CmsHeaderPageMapper : Function<Any, DataWrapper> {
    override fun apply(result: Any): DataWrapper {
        // Any result other than this query's Data type throws ClassCastException here.
        val data = result as GetCmsPageWithHeaderQuery.Data
        val cmsTheme = data.cmsTheme

        val headerData = cmsTheme?.header?.data
        val headerModuleResponses: List<CmsModuleResponse<*, *>> = headerData?.mapNotNull { d ->
            d?.let { parseCmsModule(it.fragments.cmsModule) }
        } ?: emptyList()

        val centerData = cmsTheme?.center?.data
        val centerModuleResponses: List<CmsModuleResponse<*, *>> = centerData?.mapNotNull { d ->
            d?.let { parseCmsModule(it.fragments.cmsModule) }
        } ?: emptyList()

        return DataWrapper(
            moduleResponses = headerModuleResponses + centerModuleResponses,
            imageRoutePath = cmsTheme?.imageRoutePath,
            nextIndex = cmsTheme?.center?.paging?.fragments?.paging?.next ?: -1,
            pageTitle = cmsTheme?.pageMetaData?.pageContent?.pageTitle,
        )
    }

    companion object {
        val mapper = CmsHeaderPageMapper()
    }
}
