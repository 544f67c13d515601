/*
 * Shared Robolectric helpers: looper control in fake time (idle, idleFor) or in real time
 * (idleUntil), reading started activities off the application's queue, and answering a camera
 * request with a photo.
 */
package com.norravex.xiaomaer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until [done] holds, such as a request through the image server, 10 s at most. */
fun idleUntil(done: () -> Boolean) {
    // Uses wall-clock time because the image server answers on its own thread; sleeping lets it
    // progress, and idle delivers what it posted.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle()
    }
}

/** The next started activity of [type], passing over others; fails when none was started. */
fun started(type: Class<*>): Intent =
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className == type.name } ?: throw AssertionError("${type.simpleName} not started")

/**
 * Peeks without removing, unlike started.
 */
fun nothingStarted() = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null

/** The host's camera answers [camera]'s request with a white picture holding a red square. */
fun takePhoto(camera: Activity) {
    val request = shadowOf(camera).nextStartedActivityForResult
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
    // The request is also queued as a plain start; taking it here keeps started and nothingStarted
    // from seeing it.
    assertEquals(request.intent, shadowOf(camera).nextStartedActivity)
    val photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888)
    photo.eraseColor(Color.WHITE)
    // The red square spans x 16 to 31 and y 8 to 23, centred on the 48 by 32 picture.
    for (x in 16 until 32) for (y in 8 until 24) photo.setPixel(x, y, Color.RED)
    // RESULT_OK with the picture as the data extra, the way a capture without an output file
    // returns its thumbnail.
    shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
}
