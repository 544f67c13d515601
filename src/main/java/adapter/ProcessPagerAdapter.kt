/*
 * Turns the guide's page list into full-size pager pages: each is a centred TextView built in
 * code, and binding sets its text and background colour from the page at that position.
 */
package adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.ProcessPages

class ProcessPagerAdapter(private val context: Context, private val pages: List<ProcessPages.Page>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = TextView(context)
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        page.gravity = Gravity.CENTER
        // An anonymous holder is enough, since binding reads the view back through itemView and
        // casts it to TextView.
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = holder.itemView as TextView
        page.setText(pages[position].title)
        page.setBackgroundColor(pages[position].color)
    }
}
