/*
 * Decodes an image file at full size into a Bitmap through BitmapFactory.
 */
package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapConverter {
    /** Null when the file is missing or is not an image. */
    fun toBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
