/*
 * Stand-in for Fast Android Networking's ANImageView, which no registry here serves; written from
 * the call ImageUrlFragment makes. setImageUrl downloads the image off the main thread with
 * HttpURLConnection, decodes it with BitmapFactory and shows it on the main thread.
 */
package com.androidnetworking.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

class ANImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    fun setImageUrl(url: String) {
        thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) post { setImageBitmap(bitmap) }
        }
    }
}
