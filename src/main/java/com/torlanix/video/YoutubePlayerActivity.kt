/*
 * Hosts a YouTube player view. onCreate ties the view to the activity lifecycle and registers a
 * VideoCueListener built from the "videoName" extra, so the video is cued when the player is
 * ready.
 */
package com.torlanix.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.torlanix.R

class YoutubePlayerActivity : AppCompatActivity() {
    private lateinit var youTubePlayerView: YouTubePlayerView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_player)
        youTubePlayerView = findViewById(R.id.youtube_player_view)
        lifecycle.addObserver(youTubePlayerView)
        // A missing extra gives null, and the listener then cues nothing.
        val videoName = intent.getStringExtra("videoName")
        val videoCueListener = VideoCueListener(videoName)
        youTubePlayerView.addYouTubePlayerListener(videoCueListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        youTubePlayerView.release()
    }
}
