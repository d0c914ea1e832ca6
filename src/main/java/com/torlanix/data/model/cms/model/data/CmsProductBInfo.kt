package com.torlanix.data.model.cms.model.data

/**
 * Extra settings of a product B module; the app reads none of them.
 */
class CmsProductBInfo
