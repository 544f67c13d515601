/*
 * Wraps FragmentMineBinding.bind as a one-argument Kotlin function object, so MineFragment's
 * binding delegate can turn the root View into its typed binding; INSTANCE is the shared,
 * stateless copy.
 */
package com.norravex.xiaomaer.fragment;

import databinding.FragmentMineBinding;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// FragmentMineBinding::bind 的函数引用
public final class MineFragment$BindFunction extends FunctionReferenceImpl implements Function1 {
    public static final MineFragment$BindFunction INSTANCE = new MineFragment$BindFunction();
    public MineFragment$BindFunction() {
        // Arity 1, owner, name and JVM signature describe the referenced bind method to Kotlin
        // reflection.
        super(1, FragmentMineBinding.class, "bind", "bind(Landroid/view/View;)Lcom/norravex/xiaomaer/databinding/FragmentMineBinding;", 0);
    }
    @Override
    public final Object invoke(Object view) {
        // A null view fails here with Kotlin's null-parameter exception before the cast.
        Intrinsics.checkNotNullParameter(view, "p0");
        return FragmentMineBinding.bind((View) view);
    }
}
