/*
 * Runs the real camera-to-result flow: a photo taken in a camera mode reaches the waiting screen,
 * whose reward button starts generation against a local image server, or fails when none is
 * running.
 */
package com.norravex.xiaomaer

import android.graphics.Bitmap
import android.view.View
import com.norravex.app_real.activity.RealCameraActivity
import com.norravex.app_real.activity.RealPhotoGeneratingActivity
import com.norravex.app_real.activity.RealResultActivity
import imageserver.ImageServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import util.MmkvStore

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealGenerationTest {
    private var server: com.sun.net.httpserver.HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    /** The camera in [mode] takes a photo; the waiting screen gets it with the mode and template, and its reward button is clicked. */
    private fun waitingScreenClicked(mode: Int, template: String?): RealPhotoGeneratingActivity {
        RealCameraActivity.start(mode, template)
        takePhoto(Robolectric.buildActivity(RealCameraActivity::class.java, started(RealCameraActivity::class.java)).setup().get())
        val intent = started(RealPhotoGeneratingActivity::class.java)
        // The mode comes back as enterType, and a null template comes back as an empty
        // templateUrl.
        assertEquals(mode, intent.getIntExtra("enterType", 0))
        assertEquals(template.orEmpty(), intent.getStringExtra("templateUrl"))
        val waiting = Robolectric.buildActivity(RealPhotoGeneratingActivity::class.java, intent).setup().get()
        waiting.findViewById<View>(R.id.btn_reward).performClick()
        return waiting
    }

    private fun resultImage(): Bitmap? {
        // Waits in real time for any activity to start; that activity must then be the result
        // screen, carrying the image as a Bitmap extra.
        idleUntil { !nothingStarted() }
        return started(RealResultActivity::class.java).getParcelableExtra("bitmap")
    }

    @Test
    fun aVipGetsTheCartoonFaceAtOnce() {
        server = ImageServer.start(8765)
        MmkvStore.putBoolean("is_vip", true)
        waitingScreenClicked(4, null)
        assertNotNull(resultImage())
    }

    @Test
    fun aNonVipGetsTheNewBackgroundAfterTheRewardVideo() {
        server = ImageServer.start(8765)
        waitingScreenClicked(3, "templates/sea.png")
        assertNotNull(resultImage())
    }

    @Test
    fun aServerErrorIsToastedAndClosesTheScreen() {
        // No server is running, so the request fails, the failure toast appears and the screen
        // finishes.
        val waiting = waitingScreenClicked(4, null)
        idleUntil { waiting.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("生成失败"))
    }

    @Test
    fun enterTypeOneGeneratesNothing() {
        // Mode 1 has no generation: after half a second of looper time nothing has started and the
        // screen stays open.
        val waiting = waitingScreenClicked(1, null)
        idleFor(500)
        assertTrue(nothingStarted())
        assertFalse(waiting.isFinishing)
    }
}
