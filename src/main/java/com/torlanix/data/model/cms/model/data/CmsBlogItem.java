package com.torlanix.data.model.cms.model.data;

/**
 * One post of a blog module; the app reads none of its fields.
 */
public class CmsBlogItem {
}
