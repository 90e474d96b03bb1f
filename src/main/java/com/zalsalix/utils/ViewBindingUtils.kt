/*
 * Builds ViewBinding objects by reflection on the generated class's static bind(View) and
 * inflate(LayoutInflater) methods. The Fragment delegate binds the fragment's current view on
 * first read. It drops that binding when the view lifecycle reaches ON_DESTROY, so a read after
 * the view is recreated binds again. The Activity and Dialog helpers return lazy delegates whose
 * first read inflates the binding and sets its root as the content view.
 */
package com.zalsalix.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object ViewBindingUtils {

    class FragmentBindingDelegate<VB : ViewBinding> constructor(private val clazz: Class<VB>) :
        ReadOnlyProperty<Fragment, VB> {
        private var _binding: VB? = null
        /**
         * Reset together with _binding when the view is destroyed, so the observer is registered
         * once per view.
         */
        private var isInitialized = false

        private fun getBinding(): VB {
            return _binding!!
        }

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
            if (!isInitialized) {
                // 根据Fragment的生命周期，Fragment Option创建View，所以这个时候Fragment的View一定已经Create了
                // 一个Fragment可以多次创建View，当View又一次被创建的时候，则以最后的一次View为主
                // Fragment的View已经Destroy时，取消引用
                thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroyView() {
                        _binding = null
                        isInitialized = false
                    }
                })
                // bind is static on the generated class, so it is invoked with a null receiver;
                // requireView throws if the fragment has no view at this point.
                _binding = clazz.getMethod("bind", View::class.java)
                    .invoke(null, thisRef.requireView()) as VB
                isInitialized = true
            }
            return getBinding()
        }
    }

    /**
     *  初始化一个属性代理
     */
    inline fun <reified VB : ViewBinding> bindView(): FragmentBindingDelegate<VB> {
        return FragmentBindingDelegate(VB::class.java)
    }

    /**
     *  自动初始化对应的binding
     */
    inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB {
        // getMethod throws NoSuchMethodException when VB has no public static
        // inflate(LayoutInflater).
        return VB::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /**
     *  初始化一个代理
     */
    inline fun <reified VB : ViewBinding> Activity.inflate(): Lazy<VB> {
        // Nothing is inflated until the first read, and setContentView runs on that read, so the
        // property must be accessed for the layout to appear.
        return lazy {
            val binding = inflateBinding<VB>(layoutInflater)
            setContentView(binding.root)
            binding
        }
    }

    /**
     *  初始化一个代理
     *  inflate: 人工初始化binding
     */
    fun <VB : ViewBinding> Activity.inflate(inflate: (LayoutInflater) -> VB): Lazy<VB> {
        return lazy {
            val binding = inflate(layoutInflater)
            setContentView(binding.root)
            binding
        }
    }

    /**
     *  初始化一个代理
     */
    inline fun <reified VB : ViewBinding> Dialog.inflate(): Lazy<VB> {
        return lazy {
            val binding = inflateBinding<VB>(layoutInflater)
            setContentView(binding.root)
            binding
        }
    }


}
