/*
 * Adapts an album list entry to RecommendItem by passing each getter through to the wrapped
 * AlbumModuleDataList. getLink returns an empty string instead of reading the data.
 */
package app.recommend.model;

import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;

public class AlbumModuleItem implements RecommendItem {

    public AlbumModuleDataList albumData;

    /**
     * The reference is kept as given. A null argument makes every getter except getLink throw
     * NullPointerException.
     */
    public AlbumModuleItem(AlbumModuleDataList albumData) {

        this.albumData = albumData;

    }
    @Override
    public String getSubtitle() {
        return albumData.getSubtitle();
    }

    @Override
    public String getImageUrl() {
        return albumData.getImageUrl();
    }

    @Override
    public String getPublishDate() {
        return albumData.getPublishDate();
    }

    @Override
    public int getId() {
        return albumData.getId();
    }

    @Override
    public String getTitle() {
        return albumData.getTitle();
    }

    @Override
    public String getType() {
        return albumData.getType();
    }

    @Override
    public String getLink() {
        return "";
    }


}
