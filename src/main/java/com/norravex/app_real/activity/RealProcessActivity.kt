/*
 * Runs a swipeable onboarding pager that ends by opening a payment web page, and preloads native
 * ads in the background. A touch filter in dispatchTouchEvent records whether the latest move went
 * left. The page callback reads that flag so that dragging left on the page at index 2 leaves
 * onboarding. The skip button, the next button on the last page and that swipe all go through
 * openPayPage, which records the order entrance, picks a URL by strategy flag and finishes the
 * activity.
 */
package com.norravex.app_real.activity

import adapter.ProcessPagerAdapter
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.norravex.app_real.R
import com.norravex.common.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import data.ProcessPages
import databinding.ActivityProcessBinding
import tracker.EventTracker
import tracking.TrackPage
import util.MmkvStore
import util.DensityUtils
import java.util.ArrayList

class RealProcessActivity : BaseActivity() {

    // Inflated and set as the content view on first access
    private val binding by lazy {
        ActivityProcessBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var startTime = System.currentTimeMillis()

    /**
     * X of the latest ACTION_DOWN; each move is measured against it.
     */
    private var startX = 0.0f
    /**
     * Reset on every dispatched event and set only by ACTION_MOVE, so it is true only while the
     * most recent event was a leftward or zero move. For example, down at x=500 and then a move to
     * 480 gives 480-500=-20 <= 0, so it is true; the following ACTION_UP clears it.
     */
    private var swipeLeft = false

    companion object {
        fun start() {
            ActivityUtils.startActivity(RealProcessActivity::class.java)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        swipeLeft = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                swipeLeft = ev.x - startX <= 0
            }
        }
        // Detection only observes the event; it always passes it on, so the pager still receives
        // every touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        val adapter = ProcessPagerAdapter(this, ProcessPages.getPageList())
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Starts on the first page without animation; offscreenPageLimit 1 keeps each neighbouring
        // page built.
        binding.viewPager.setCurrentItem(0, false)
        binding.viewPager.offscreenPageLimit = 1
        //埋点
        EventTracker.trackPageView(resources.getString(R.string.new_process_activity_first))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Any index above 1 is treated as the last page: the button reads done and the
                // third-page view is tracked.
                when (position) {
                    0 -> {
                        binding.nextText.text = resources.getString(R.string.process_next)
                        EventTracker.trackPageView(resources.getString(R.string.new_process_activity_first))
                    }
                    1 -> {
                        binding.nextText.text = resources.getString(R.string.process_next)
                        EventTracker.trackPageView(resources.getString(R.string.new_process_activity_second))
                    }
                    else -> {
                        binding.nextText.text = resources.getString(R.string.process_done)
                        EventTracker.trackPageView(resources.getString(R.string.new_process_activity_third))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The pager cannot scroll past index 2, so a leftward drag that starts there
                // counts as continuing past the end. SCROLL_STATE_DRAGGING fires while the move
                // events are arriving, so swipeLeft still holds that drag's direction.
                if (binding.viewPager.currentItem == 2 && swipeLeft) {
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        openPayPage()
                    }
                }
            }
        })
        binding.skipButton.setOnClickListener {
            //埋点
            openPayPage()
            // finish() inside openPayPage only schedules teardown, so the pager's current item can
            // still be read here to label the click.
            val position = binding.viewPager.currentItem
            when (position) {
                0 -> {
                    EventTracker.trackClick("新人引导页第一页", "跳过")
                }
                1 -> {
                    EventTracker.trackClick("新人引导页第二页", "跳过")
                }
                else -> {
                    EventTracker.trackClick("新人引导页第三页", "跳过")
                }
            }
        }
        binding.nextButton.setOnClickListener {
            val position = binding.viewPager.currentItem
            when (position) {
                0 -> {
                    EventTracker.trackClick("新人引导页第一页", "下一步")
                    binding.viewPager.setCurrentItem(1, true)
                }
                1 -> {
                    EventTracker.trackClick("新人引导页第二页", "下一步")
                    binding.viewPager.setCurrentItem(2, true)
                }
                else -> {
                    // On the last page, next acts like skip and leaves onboarding.
                    EventTracker.trackClick("新人引导页第三页", "下一步")
                    openPayPage()
                }
            }
        }
        loadNativeAd()
    }

    override fun initData() {
    }

    private fun openPayPage() {
        // Stored before the pay page starts, so it is already saved when that page opens.
        MmkvStore.get().putString("tracker_order_entrance", TrackPage.NEW_PEOPLE_PROCESS.value)
        // The isStrategyA flag chooses between the two stored pay URLs.
        if (MmkvStore.get().getBoolean("isStrategyA")) {
            PayWebViewActivity.start(MmkvStore.get().getString("isPayUrlA"))
        } else {
            PayWebViewActivity.start(MmkvStore.get().getString("isPayUrlB"))
        }
        // Removes onboarding from the back stack, so pressing back on the pay page does not return
        // here.
        finish()
    }

    /**
     * 加载信息流，消息流
     */
    private fun loadNativeAd() {
        // Full-width, 13dp-tall logo area centred in its frame, applied through the GDT option.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(this.applicationContext, 13f), Gravity.CENTER
        )
        //构建广点通 native个性化模板参数，若无特殊要求可不传
        val gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params)

        //构建百度native个性化模板参数，若无特殊要求可不传
        //GMAdSlotNative.Builder()在渲染方式上与GMAdSlotNativeExpressAd.Builder()有差异，需要创建者自行设置
        val baiduOption = GMAdOptionUtil.getGMAdSlotBaiduOption().build()

        // ToutiaoAdmobAdapter & AdmobAdapter & MintegralAdapter & AdxAdapter参数，若无特殊要求可不传
        val admobOption = GMAdOptionUtil.getAdmobNativeAdOptions()

        // One native slot requesting 3 ads with bid notification, images sized to the screen width
        // in pixels by 340.
        val adSlot =
            GMAdSlotNative.Builder().setGMAdSlotBaiduOption(baiduOption).setGMAdSlotGDTOption(
                gdtOption.build()
            ).setAdmobNativeAdOptions(
                admobOption
            ).setAdStyleType(1)
                .setImageAdSize(DensityUtils.getScreenWidth(this.applicationContext).toInt(), 340)
                .setAdCount(3).setBidNotify(true).build()
        val adUnitIds = ArrayList<String>()
        adUnitIds.add("YOUR_AD_UNIT_ID")
        // A single preload request pairs that slot with the unit id list.
        val preloadRequestInfo = GMPreloadRequestInfo(adSlot, adUnitIds)
        val list = ArrayList<GMPreloadRequestInfo>()
        list.add(preloadRequestInfo)

        // Preloads in the background; nothing in this activity shows the loaded ads.
        GMMediationAdSdk.preload(
            this, list, 2, 2
        )
    }
}
