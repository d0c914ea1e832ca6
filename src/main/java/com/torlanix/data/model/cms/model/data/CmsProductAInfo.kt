package com.torlanix.data.model.cms.model.data

/**
 * Extra settings of a product A module; the app reads none of them.
 */
class CmsProductAInfo
