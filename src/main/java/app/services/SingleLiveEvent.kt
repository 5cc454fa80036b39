/*
 * Wraps LiveData so that each set value reaches an observer at most once. setValue raises a
 * pending flag. The observer wrapper clears the flag atomically before forwarding, so a later
 * re-delivery of the same value is dropped. With several observers, only the first one to clear
 * the flag receives the value, hence the warning.
 */
package app.services

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending: AtomicBoolean = AtomicBoolean(false)

    companion object {
        private val TAG = "SingleLiveEvent"
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warn(TAG, "Multiple observers registered" + " but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        // Set before super.setValue so the wrapper sees the flag raised.
        pending.set(true)
        super.setValue(value)
    }


}
