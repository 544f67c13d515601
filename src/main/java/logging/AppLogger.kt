/*
 * Debug and info lines go to Logcat under one fixed tag.
 */
package logging

import android.util.Log

object AppLogger {
    private const val TAG = "xiaomaer"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }
}
