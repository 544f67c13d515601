/*
 * Runs the home screen: initView sets up both ad managers and a looping video preview per tile,
 * then routes each tile click to startRewardVideo with a feature code. That code is stored in
 * selectedItem, and launchSelectedFeature opens the matching screen, either at once for a VIP user
 * or when the reward ad closes for anyone else. A pay entry banner follows PayEntryConfig, slides
 * out while the page scrolls and slides back when scrolling stops. Interstitials are tried on
 * resume or unhide, gated by lastAdTime and a per-day shown count kept in MmkvStore.
 */
package com.norravex.app_real.home;

import admanager.InterstitialAdManager;
import admanager.RewardVideoAdManager;

import adlistener.InterstitialAdListener;
import adlistener.RewardAdListener;

import analytics.LoadingTracker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import base.BaseFragment;

import com.norravex.app_real.R;
import com.norravex.app_real.activity.PayWebViewActivity;
import com.norravex.app_real.activity.RealAiPaintingActivity;
import com.norravex.app_real.activity.RealCameraActivity;
import com.norravex.app_real.activity.RealTempleListActivity;
import com.norravex.common.CommonApplication;
import com.norravex.common.ui.widgets.SelfNestedScrollView;
import com.blankj.utilcode.util.TimeUtils;

import databinding.FragmentRealHomeBinding;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import tracking.TrackPage;

import util.MmkvStore;
import util.PayEntryConfig;

import viewbinding.ViewBindingProperty;
import viewbinding.ViewBindings;

public final class RealHomeFragment extends BaseFragment {
    /**
     * Holds the KProperty for binding as its only entry; getBinding passes entry 0 to the
     * delegate's getValue.
     */
    public static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(RealHomeFragment.class, "binding", "getBinding()Lcom/norravex/app_real/databinding/FragmentRealHomeBinding;", 0))};
    /**
     * Starts at 0, so the 5000 ms gap in showInterstitialIfEligible is met on the first check: now
     * minus 0 is far above 5000.
     */
    public long lastAdTime;
    public final ViewBindingProperty binding = ViewBindings.viewBinding(this, BindingFactory.INSTANCE);
    public RewardVideoAdManager rewardAdManager;
    /**
     * -1 means no feature chosen yet; launchSelectedFeature falls to its default case and does
     * nothing for it.
     */
    public int selectedItem = -1;

    public RealHomeFragment() {
        super(R.layout.fragment_real_home);
    }

    @Override
    public void initView() {
        // rewardAdManager is created before any tile listener exists, and interstitialAdManager
        // must exist before showInterstitialIfEligible runs, because that method uses it without a
        // null check.
        initRewardAd();
        initInterstitialAd();
        setupVideoPreview(getBinding().videoBanner, getBinding().ivBanner, R.raw.home_banner);
        setupVideoPreview(getBinding().videoItemZero, getBinding().ivItemZero, R.raw.home_item_zero);
        setupVideoPreview(getBinding().videoItemOne, getBinding().ivItemOne, R.raw.home_item_one);
        setupVideoPreview(getBinding().videoItemTwo, getBinding().ivItemTwo, R.raw.home_item_two);
        setupVideoPreview(getBinding().videoItemThree, getBinding().ivItemThree, R.raw.home_item_three);
        setupVideoPreview(getBinding().videoItemFour, getBinding().ivItemFour, R.raw.home_item_four);
        setupVideoPreview(getBinding().videoItemFive, getBinding().ivItemFive, R.raw.home_item_five);
        // Feature codes match the tracker calls in startRewardVideo: 1 time camera, 2 face swap, 3
        // replace background, 4 cartoon face, 5 hairstyle, 6 AI painting. Two tiles share code 1,
        // and code 3 passes a different position name from the rest.
        getBinding().layoutTimeCamera.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "真页面通用激励视频", 1));
        getBinding().layoutHairstyle.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "真页面通用激励视频", 5));
        getBinding().layoutFaceSwap.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "真页面通用激励视频", 2));
        getBinding().layoutTimeCameraItem.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "真页面通用激励视频", 1));
        getBinding().layoutCartoonFace.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "真页面通用激励视频", 4));
        getBinding().layoutReplaceBackground.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "假页面通用激励视频", 3));
        getBinding().layoutAiPainting.setOnClickListener(view -> startRewardVideo("REWARD_AD_SLOT_ID", "真页面通用激励视频", 6));
        // When hidden, the banner is set GONE and neither its click listener nor the scroll
        // callback is installed.
        if (PayEntryConfig.Companion.isHidden()) {
            getBinding().payEntry.setVisibility(View.GONE);
        } else {
            getBinding().payEntry.setVisibility(View.VISIBLE);
            getBinding().payEntry.setOnClickListener(view -> {
                // Records the main page as the order entrance before the pay page opens.
                MmkvStore.get().putString("tracker_order_entrance", TrackPage.MAIN.getValue());
                String url;
                // The stored strategy flag picks pay URL A or B.
                if (MmkvStore.get().getBoolean("isStrategyA")) {
                    url = MmkvStore.get().getString("isPayUrlA");
                } else {
                    url = MmkvStore.get().getString("isPayUrlB");
                }
                PayWebViewActivity.Companion.start(url, null);
            });
            // Scrolling sets the banner INVISIBLE rather than GONE, so onScrollStop can tell a
            // banner hidden by scrolling from one hidden by configuration; a GONE banner is never
            // brought back here.
            getBinding().scrollView.setOnScrollCallBack(new SelfNestedScrollView.OnScrollCallBack() {
                @Override
                public void onScrollStop() {
                    // Rechecked on each callback because the configuration can turn hidden after
                    // this listener was installed.
                    if (PayEntryConfig.Companion.isHidden()) {
                        return;
                    }
                    if (getBinding().payEntry.getVisibility() == View.INVISIBLE) {
                        playBannerAnimation(com.norravex.common.R.anim.ainm_bottom_in);
                        getBinding().payEntry.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onScrolling() {
                    if (PayEntryConfig.Companion.isHidden()) {
                        return;
                    }
                    if (getBinding().payEntry.getVisibility() == View.VISIBLE) {
                        playBannerAnimation(com.norravex.common.R.anim.ainm_bottom_out);
                        getBinding().payEntry.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        // After 300 ms the page scrolls back to the top, once the layout and previews have been
        // set up.
        new Handler().postDelayed(() -> getBinding().scrollView.smoothScrollTo(0, 0), 300L);
    }

    public final FragmentRealHomeBinding getBinding() {
        return (FragmentRealHomeBinding) binding.getValue(this, bindingProperties[0]);
    }

    /**
     * Codes 1, 2, 4 and 5 open RealCameraActivity with that same code, 3 opens the template list
     * and 6 opens AI painting. selectedItem is left as it is, so a later ad close opens the same
     * feature again.
     */
    public final void launchSelectedFeature() {
        switch (selectedItem) {
            case 1:
                RealCameraActivity.Companion.start(1, null);
                return;
            case 2:
                RealCameraActivity.Companion.start(2, null);
                return;
            case 3:
                RealTempleListActivity.Companion.start();
                return;
            case 4:
                RealCameraActivity.Companion.start(4, null);
                return;
            case 5:
                RealCameraActivity.Companion.start(5, null);
                return;
            case 6:
                RealAiPaintingActivity.Companion.start();
                return;
            default:
                return;
        }
    }

    public final void initInterstitialAd() {
        // Failure and close both stamp lastAdTime, which starts the 5000 ms gap; only a shown ad
        // adds to the daily count.
        interstitialAdManager = new InterstitialAdManager(requireActivity(), new InterstitialAdListener() {
            @Override
            public void onAdFailed() {
                lastAdTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClose() {
                lastAdTime = System.currentTimeMillis();
            }

            @Override
            public void onAdShow() {
                // The shown-count is kept per day and reset when the date changes
                String day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                // If the stored day is not today, the day is replaced and the count reset. For
                // example, a count of 3 from yesterday becomes 0, then 1 after the increment
                // below.
                if (!day.equals(MmkvStore.get().getString("home_ad_day", ""))) {
                    MmkvStore.get().putString("home_ad_day", day);
                    MmkvStore.get().putInt("home_ad_count", 0);
                }
                // Reads the current count and writes it back plus one.
                MmkvStore.get().putInt("home_ad_count", MmkvStore.get().getInt("home_ad_count", 0) + 1);
            }
        });
    }

    /**
     * Starts at creation time and is restamped whenever a reward ad is requested or an
     * interstitial load is started.
     */
    public long lastClickTime = System.currentTimeMillis();
    /**
     * Set by initInterstitialAd and used without a null check in showInterstitialIfEligible.
     */
    public InterstitialAdManager interstitialAdManager;

    /**
     * hidden is false when the fragment becomes shown again. Here a missing "is_not_new_people" counts
     * as true, while onResume treats it as false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (MmkvStore.get().getBoolean("is_not_new_people", true)) {
                showInterstitialIfEligible();
            }
        }
    }

    /**
     * Loads an interstitial only when all of these hold: the flag is set, at least 5000 ms have
     * passed since the last ad closed or failed, fewer than 3 ads were shown today, and the user
     * is not VIP. For example, two shown today gives count 2 < 3, so one more is allowed. A count
     * stored on an earlier day is no count for today.
     */
    public final void showInterstitialIfEligible() {
        // The flag must be true for any load to happen; a missing key reads as false here.
        if (MmkvStore.get().getBoolean("not_show_interstitial_flag")) {
            if (System.currentTimeMillis() - this.lastAdTime >= 5000) {
                String day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
                if (MmkvStore.get().getInt("home_ad_count", 0) < 3 || !day.equals(MmkvStore.get().getString("home_ad_day", ""))) {
                    if (!MmkvStore.get().getBoolean("is_vip")) {
                        // Stamped just before the load request, the same way startRewardVideo
                        // stamps it.
                        this.lastClickTime = System.currentTimeMillis();
                        interstitialAdManager.loadAd(MmkvStore.get().getString("oaIdOrImei"), "INTERSTITIAL_AD_SLOT_ID", "首页插屏");
                    }
                }
            }
        }
    }

    /**
     * Shows the video's frame as a cover image, then loops the video and hides the cover once
     * rendering starts. Any failure is rethrown unchecked and ends initView.
     */
    public final void setupVideoPreview(VideoView videoView, ImageView imageView, int rawResId) {
        try {
            Uri uri = Uri.parse("android.resource://" + requireActivity().getPackageName() + "/" + rawResId);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Uses the application context, so the retriever does not hold onto the activity.
            mediaMetadataRetriever.setDataSource(CommonApplication.Companion.getContext(), uri);
            // With no time given, a representative frame is taken; it may be null, and
            // setImageBitmap then shows nothing.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            // Released once the cover frame is taken, so it is not kept open during playback.
            mediaMetadataRetriever.release();
            if (videoView != null) {
                videoView.setVideoURI(uri);
            }
            if (videoView != null) {
                // Playback and looping begin only after the player is prepared; the cover stays
                // until the first frame renders.
                videoView.setOnPreparedListener(mediaPlayer -> {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    mediaPlayer.setOnInfoListener((player, what, extra) -> {
                        // The first frame is shown, drop the cover image
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            if (videoView != null) {
                                videoView.setBackgroundColor(Color.TRANSPARENT);
                            }
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                        // Returning true marks every info event as handled, not just rendering
                        // start.
                        return true;
                    });
                });
            }
            if (videoView != null) {
                videoView.start();
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped; the throw keyword only lets this compile
            // as a statement that ends the method.
            throw sneakyThrow(thrown);
        }
    }

    public final void initRewardAd() {
        // A failed ad just removes the loading state, while a closed ad also opens the feature
        // chosen in selectedItem.
        rewardAdManager = new RewardVideoAdManager(requireActivity(), false, new RewardAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed() {
                dismissLoading();
            }

            @Override
            public void onAdClose() {
                dismissLoading();
                launchSelectedFeature();
            }
        });
    }

    public final void startRewardVideo(String posId, String posName, int featureCode) {
        lastClickTime = System.currentTimeMillis();
        // A code outside 1 to 6 skips tracking but is still stored in selectedItem, where
        // launchSelectedFeature ignores it.
        switch (featureCode) {
            case 1:
                LoadingTracker.trackTimeCamera("时光相机加载动画");
                break;
            case 2:
                LoadingTracker.trackFaceSwap("AI换脸加载动画");
                break;
            case 3:
                LoadingTracker.trackReplaceBackground("替换背景加载动画", null);
                break;
            case 4:
                LoadingTracker.trackCartoonFace("漫画脸加载动画");
                break;
            case 5:
                LoadingTracker.trackHairstyle("发型设计加载动画");
                break;
            case 6:
                LoadingTracker.trackAiPainting("AI作画加载动画");
                break;
        }
        // Must be stored before the ad is requested, because onAdClose reads it to decide which
        // screen to open.
        selectedItem = featureCode;
        // A VIP user skips the reward ad and goes straight to the feature.
        if (!MmkvStore.get().getBoolean("is_vip")) {
            showLoading();
            if (rewardAdManager != null) {
                rewardAdManager.loadAd(MmkvStore.get().getString("oaIdOrImei"), posId, posName, 1);
            }
        } else {
            launchSelectedFeature();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reward ad manager is destroyed here.
        if (rewardAdManager != null) {
            rewardAdManager.destroy();
        }
    }

    public final void playBannerAnimation(int animResId) {
        // getContext() is the fragment's current context; the animation starts on payEntry at the
        // current animation clock.
        Animation anim = AnimationUtils.loadAnimation(getContext(), animResId);
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        anim.setInterpolator(interpolator);
        anim.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        getBinding().payEntry.startAnimation(anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the banner in line with the configuration on each resume: VISIBLE becomes GONE
        // when hidden, and GONE becomes VISIBLE when shown. An INVISIBLE banner, hidden by
        // scrolling, is left alone in both cases.
        if (PayEntryConfig.Companion.isHidden()) {
            if (getBinding().payEntry.getVisibility() == View.VISIBLE) {
                getBinding().payEntry.setVisibility(View.GONE);
            }
        } else if (getBinding().payEntry.getVisibility() == View.GONE) {
            getBinding().payEntry.setVisibility(View.VISIBLE);
        }
        // isVisible is false for a hidden fragment, and onHiddenChanged covers that path instead.
        // Here a missing is_not_new_people flag means no interstitial.
        if (isVisible()) {
            if (MmkvStore.get().getBoolean("is_not_new_people", false)) {
                showInterstitialIfEligible();
            }
        }
    }

    /**
     * No data is loaded; all setup happens in initView.
     */
    @Override
    public void initData() {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the throwable leaves unchanged, even a
        // checked one. The caller lets T be inferred as RuntimeException, so it has nothing to
        // declare.
        throw (T) thrown;
    }

}
