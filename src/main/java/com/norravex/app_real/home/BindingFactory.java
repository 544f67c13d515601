/*
 * A single shared function object that turns an inflated root view into a FragmentRealHomeBinding
 * through its static bind method. It takes the shape of a Kotlin function reference so it can be
 * passed wherever a one-argument Kotlin function is expected.
 */
package com.norravex.app_real.home;

import android.view.View;

import databinding.FragmentRealHomeBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final BindingFactory INSTANCE = new BindingFactory();

    public BindingFactory() {
        super(1, FragmentRealHomeBinding.class, "bind", "bind(Landroid/view/View;)Lcom/norravex/app_real/databinding/FragmentRealHomeBinding;", 0);
    }

    @Override
    public final Object invoke(Object view) {
        return FragmentRealHomeBinding.bind((View) view);
    }
}
