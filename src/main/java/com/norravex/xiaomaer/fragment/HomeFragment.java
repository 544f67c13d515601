/*
 * Home screen fragment on R.layout.fragment_home that wires five effect buttons and holds a reward
 * video ad manager for its lifetime. The ad manager is built in initData and released in
 * onDestroy, while initView attaches the click handlers. Each click stores an EffectType code in
 * AppSession, starts CameraActivity and then reports an analytics event. The chosen effect reaches
 * the camera only through that shared session, since start takes no argument. The view binding is
 * read lazily through a delegate keyed by bindingProperties.
 */
package com.norravex.xiaomaer.fragment;

import viewbinding.ViewBindingProperty;
import viewbinding.ViewBindings;

import logging.AppLogger;

import report.EventReporter;

import android.view.View;

import com.norravex.xiaomaer.R;
import com.norravex.xiaomaer.activity.CameraActivity;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import base.BaseFragment;

import databinding.FragmentHomeBinding;

import admanager.RewardVideoAdManager;

import adlistener.RewardAdListener;

import effect.EffectType;

import session.AppSession;

/**
 * Function: 主页
 */
public final class HomeFragment extends BaseFragment {

    /**
     * The single entry is the property that getBinding hands to the binding delegate; index 0 there
     * must keep pointing at this "binding" reference.
     */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] bindingProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(HomeFragment.class, "binding", "getBinding()Lcom/norravex/xiaomaer/databinding/FragmentHomeBinding;", 0))
    };
    /**
     * Set by loadRewardAd and released in onDestroy; it stays null if loadRewardAd never ran,
     * which onDestroy checks for.
     */
    public RewardVideoAdManager adLoader;

    /**
     * Delegate that binds the fragment's view through HomeFragment$BindFunction; read it only
     * through getBinding.
     */
    public final ViewBindingProperty binding = ViewBindings.viewBinding(this, HomeFragment$BindFunction.INSTANCE);

    // 获取界面绑定对象
    public final FragmentHomeBinding getBinding() {
        // Each call goes back to the delegate with the "binding" property reference and casts the
        // result to FragmentHomeBinding.
        return (FragmentHomeBinding) binding.getValue(this, bindingProperties[0]);
    }

    public HomeFragment() {
        // The layout id goes to BaseFragment; this is the view the bind function later wraps.
        super(R.layout.fragment_home);
    }

    @Override
    public void initData() {
        // Only ad setup happens here; the button wiring is done in initView.
        loadRewardAd();
    }

    @Override
    public void initView() {
        // The two 3D buttons run identical handlers: PHOTO_3D_EFFECT_CODE plus the comic-face
        // report.
        getBinding().photo3dEffectButton.setOnClickListener(this::onPhoto3DEffectClick);
        getBinding().photo3dEffectAltButton.setOnClickListener(this::onPhoto3DEffectAltClick);
        getBinding().photoSketchButton.setOnClickListener(this::onPhotoSketchClick);
        getBinding().photoRepairButton.setOnClickListener(this::onPhotoRepairClick);
        getBinding().blurToClearButton.setOnClickListener(this::onBlurToClearClick);
    }

    /**
     * 加载广告
     */
    public final void loadRewardAd() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        adLoader = new RewardVideoAdManager(requireActivity(), false, new RewardAdListener() {
            @Override
            public void onAdShow() {
                // All three callbacks dismiss the loading indicator, so a shown, failed or closed
                // ad each end the loading state.
                dismissLoading();
                // 显示成功
                AppLogger.INSTANCE.debug("onShowSuccess");
            }

            @Override
            public void onAdFailed() {
                // 显示失败
                AppLogger.INSTANCE.debug("onShowFail");
                dismissLoading();
            }

            @Override
            public void onAdClose() {
                // 广告关闭
                AppLogger.INSTANCE.debug("onAdClose");
                dismissLoading();
            }
        });
    }

    /**
     * 3D漫画效果按钮点击事件
     */
    private void onPhoto3DEffectClick(View view) {
        // The effect code is stored before the camera starts, and the event report follows.
        openCameraWithEffect(EffectType.PHOTO_3D_EFFECT_CODE);
        EventReporter.reportComicFace("漫画脸照片加载动画");
    }

    /**
     * 3D漫画效果按钮点击事件替代按钮点击事件
     */
    private void onPhoto3DEffectAltClick(View view) {
        openCameraWithEffect(EffectType.PHOTO_3D_EFFECT_CODE);
        EventReporter.reportComicFace("漫画脸照片加载动画");
    }

    /**
     * 素描效果按钮点击事件
     */
    private void onPhotoSketchClick(View view) {
        openCameraWithEffect(EffectType.PHOTO_SKETCH_CODE);
        EventReporter.reportSketch("素描照片加载动画");
    }

    /**
     * 照片上色效果按钮点击事件
     */
    private void onPhotoRepairClick(View view) {
        openCameraWithEffect(EffectType.PHOTO_REPAIR_CODE);
        EventReporter.reportColorize("黑白照片上色加载动画");
    }

    /**
     * 模糊变清晰效果按钮点击事件
     */
    private void onBlurToClearClick(View view) {
        openCameraWithEffect(EffectType.PHOTO_BLUR_BECOMES_CLEAR);
        EventReporter.reportBlurToClear("模糊变清晰加载动画");
    }


    /**
     * 跳转到相机界面
     *
     * @param effectCode 特效代码
     */
    public final void openCameraWithEffect(EffectType effectCode) {
        // This must run before start, because CameraActivity.start takes no argument and the
        // effect travels only through AppSession.
        AppSession.INSTANCE.setEffectCode(effectCode.getCode());
        CameraActivity.Companion.start();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the ad manager is destroyed if loadRewardAd created it.
        super.onDestroy();
        // 释放广告实例
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
