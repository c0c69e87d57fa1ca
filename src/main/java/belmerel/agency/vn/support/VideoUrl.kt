/*
 * Holds three video addresses as compile-time constants; each names an mp4 object in one Firebase
 * Storage bucket, requested with alt=media and its own download token.
 */
package belmerel.agency.vn.support

class VideoUrl {
    companion object {
        const val FILM01: String = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/video01.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN_01"
        const val FILM02: String = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/video03.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN_03"
        const val LOCATION: String = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/video02.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN_02"
     }
}
