/*
 * onCreate stores the application in the companion's context before anything reads it; since
 * context is lateinit, reading it earlier throws.
 */
package com.norravex.common

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The application. It sets up what the screens read at once: blankj Utils and the context behind
 * the key-value store.
 */
class CommonApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
        Utils.init(this)
    }

    companion object {
        lateinit var context: Context
    }
}
