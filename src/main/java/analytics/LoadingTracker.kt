/*
 * Sends one analytics event per home tile, named after the feature, with the page the click came
 * from; the background event also carries the template, which may be null. @JvmStatic lets Java
 * call each as a static method.
 */
package analytics

import report.EventReporter

/** Reports which feature's loading screen a tile click leads to. */
object LoadingTracker {
    @JvmStatic
    fun trackTimeCamera(page: String) = EventReporter.report("loading_time_camera", page)

    @JvmStatic
    fun trackFaceSwap(page: String) = EventReporter.report("loading_face_swap", page)

    @JvmStatic
    fun trackReplaceBackground(page: String, template: String?) = EventReporter.report("loading_replace_background", page, template)

    @JvmStatic
    fun trackCartoonFace(page: String) = EventReporter.report("loading_cartoon_face", page)

    @JvmStatic
    fun trackHairstyle(page: String) = EventReporter.report("loading_hairstyle", page)

    @JvmStatic
    fun trackAiPainting(page: String) = EventReporter.report("loading_ai_painting", page)
}
