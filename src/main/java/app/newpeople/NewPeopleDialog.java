/*
 * A dialog fragment for new users that plays a bundled video in a loop, shows a list of native
 * feed ads, and confirms by itself after a three-second countdown. onCreateView sets up the
 * window, then bindViews wires the buttons, starts the video and calls setupRecyclerView.
 * setupRecyclerView posts loadAdWhenConfigReady 500 ms later. That call runs loadNativeAd at once,
 * or later through configCallback once the SDK config arrives. The countdown runs only between
 * onResume and onPause, and either button cancels it. onDestroyView stops the video, drops the
 * pending post and unregisters the callback.
 */
package app.newpeople;

import logging.AppLogger;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravex.app_real.R;
import com.norravex.common.CommonApplication;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import feed.FeedAdAdapter;
import lombok.SneakyThrows;
import report.EventReporter;

public final class NewPeopleDialog extends DialogFragment {

   /**
    * Host callbacks: onConfirm comes from the try button or the end of the countdown, and cancel
    * comes from the cancel button.
    */
   public interface NewPeopleListener {
      void onConfirm();

      /**
       * cancel button
       */
      public void cancel();
   }

   /**
    * Must be non-null before a button is tapped or the countdown ends, because those paths call it
    * directly; the no-arg constructor leaves it null.
    */
   public NewPeopleListener listener;
   public TextView tryView;
   public ImageView coverImage;
   public VideoView videoView;
   public RecyclerView feedList;
   /**
    * This same list object is handed to FeedAdAdapter, and onAdLoaded refills it in place, so the
    * adapter sees new ads after notifyDataSetChanged; assigning a new list here would cut it off
    * from the adapter.
    */
   public List<GMNativeAd> nativeAds = new ArrayList<>();
   public FeedAdAdapter adapter;

   public GMUnifiedNativeAd nativeAd;
   /**
    * Start time of the current load, read in onAdLoaded to report the elapsed milliseconds.
    */
   public long loadStartTime;

   public final String tag = "NewPeopleDialog";

   /**
    * Runs on the main thread; its only posted work is the delayed config check, which
    * onDestroyView removes.
    */
   public final Handler handler = new Handler(Looper.getMainLooper());

   /**
    * The fragment manager recreates the dialog through this one, for example after rotation; the
    * host then sets the listener again.
    */
   public NewPeopleDialog() {
      this(null);
   }

   public NewPeopleDialog(NewPeopleListener onClickListener) {
      listener = onClickListener;
      loadStartTime = System.currentTimeMillis();
   }

   /**
    * 加载原生广告
    */
   public final void loadNativeAd() {
      //step2:创建广告请求参数AdSlot,具体参数含义参考文档
      nativeAd = new GMUnifiedNativeAd(CommonApplication.Companion.getContext(), "YOUR_FEED_AD_UNIT_ID");
      // Asks for one ad, with image width equal to the screen width in dp and height 340; the GDT
      // logo is 40x13 dp at the top right.
      GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
              .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
              .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(new FrameLayout.LayoutParams(UIUtils.dip2px(CommonApplication.Companion.getContext(), 40f), UIUtils.dip2px(CommonApplication.Companion.getContext(), 13f), Gravity.TOP | Gravity.RIGHT)).build())
              .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
              .setAdStyleType(1)
              .setImageAdSize((int) UIUtils.getScreenWidthDp(CommonApplication.Companion.getContext()), 340)
              .setAdCount(1)
              .build();
      // Reset after the slot is built, so the reported time covers only the load request.
      loadStartTime = System.currentTimeMillis();
      if (nativeAd != null) {
         nativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<? extends GMNativeAd> ads) {
               // An empty result returns early: nativeAds keeps its earlier ads and no load time
               // is reported.
               if (ads.isEmpty()) {
                  AppLogger.INSTANCE.debug("on FeedAdLoaded: ad is null!");
                  return;
               }
               for (GMNativeAd ad : ads) {
                  GMAdEcpmInfo showEcpm = ad.getShowEcpm();
                  if (showEcpm != null) {
                     AppLogger.INSTANCE.debug("adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName() + "   adNetworkRitId：" + showEcpm.getAdNetworkRitId() + "   preEcpm: " + showEcpm.getPreEcpm());
                  }
               }
               int adCount = ads.size();
               AppLogger.INSTANCE.info("onAdLoaded feed adCount=" + adCount);
               // Clear then addAll keeps the list the adapter holds; the notify is skipped if no
               // adapter exists yet.
               nativeAds.clear();
               nativeAds.addAll(ads);
               if (adapter != null) {
                  adapter.notifyDataSetChanged();
               }
               if (nativeAd != null) {
                  AppLogger.INSTANCE.debug("feed adLoadInfos: " + nativeAd.getAdLoadInfoList());
               }
               // For example, a callback 1,250 ms after loadStartTime reports 1250; the reset on
               // the next line makes any later callback measure from here.
               EventReporter.reportAdLoadTime("YOUR_FEED_AD_UNIT_ID", "新人福利弹窗信息流", (int) (System.currentTimeMillis() - loadStartTime));
               loadStartTime = System.currentTimeMillis();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
               // A failure is only logged; nativeAds and the adapter keep what they had, and no
               // retry is scheduled.
               AppLogger.INSTANCE.debug("load feed ad error : " + adError.code + ", " + adError.message);
               if (nativeAd != null) {
                  AppLogger.INSTANCE.debug("feed adLoadInfos: " + nativeAd.getAdLoadInfoList());
               }

            }
         });
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Window features must be requested before the content view is set, so this runs ahead of
      // inflating.
      configureWindow();
      View view = inflater.inflate(R.layout.dialog_real_new_people, container, false);
      bindViews(view);
      return view;
   }

   /**
    * 视频准备完成后循环播放
    */
   private void playLooped(MediaPlayer mediaPlayer) {
      // The cover image stays until the first video frame renders, then it is hidden and the video
      // background cleared; returning true marks the info event as handled.
      mediaPlayer.start();
      mediaPlayer.setLooping(true);
      mediaPlayer.setOnInfoListener((mp, what, extra) -> {
         if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
            if (videoView != null){
               videoView.setBackgroundColor(Color.TRANSPARENT);
            }
            if(coverImage != null){
               coverImage.setVisibility(View.GONE);
            }
         }
         return true;
      });

   }

   /**
    *  去除 window 背景和 title
    */
   public final void configureWindow() {
      // Centers the dialog, removes the title, blocks dismissal by an outside touch, and makes the
      // window background transparent so only the layout's own shape shows.
      Window window = getDialog().getWindow();
      WindowManager.LayoutParams wlp = window.getAttributes();
      wlp.gravity = Gravity.CENTER;
      getDialog().getWindow().setAttributes(wlp);
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().setCanceledOnTouchOutside(false);
      Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
   }

   public final void setupRecyclerView() {
      if (feedList != null) {
         feedList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
      }
      // The adapter is created even when the list view is missing, so onAdLoaded still has a
      // target to notify.
      adapter = new FeedAdAdapter(getActivity(), nativeAds);
      if (feedList != null) {
         feedList.setAdapter(adapter);
      }
      // If the view is destroyed before 500 ms pass, onDestroyView removes this post.
      handler.postDelayed(this::loadAdWhenConfigReady, 500L);
   }

   @SuppressLint("LongLogTag")
   public final GMSettingConfigCallback configCallback = () -> {
      AppLogger.INSTANCE.debug("load ad " + "在config 回调中加载广告");
      //config回调后加载广告
      loadNativeAd();
   };


   public final void loadAdWhenConfigReady() {
      // If the config is already loaded, the ad loads now; otherwise the load waits for
      // configCallback.
      if (GMMediationAdSdk.configLoadSuccess()) {
         AppLogger.INSTANCE.debug("load ad " + "当前config配置存在，直接加载广告");
         loadNativeAd();
      } else {
         AppLogger.INSTANCE.debug("load ad " + "当前config配置不存在，正在请求config配置....");
         //设置config加载回调
         GMMediationAdSdk.registerConfigCallback(configCallback);
      }
   }


   public final NewPeopleListener getListener() {
      return listener;
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = getDialog();
      if (dialog != null) {
         DisplayMetrics dm = new DisplayMetrics();
         if (getActivity() != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
               Display display = windowManager.getDefaultDisplay();
               if (display != null) {
                  display.getMetrics(dm);
               }
            }
         }
         // The width is 85% of the screen width and the height wraps the content; for example,
         // 1080 px gives (int) 918.0 = 918 px.
         dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (videoView != null) videoView.stopPlayback();
      // A load still waiting for the config is dropped with the view.
      handler.removeCallbacksAndMessages(null);
      GMMediationAdSdk.unregisterConfigCallback(configCallback);
   }

   @Override
   public void onResume() {
      super.onResume();
      // start() restarts the full three seconds on each resume, and the show event is reported on
      // every resume, not only the first.
      countdownTimer.start();
      EventReporter.INSTANCE.reportShow("展示新人时光相机弹窗");
   }

   @Override
   public void onPause() {
      super.onPause();
      // The countdown only runs while the dialog is in front; onResume starts it again.
      countdownTimer.cancel();
   }

   /**
    * An inner class so it can reach the dialog, its text view and the listener.
    */
   public final class AdCountdownTimer extends CountDownTimer {
      public AdCountdownTimer(long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
      }

      @Override
      public void onTick(long millisUntilFinished) {
         // Ticks are ignored once the dialog is gone or hidden.
         if (getDialog() == null || !getDialog().isShowing()) return;
         // Integer division rounds down, so +1 shows the seconds rounded up: 2,990 ms gives 2+1 =
         // "(3s)", and 990 ms gives "(1s)".
         String label = getResources().getString(R.string.dialog_real_new_people_try) + "(" + (millisUntilFinished / 1000 + 1L) + "s)";
         if (getTryView() != null) getTryView().setText(label);
      }

      @Override
      public void onFinish() {
         // Same guard as onTick. Then the label drops its seconds suffix, the host is told to
         // confirm, the dialog closes, and an auto-claim click is reported.
         if (getDialog() == null || !getDialog().isShowing()) return;
         if (getTryView() != null) getTryView().setText(getResources().getString(R.string.dialog_real_new_people_try));
         getListener().onConfirm();
         dismissAllowingStateLoss();
         EventReporter.INSTANCE.reportClick("展示新人时光相机弹窗", "倒计时自动领取");
      }
   }

   /**
    * 3000 ms in total with a tick every 1000 ms; onResume starts it, and onPause and the buttons
    * cancel it.
    */
   public final AdCountdownTimer countdownTimer = new AdCountdownTimer(3000L, 1000L);


   /**
    * Lombok's SneakyThrows lets a checked exception from the body propagate without a throws
    * clause.
    */
   @SneakyThrows
   public final void bindViews(View view) {
      tryView = view.findViewById(R.id.tv_try);
      if (tryView != null) {
         // Cancelling the timer keeps onFinish from calling onConfirm a second time after this
         // tap.
         tryView.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            listener.onConfirm();
            countdownTimer.cancel();
            EventReporter.INSTANCE.reportClick("展示新人时光相机弹窗", "立即体验");
         });
      }
      // Looked up without a null check, so the layout must contain tv_cancel.
      view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
         dismissAllowingStateLoss();
         listener.cancel();
         countdownTimer.cancel();
         EventReporter.INSTANCE.reportClick("展示新人时光相机弹窗", "拒绝福利");
      });
      coverImage = view.findViewById(R.id.iv_video);
      videoView = view.findViewById(R.id.videoView);
      feedList = view.findViewById(R.id.rv_feed_ad_list);
      // The list is set up before the video, so the 500 ms ad delay starts counting during the
      // view setup.
      setupRecyclerView();

      // A raw-resource URI for the bundled video, used by both the metadata retriever and the
      // VideoView.
      Uri uri = Uri.parse("android.resource://" + requireActivity().getPackageName() + "/" + R.raw.news);
      MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

      // 取视频首帧作为封面
      mediaMetadataRetriever.setDataSource(CommonApplication.Companion.getContext(),uri);
      Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
      if(coverImage != null){
         coverImage.setImageBitmap(bitmap);
      }
      // The retriever is released once the frame is taken; the bitmap is already set on the cover.
      mediaMetadataRetriever.release();
      if (videoView != null){
         videoView.setVideoURI(uri);
      }
      // The prepared listener hands the player to playLooped, which starts looping playback.
      if (videoView != null) videoView.setOnPreparedListener(this::playLooped);
      if (videoView != null)  videoView.start();
   }


   /**
    * Read by AdCountdownTimer to update the label.
    */
   public final TextView getTryView() {
      return tryView;
   }

}
