package com.torlanix.fanpage

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.theme.applySchedulers
import app.util.ImageLoader
import com.torlanix.R
import facebook.FbService
import io.reactivex.disposables.Disposable

/**
 * A fan page photo full screen: the post ("id") is loaded with the fan page's token ("token") and
 * its picture shown; a tap closes it, as does a post without a picture.
 */
class FanPageLargePicActivity : Activity() {

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.large_picture_layout)
        val image = findViewById<ImageView>(R.id.large_picture_image)
        findViewById<View>(R.id.large_picture_layout).setOnClickListener { finish() }
        disposable = FbService.holder.api.getFBPost(intent.getStringExtra("id").orEmpty(), intent.getStringExtra("token"))
            .applySchedulers()
            .subscribe({ post -> post.picture?.let { ImageLoader.getInstance(this).displayImage(it, image) } ?: finish() }, { finish() })
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
