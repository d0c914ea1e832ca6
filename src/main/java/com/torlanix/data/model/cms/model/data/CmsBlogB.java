package com.torlanix.data.model.cms.model.data;

/**
 * A blog B module: one article shown as rich text under the section title.
 */
public class CmsBlogB {
    public CmsTitle cmsTitle;
    public CmsArticleInfo detail;
    public String moduleKey;

    public CmsBlogB(CmsTitle cmsTitle, CmsArticleInfo detail, String moduleKey) {
        this.cmsTitle = cmsTitle;
        this.detail = detail;
        this.moduleKey = moduleKey;
    }

    public CmsArticleInfo getDetail() {
        return detail;
    }

    public String getModuleKey() {
        return moduleKey;
    }
}
