/*
 * A progress bar from XML whose start and stop show it or set it GONE, so it takes no space.
 */
package com.norravex.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LoadingView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    fun startLoading() {
        visibility = VISIBLE
    }

    fun stopLoading() {
        visibility = GONE
    }
}
