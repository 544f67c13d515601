/*
 * Settings-style fragment on R.layout.fragment_mine with four menu rows, each opening another
 * activity. The binding comes from a lazy delegate, as in HomeFragment. Click listeners are
 * attached in initData, and initView is left empty. The privacy-policy and user-agreement rows
 * share PrivacyActivity and differ only by the first argument they pass.
 */
package com.norravex.xiaomaer.fragment;

import viewbinding.ViewBindingProperty;
import viewbinding.ViewBindings;

import databinding.FragmentMineBinding;

import android.view.View;

import com.norravex.common.activity.AboutActivity;
import com.norravex.common.activity.PrivacyActivity;
import com.norravex.xiaomaer.R;
import com.norravex.xiaomaer.activity.IndividuationActivity;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import base.BaseFragment;

public final class MineFragment extends BaseFragment {

    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] bindingProperties =
            new KProperty[]{Reflection.property1(new PropertyReference1Impl(MineFragment.class, "binding", "getBinding()Lcom/norravex/xiaomaer/databinding/FragmentMineBinding;", 0))};

    /**
     * Delegate that binds through MineFragment$BindFunction; getBinding reads it with the property
     * at index 0 of bindingProperties.
     */
    public final ViewBindingProperty binding = ViewBindings.viewBinding(this, MineFragment$BindFunction.INSTANCE);

    // 获取界面绑定对象
    public final FragmentMineBinding getBinding() {
        return (FragmentMineBinding) binding.getValue(this, bindingProperties[0]);
    }

    public MineFragment() {
        super(R.layout.fragment_mine);
    }
    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        // The rows are wired in initData rather than initView, so the binding must already be
        // available when initData runs.
        getBinding().privacyPolicyItem.setOnClickListener(this::onPrivacyPolicyClick);

        getBinding().userAgreementItem.setOnClickListener(this::onUserAgreementClick);

        getBinding().aboutItem.setOnClickListener(this::onAboutClick);

        getBinding().individuationItem.setOnClickListener(this::onIndividuationClick);
    }

    /**
     * 隐私协议
     */
    private void onPrivacyPolicyClick(View view) {
        // The privacy-policy row passes 1, and the user-agreement row below passes 0.
        PrivacyActivity.Companion.start(1, requireActivity());
    }

    private void onUserAgreementClick(View view) {
        PrivacyActivity.Companion.start(0, requireActivity());
    }
    /**
     * 个性化
     */
    private void onIndividuationClick(View view) {
            // Unlike PrivacyActivity.start, this start takes no context argument.
            IndividuationActivity.Companion.start();
    }
    /**
     * 关于
     */
    private void onAboutClick(View view) {
        AboutActivity.Companion.start();
    }

}
