/*
 * One process-wide code, 0 until set, that outlives any activity.
 */
package session

/** What the current session has chosen: the effect that the camera's photo goes to. */
object AppSession {
    var effectCode = 0
}
