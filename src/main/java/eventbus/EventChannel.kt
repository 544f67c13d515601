/*
 * Observers are kept per name in a map of lists; delivery walks a copy, so an observer that
 * removes itself or adds another mid-delivery does not disturb the loop.
 */
package eventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Named events: postEvent delivers the value on the main thread, after the delay, to each observer
 * of that name. An observer is dropped when its owner is destroyed.
 */
class EventChannel {
    private val observers = HashMap<String, MutableList<(Any) -> Unit>>()

    fun postEvent(name: String, value: Any, delayMillis: Long) {
        // An event whose name has no observers when it fires is dropped, not kept for later ones.
        Handler(Looper.getMainLooper()).postDelayed({ observers[name]?.toList()?.forEach { it(value) } }, delayMillis)
    }

    fun observe(name: String, owner: LifecycleOwner, observer: (Any) -> Unit) {
        val list = observers.getOrPut(name) { mutableListOf() }
        list.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) list.remove(observer)
        })
    }
}
