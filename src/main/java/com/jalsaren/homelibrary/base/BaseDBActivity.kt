/*
 * Base for screens that set their content through data binding and keep a ViewModel of type VM.
 */
package com.jalsaren.homelibrary.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

abstract class BaseDBActivity<DB: ViewDataBinding, VM: ViewModel> : BaseActivity(), IView, IViews {
    val binding by lazy { DataBindingUtil.setContentView<DB>(this, getLayoutId()) }
    lateinit var vm: VM

    override fun setBindingView() = true.also {
        binding.lifecycleOwner = this
        setStatusAndNavigationBar(this)
    }


    /**
     * Must run before vm is read, since reading an unset lateinit throws.
     */
    protected inline fun <reified T : VM> initVM() {
        vm = ViewModelProviders.of(this).get(T::class.java)
    }
}
