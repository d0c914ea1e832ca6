/*
 * Presents a video list entry as a RecommendItem. getLink returns the clip link and getImageUrl an
 * empty string, the reverse of the album and article items. The other getters delegate to the
 * wrapped data.
 */
package app.recommend.model;

import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

public class VideoModuleItem implements RecommendItem {

    public VideoModuleDataList videoData;

    public VideoModuleItem(VideoModuleDataList videoData) {

        this.videoData = videoData;
    }

    @Override
    public String getSubtitle() {
        return videoData.getSubtitle();
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getLink() {
        return videoData.getClipLink();
    }

    @Override
    public String getPublishDate() {
        return videoData.getPublishedDate();
    }

    @Override
    public int getId() {
        return videoData.getId();
    }

    @Override
    public String getTitle() {
        return videoData.getTitle();
    }

    @Override
    public String getType() {
        return videoData.getType();
    }
}
