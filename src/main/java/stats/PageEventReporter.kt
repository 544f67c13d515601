/*
 * Logs page views as page_view events through EventReporter; a null template prints as null.
 */
package stats

import report.EventReporter

object PageEventReporter {
    fun reportPageView(page: String) = EventReporter.report("page_view", page)

    fun reportPageViewWithTemplate(page: String, template: String?) = EventReporter.report("page_view", page, template)
}
