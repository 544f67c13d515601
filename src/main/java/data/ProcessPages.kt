/*
 * Each call builds a fresh list of three pages in guide order.
 */
package data

import com.norravex.app_real.R

/** The new-user guide's pages, each its name and colour. */
object ProcessPages {
    class Page(val title: Int, val color: Int)

    fun getPageList() = listOf(
        Page(R.string.new_process_activity_first, 0xFFE57373.toInt()),
        Page(R.string.new_process_activity_second, 0xFF64B5F6.toInt()),
        Page(R.string.new_process_activity_third, 0xFF81C784.toInt())
    )
}
