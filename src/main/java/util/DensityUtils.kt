/*
 * dp2px rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives 5.
 */
package util

import android.content.Context

object DensityUtils {
    fun dp2px(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
}
