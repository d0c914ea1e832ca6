/*
 * Cues the named video at time zero once the player is ready, without starting playback; a null
 * name leaves the player empty.
 */
package com.torlanix.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class VideoCueListener(private val videoName: String?) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        videoName?.let {
            youTubePlayer.cueVideo(it, 0f)
        }
    }
}
