/*
 * Gives fragments a delegated binding that is built on first read and rebuilt only when the
 * fragment's view changes.
 */
@file:JvmName("ViewBindings")

package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

fun <T> viewBinding(fragment: Fragment, bind: (View) -> T) = ViewBindingProperty(fragment, bind)

/** A fragment's binding: made from its current view, and made again when the view is new. */
class ViewBindingProperty<T>(private val fragment: Fragment, private val bind: (View) -> T) {
    private var view: View? = null
    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        // requireView throws while the fragment has no view.
        val current = fragment.requireView()
        // Identity check: a recreated view gets a new binding.
        if (current !== view) {
            view = current
            binding = bind(current)
        }
        return binding as T
    }
}
