/*
 * Logs the same page_view and click lines as PageEventReporter and EventReporter.reportClick.
 */
package tracker

import report.EventReporter

object EventTracker {
    fun trackPageView(page: String) = EventReporter.report("page_view", page)

    fun trackClick(page: String, button: String) = EventReporter.report("click", page, button)
}
