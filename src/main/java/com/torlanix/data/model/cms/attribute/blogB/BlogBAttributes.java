/*
 * Gson-mapped attributes of the second blog layout. Instead of an item list, it carries one
 * CmsArticleInfo and one CmsSpaceInfo, alongside the shared Title and a first-view flag.
 */
package com.torlanix.data.model.cms.attribute.blogB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;
import com.torlanix.data.model.cms.model.data.CmsArticleInfo;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

@Deprecated
public class BlogBAttributes {
    @SerializedName("title")
    @Expose
    public Title title;
    /**
     * Boxed, so a missing isFirstView key leaves null and unboxing it throws.
     */
    @SerializedName("isFirstView")
    @Expose
    public Boolean isFirstView;
    /**
     * articleInfo and spaceInfo come from independent keys. Either can be absent and left null
     * while the other is set, so check each one separately.
     */
    @SerializedName("articleInfo")
    @Expose
    public CmsArticleInfo articleInfo;
    @SerializedName("spaceInfo")
    @Expose
    public CmsSpaceInfo spaceInfo;

    public Title getTitle() {
        return title;
    }

    public Boolean getFirstView() {
        return isFirstView;
    }

    public CmsArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public CmsSpaceInfo getSpaceInfo() {
        return spaceInfo;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Writes the field without "this." because the parameter is named firstView and does not hide
     * it.
     */
    public void setFirstView(Boolean firstView) {
        isFirstView = firstView;
    }

    public void setArticleInfo(CmsArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public void setSpaceInfo(CmsSpaceInfo spaceInfo) {
        this.spaceInfo = spaceInfo;
    }
}
