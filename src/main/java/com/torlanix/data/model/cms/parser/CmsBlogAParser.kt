/*
 * Returns one BlogList wrapper holding the title, the non-null posts of the attributes' blog list
 * and the module key, with an empty string for a missing key.
 */
package com.torlanix.data.model.cms.parser

import cms.response.CmsModuleResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.blog.BlogAttribute
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Builds one blog list module from the attributes' blog list; each post's mobile image path gets
 * the image route prefix, and a missing list yields no posts.
 */
class CmsBlogAParser(@JvmField val imageRoutePath: String?) : ICmsDataParser<BlogAttribute, Unit, CmsBlogList> {

    override fun parse(response: CmsModuleResponse<BlogAttribute, Unit>): List<CmsModuleWrapper<CmsBlogList>> {
        val attributes = response.attributes
        val cmsTitle = attributes.title?.let {
            CmsTitle.Builder()
                .title(it.text)
                .isTurnOn(it.isTurnOn)
                .build()
        } ?: CmsTitle.Builder().build()
        // The lambda writes the prefixed path back into each post's own image info, so the
        // response objects themselves change, and parsing the same response again adds the prefix
        // a second time.
        val blogList = attributes.blogList?.filterNotNull()?.onEach { blog ->
            val imageInfo = blog.imageInfo
            // A post without image info or without a mobile URL, or a null route prefix, keeps its
            // path as it is. For example, the prefix "/img/" and the path "a.jpg" give
            // "/img/a.jpg".
            if (imageInfo?.imageUrlMobile != null && imageRoutePath != null) {
                imageInfo.imageUrlMobile = imageRoutePath + imageInfo.imageUrlMobile
            }
        } ?: emptyList()
        return listOf(
            CmsModuleWrapper(
                data = CmsBlogList(cmsTitle, blogList, response.moduleKey ?: ""),
                moduleType = CmsModuleEnum.BlogList
            )
        )
    }
}
