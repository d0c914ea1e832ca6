package com.torlanix.data.model.cms.model.data;

/**
 * The article of a blog B module; the app reads none of its fields.
 */
public class CmsArticleInfo {
}
