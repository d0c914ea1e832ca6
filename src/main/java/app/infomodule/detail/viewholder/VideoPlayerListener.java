/*
 * Ties a video chrome client back to the VideoViewHolder that installed it; it adds no methods of
 * its own and only stores that holder.
 */
package app.infomodule.detail.viewholder;

import app.shop.module.infomodule.ui.VideoEnabledChromeClient;

public class VideoPlayerListener implements VideoEnabledChromeClient.VideoChromeListener {

    public final VideoViewHolder owner;

    public VideoPlayerListener(VideoViewHolder owner) {
        this.owner = owner;
    }
}
