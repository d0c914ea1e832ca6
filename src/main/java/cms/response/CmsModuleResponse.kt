package cms.response

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One module of a CMS page: its type, key, typed attributes and, for product modules, its item list.
 */
class CmsModuleResponse<out Attr, out Data>(
    val moduleType: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: Attr,
    val dataList: Data?,
)
