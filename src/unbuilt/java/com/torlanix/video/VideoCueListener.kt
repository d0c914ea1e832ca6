package com.torlanix.video

import op.PlayerControl
import pp.PlayerListenerBase

class VideoCueListener(private val videoName: String?) : PlayerListenerBase() {
    /**
     * With no video name nothing is cued and the player stays empty.
     */
    override fun onCue(youTubePlayer: PlayerControl) {
        videoName?.let {
            youTubePlayer.cueVideo(it, 0f)
        }
    }
}
