/*
 * Wraps FragmentHomeBinding.bind as a one-argument Kotlin function object, so HomeFragment's
 * binding delegate can turn the fragment's root View into its typed binding; INSTANCE is the one
 * shared, stateless copy.
 */
package com.norravex.xiaomaer.fragment;

import databinding.FragmentHomeBinding;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// FragmentHomeBinding::bind 的函数引用
public final class HomeFragment$BindFunction extends FunctionReferenceImpl implements Function1 {
    public static final HomeFragment$BindFunction INSTANCE = new HomeFragment$BindFunction();
    public HomeFragment$BindFunction() {
        // Arity 1, owner class, name and JVM signature describe the referenced bind method to
        // Kotlin reflection.
        super(1, FragmentHomeBinding.class, "bind", "bind(Landroid/view/View;)Lcom/norravex/xiaomaer/databinding/FragmentHomeBinding;", 0);
    }
    @Override
    public final Object invoke(Object view) {
        // A null view fails here with Kotlin's null-parameter exception before the cast.
        Intrinsics.checkNotNullParameter(view, "p0");
        return FragmentHomeBinding.bind((View) view);
    }
}
