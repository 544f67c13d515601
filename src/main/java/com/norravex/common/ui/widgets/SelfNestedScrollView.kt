/*
 * Each scroll change reposts one shared stop Runnable, so only the last change's timer fires; e.g.
 * changes at 0, 100 and 150 ms give one onScrollStop near 350 ms.
 */
package com.norravex.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** Calls onScrolling while it scrolls, and onScrollStop once no scroll has come for 200 ms. */
class SelfNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    interface OnScrollCallBack {
        fun onScrollStop()

        fun onScrolling()
    }

    private var callBack: OnScrollCallBack? = null
    private val stop = Runnable { callBack?.onScrollStop() }

    fun setOnScrollCallBack(callBack: OnScrollCallBack) {
        // Only one callback is kept; setting another replaces it.
        this.callBack = callBack
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        callBack?.onScrolling()
        removeCallbacks(stop)
        postDelayed(stop, 200)
    }
}
