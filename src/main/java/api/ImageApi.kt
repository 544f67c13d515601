/*
 * Each effect reads its input into memory and calls request, which posts to the base URL plus the
 * effect name and turns the reply into a cache file or an error, all on the calling thread.
 */
package api

import com.norravex.common.CommonApplication
import com.norravex.common.R
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The image-processing server, at the image_api_url setting. A request uploads its images, each
 * as a 4-byte length and its bytes; the image that comes back is kept in a file, whose path goes
 * to onSuccess. A failure's message goes to onError.
 */
class ImageApi {
    object Generator {
        /**
         * readBytes runs before request's try, so an unreadable input file throws to the caller
         * instead of reaching onError.
         */
        fun blurToClear(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
            request("blur_to_clear", listOf(File(filePath).readBytes()), onSuccess, onError)

        fun photo3D(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
            request("photo_3d", listOf(File(filePath).readBytes()), onSuccess, onError)

        fun photoSketch(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
            request("sketch", listOf(File(filePath).readBytes()), onSuccess, onError)

        /**
         * The method name differs from the effect it asks the server for: colorize.
         */
        fun blackAndWhite(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
            request("colorize", listOf(File(filePath).readBytes()), onSuccess, onError)

        /** The template is an asset path such as "templates/sea.png". */
        fun changeBackground(filePath: String, templateUrl: String?, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
            // A null or empty template stops here with a fixed message; no request is made.
            val template = templateUrl.orEmpty().ifEmpty { return onError("没有选择模板") }
            // The template follows the photo as the second image; a missing asset throws here,
            // outside request's try.
            val templateImage = CommonApplication.context.assets.open(template).use { it.readBytes() }
            request("change_background", listOf(File(filePath).readBytes(), templateImage), onSuccess, onError)
        }

        fun cartoonFace(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
            request("cartoon_face", listOf(File(filePath).readBytes()), onSuccess, onError)

        private fun request(effect: String, images: List<ByteArray>, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
            val context = CommonApplication.context
            try {
                val connection = URL(context.getString(R.string.image_api_url) + effect).openConnection() as HttpURLConnection
                connection.doOutput = true
                DataOutputStream(connection.outputStream).use { out ->
                    images.forEach {
                        out.writeInt(it.size)
                        out.write(it)
                    }
                }
                // Any status but 200 passes the server's error body, or a fixed message if it has
                // none, to onError.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return onError(connection.errorStream?.use { it.reader().readText() } ?: "生成失败")
                }
                // nanoTime keeps results of one effect apart in the cache directory.
                val result = File(context.cacheDir, "${effect}_${System.nanoTime()}.png")
                connection.inputStream.use { input -> result.outputStream().use { input.copyTo(it) } }
                onSuccess(result.path)
            } catch (e: IOException) {
                onError("生成失败: ${e.message}")
            }
        }
    }
}
