package com.norravex.xiaomaer.fragment;

import databinding.FragmentHomeBinding;

import functions.Function1;

import android.view.View;

import jvminternal.FunctionReferenceImpl;
import jvminternal.Intrinsics;

// FragmentHomeBinding::bind 的函数引用
public final class HomeFragment$BindFunction extends FunctionReferenceImpl implements Function1<View, FragmentHomeBinding> {
    public static final HomeFragment$BindFunction INSTANCE = new HomeFragment$BindFunction();
    /**
     * Arity 1 and this JVM signature describe FragmentHomeBinding.bind(View), and they must match
     * that method.
     */
    public HomeFragment$BindFunction() {
        super(1, FragmentHomeBinding.class, "bind", "bind(Landroid/view/View;)Lcom/norravex/xiaomaer/databinding/FragmentHomeBinding;", 0);
    }
    @Override
    public final FragmentHomeBinding invoke(View view) {
        // Throws on a null view before bind is reached.
        Intrinsics.checkNotNullParameter(view, "p0");
        return FragmentHomeBinding.bind(view);
    }
}
