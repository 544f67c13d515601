/*
 * Each row is a bare TextView with the ad's title; a null context falls back to the RecyclerView's
 * own.
 */
package feed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/** A row per feed ad, showing its title. */
class FeedAdAdapter(private val context: Context?, private val ads: List<GMNativeAd>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row count follows the list given at construction; nothing here changes it.
     */
    override fun getItemCount() = ads.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(context ?: parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = ads[position].title
    }
}
