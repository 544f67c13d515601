/*
 * Shows a waiting screen while a photo is generated, then passes the result bitmap to
 * RealResultActivity and closes. Callers launch it through start; readIntentAndInit reads the
 * extras, starts the loading animation, creates the reward ad manager and subscribes to the view
 * model's results. When the reward action fires, startGeneration reports a page view, then either
 * loads a reward ad for non-VIP users, whose callbacks trigger generation, or generates at once
 * for VIP users. Each observed result or error finishes the activity.
 */
package com.norravex.app_real.activity

import admanager.RewardVideoAdManager

import util.BitmapConverter
import util.MmkvStore
import util.ToastHelper

import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater

import androidx.activity.viewModels

import com.norravex.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import databinding.LayoutRealGeneratePictureWaitingBinding

import adlistener.RewardAdListener

import stats.PageEventReporter

import viewmodel.RealPhotoGenerateViewModel

class RealPhotoGeneratingActivity : BaseActivity() {
    // Inflated through the binding's static inflate method, then used as the content view
    private val binding by lazy {
        val viewBinding = LayoutRealGeneratePictureWaitingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutRealGeneratePictureWaitingBinding
        // The content view is only set on first access to binding, which readIntentAndInit makes
        // when it starts the loading view.
        setContentView(viewBinding.root)
        viewBinding
    }
    /**
     * Starts at 3, the same default readIntentAndInit uses when the extra is absent.
     */
    private var enterType = 3
    private var filePath: String? = ""
    private var templateUrl: String? = ""
    private var lastActionTime = System.currentTimeMillis()

    private val viewModel: RealPhotoGenerateViewModel by viewModels()

    /**
     * Stays -1 until startGeneration records the requested type.
     */
    private var generateType = -1

    var adHelper: RewardVideoAdManager? = null

    companion object {
        fun start(filePath: String, enterType: Int, templateUrl: String? = null) {
            val intent = Intent(Utils.getApp(), RealPhotoGeneratingActivity::class.java)
            intent.putExtra("filePath", filePath)
            intent.putExtra("enterType", enterType)
            // A null template is stored as an empty string, so the extra read back is "" rather
            // than null.
            intent.putExtra("templateUrl", templateUrl ?: "")
            ActivityUtils.startActivity(intent)
        }
    }

    override fun readIntentAndInit() {
        enterType = intent.getIntExtra("enterType", 3)
        filePath = intent.getStringExtra("filePath")
        templateUrl = intent.getStringExtra("templateUrl")
        binding.loadingView.startLoading()
        initAdHelper()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.errorMessage().observe(this) {
            ToastHelper.show(it)
            finish()
        }
        viewModel.changeBackgroundResult().observe(this) {
            showResultFromFile(it.image)
        }
        viewModel.cartoonFaceResult().observe(this) {
            showResultFromFile(it.image!!)
        }
        viewModel.resultBitmap().observe(this) { showResult(it) }
    }

    private fun initAdHelper() {
        adHelper = RewardVideoAdManager(this, true, object : RewardAdListener {

            // Generation after an ad uses enterType, not the type passed to startGeneration.
            override fun onAdClose() {
                viewModel.generate(filePath!!, enterType, templateUrl)
            }

            override fun onRewardVerify() {
                viewModel.generate(filePath!!, enterType, templateUrl)
            }

            override fun onAdShow() {

            }

        })
    }

    private fun showResultFromFile(path: String) {
        // If the file cannot be decoded to a bitmap, no result screen opens, but the activity
        // still finishes.
        BitmapConverter.toBitmap(path)?.let {
            RealResultActivity.start(it, enterType)
        }
        finish()
    }

    private fun showResult(bitmap: Bitmap) {
        RealResultActivity.start(bitmap, enterType)
        finish()
    }

    /**
     * Only enterType 3 and 4 start generation; any other value does nothing.
     */
    override fun onRewardClicked() {
        when (enterType) {
            // background replacement
            3 -> {
                startGeneration("YOUR_REWARD_AD_POSITION_ID", "真页面通用激励视频", 3)
            }

            // cartoon face
            4 -> {
                startGeneration("YOUR_REWARD_AD_POSITION_ID", "真页面通用激励视频", 4)
            }
        }
    }

    fun startGeneration(posId: String, posName: String, type: Int) {
        lastActionTime = System.currentTimeMillis()
        when (type) {
            3 -> {
                // Keeps the text after the first slash, so "bg/sky.png" gives "sky.png"; with no
                // slash indexOf returns -1, so the whole string is kept.
                val templateName = templateUrl?.let { it.substring(it.indexOf("/") + 1) }
                PageEventReporter.reportPageViewWithTemplate("替换背景照片生成页", templateName)
            }

            4 -> {
                PageEventReporter.reportPageView("漫画脸照片生成页")
            }
        }
        generateType = type
        val isVip = MmkvStore.get().getBoolean("is_vip")
        if (!isVip) {
            val oaidOrImei = MmkvStore.get().getString("oaIdOrImei")
            // Recreates the ad manager if it has been cleared, so loadAd has a target.
            adHelper ?: initAdHelper()
            adHelper?.loadAd(oaidOrImei, posId, posName, 1)
        } else {
            viewModel.generate(filePath!!, type, templateUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.loadingView.stopLoading()
        // Releases the ad manager together with the screen.
        adHelper?.destroy()
    }
}
