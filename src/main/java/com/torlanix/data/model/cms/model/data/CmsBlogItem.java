package com.torlanix.data.model.cms.model.data;

import com.torlanix.data.model.cms.attribute.common.MobileImageInfo;

/**
 * One post of a blog module: its title, intro and tag (each shown only when enabled), the link it
 * opens, and its media, a picture or a video ("picture" or "video" as mediaType).
 */
public class CmsBlogItem {
    public String articleTitle;
    public boolean isEnableArticleIntro;
    public String articleIntro;
    public boolean isEnableTag;
    public String tagText;
    public String linkUrl;
    public String mediaType;
    public ImageInfo imageInfo;
    public VideoInfo videoInfo;
    public int itemIndex;

    public String getArticleTitle() {
        return articleTitle;
    }

    public boolean isEnableArticleIntro() {
        return isEnableArticleIntro;
    }

    public String getArticleIntro() {
        return articleIntro;
    }

    public boolean isEnableTag() {
        return isEnableTag;
    }

    public String getTagText() {
        return tagText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    /** The picture of a post, with its size on phones. */
    public static class ImageInfo {
        public String imageUrlMobile;
        public MobileImageInfo mobileImageInfo;

        public String getImageUrlMobile() {
            return imageUrlMobile;
        }

        public MobileImageInfo getMobileImageInfo() {
            return mobileImageInfo;
        }
    }

    /** The video of a post. */
    public static class VideoInfo {
        public String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
