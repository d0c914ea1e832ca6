/*
 * Gson-mapped attributes of a blog block: the shared Title, a first-view flag and a list of
 * CmsBlogItem entries read from the blogList key.
 */
package com.torlanix.data.model.cms.attribute.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;
import com.torlanix.data.model.cms.model.data.CmsBlogItem;

import java.util.List;

@Deprecated
public class BlogAttribute {
    @SerializedName("title")
    @Expose
    public Title title;
    @SerializedName("isFirstView")
    @Expose
    public Boolean isFirstView;
    /**
     * Left null when blogList is missing. getBlogList returns this same list, not a copy, so
     * changes by callers show here.
     */
    @SerializedName("blogList")
    @Expose
    public List<CmsBlogItem> blogList;

    public List<CmsBlogItem> getBlogList() {
        return blogList;
    }

    /**
     * The isFirstView accessors drop the "is" prefix. The boxed value is null when the key is
     * absent.
     */
    public Boolean getFirstView() {
        return isFirstView;
    }

    public Title getTitle() {
        return title;
    }

    public void setBlogLIst(List<CmsBlogItem> blogList) {
        this.blogList = blogList;
    }

    public void setFirstView(Boolean isFirstView) {
        this.isFirstView = isFirstView;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
