/*
 * Shows a short toast from the application context, so no activity is needed.
 */
package util

import android.widget.Toast
import com.norravex.common.CommonApplication

object ToastHelper {
    fun show(message: CharSequence?) = Toast.makeText(CommonApplication.context, message, Toast.LENGTH_SHORT).show()
}
