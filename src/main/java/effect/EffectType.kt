/*
 * Effect codes that PhotoGeneratingActivity matches against AppSession.effectCode to pick a
 * request.
 */
package effect

enum class EffectType(val code: Int) {
    PHOTO_3D_EFFECT_CODE(1),
    PHOTO_SKETCH_CODE(2),
    PHOTO_REPAIR_CODE(3),
    PHOTO_BLUR_BECOMES_CLEAR(4)
}
