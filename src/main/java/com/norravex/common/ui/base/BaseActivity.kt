/*
 * onCreate runs readIntentAndInit, initView and initData in that order, so views can use what the
 * intent gave; every hook defaults to empty.
 */
package com.norravex.common.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norravex.common.R

/**
 * A screen that reads its intent, then builds its views and data. A waiting layout's reward
 * button, once shown, calls onRewardClicked.
 */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentAndInit()
        initView()
        initData()
        // Looked up after initView, and a layout without btn_reward simply gets no listener.
        findViewById<View>(R.id.btn_reward)?.setOnClickListener { onRewardClicked() }
    }

    open fun readIntentAndInit() {}

    open fun initView() {}

    open fun initData() {}

    open fun onRewardClicked() {}
}
