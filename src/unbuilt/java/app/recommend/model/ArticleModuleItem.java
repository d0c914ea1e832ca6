/*
 * Wraps an ArticleModuleDataList as a RecommendItem. Title, subtitle, image, id, type and date are
 * delegated to it, and getLink returns an empty string.
 */
package app.recommend.model;

import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;

public class ArticleModuleItem implements RecommendItem {

    public ArticleModuleDataList articleData;

    public ArticleModuleItem(ArticleModuleDataList articleData) {

        this.articleData = articleData;
    }

    @Override
    public String getSubtitle() {
        return articleData.getSubtitle();
    }

    @Override
    public String getImageUrl() {
        return articleData.getImageUrl();
    }

    @Override
    public String getPublishDate() {
        // The article data calls this getPublishedDate; it is mapped onto getPublishDate here.
        return articleData.getPublishedDate();
    }

    @Override
    public int getId() {
        return articleData.getId();
    }

    @Override
    public String getTitle() {
        return articleData.getTitle();
    }

    @Override
    public String getType() {
        return articleData.getType();
    }

    @Override
    public String getLink() {
        return "";
    }
}
