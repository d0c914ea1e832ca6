package com.torlanix.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as PlayerControl
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as PlayerListenerBase

class VideoCueListener(private val videoName: String?) : PlayerListenerBase() {
    /**
     * With no video name nothing is cued and the player stays empty.
     */
    override fun onReady(youTubePlayer: PlayerControl) {
        videoName?.let {
            youTubePlayer.cueVideo(it, 0f)
        }
    }
}
