/*
 * Delivers each value once: setValue raises a pending flag, and the wrapped observer runs only if
 * it can clear that flag, so at most one observer receives each value.
 */
package com.teltatro.tt

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 保证在UI线程只能设置值和无效化,而且无论设置多少次值,都只能传递一次的 MutableLiveData
 *
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // 观察者一定是生命周期在“(启动)STARTED”或“(恢复)RESUMED”，则我们调用这里的监听器。
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                // When the lifecycle restarts and LiveData re-emits, it finds the flag already
                // cleared, so the value is not delivered again.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * 如果手动调用来处理UI生命周期事件。
     */
    @MainThread
    fun clear() {
        // Setting null also raises the flag, so the observer receives null once.
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
