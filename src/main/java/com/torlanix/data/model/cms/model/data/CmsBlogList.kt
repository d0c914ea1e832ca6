package com.torlanix.data.model.cms.model.data

/**
 * A blog list module: its section title, its posts and its module key.
 */
class CmsBlogList(val cmsTitle: CmsTitle, val blogList: List<CmsBlogItem?>, val moduleKey: String)
