/*
 * Every report function funnels into report, which writes one info line through AppLogger; the
 * JvmStatic ones can also be called from Java without INSTANCE.
 */
package report

import logging.AppLogger

/** Analytics. No analytics SDK is named in the code, so each event is written to the log. */
object EventReporter {
    @JvmStatic
    fun reportComicFace(page: String) = report("comic_face", page)

    @JvmStatic
    fun reportSketch(page: String) = report("sketch", page)

    @JvmStatic
    fun reportColorize(page: String) = report("colorize", page)

    @JvmStatic
    fun reportBlurToClear(page: String) = report("blur_to_clear", page)

    @JvmStatic
    fun reportAdLoadTime(adUnitId: String, adName: String, millis: Int) = report("ad_load_time", adUnitId, adName, millis)

    fun reportShow(page: String) = report("show", page)

    fun reportClick(page: String, button: String) = report("click", page, button)

    /**
     * Parameters are joined with commas and nulls print as null: reportClick("home", "pay") logs
     * "event click: home, pay".
     */
    fun report(event: String, vararg params: Any?) = AppLogger.info("event $event: ${params.joinToString()}")
}
