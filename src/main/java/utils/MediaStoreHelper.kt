package utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.IntentCompat

/** Where the app keeps the photos it saves, and finding one again by name. */
object MediaStoreHelper {
    @JvmStatic
    fun getRelativePath(): String = Environment.DIRECTORY_PICTURES

    /** The shared image with [displayName], or null. */
    @JvmStatic
    fun findImageUri(resolver: ContentResolver, displayName: String): Uri? =
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf(displayName), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) else null
        }
}

/** Typed reads of the photo screens' intent extras. */
object IntentExtras {
    @JvmStatic
    fun getPhotoUri(intent: Intent): Uri? = IntentCompat.getParcelableExtra(intent, "arg_photo_uri", Uri::class.java)
}
