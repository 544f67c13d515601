/*
 * Subclasses pass their layout to the Fragment constructor and fill in initView and initData;
 * showLoading keeps its progress dialog in the loading field until dismissLoading dismisses and
 * clears it.
 */
package base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/** A fragment built from its layout: initView and then initData run once its view exists. */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    private var loading: Dialog? = null

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    fun showLoading() {
        loading = Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            show()
        }
    }

    fun dismissLoading() {
        // With no dialog showing, this does nothing.
        loading?.dismiss()
        loading = null
    }
}
