/*
 * inflate builds the waiting layout without a parent and finds its LoadingView once; the caller
 * attaches root itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import com.norravex.app_real.R
import com.norravex.common.ui.widgets.LoadingView

/** View binding of layout_real_generate_picture_waiting. */
class LayoutRealGeneratePictureWaitingBinding private constructor(val root: View) {
    val loadingView: LoadingView = root.findViewById(R.id.loading_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            LayoutRealGeneratePictureWaitingBinding(inflater.inflate(R.layout.layout_real_generate_picture_waiting, null))
    }
}
