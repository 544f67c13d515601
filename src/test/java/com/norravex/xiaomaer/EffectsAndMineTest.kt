/*
 * Drives the main activity's home and mine tabs and the photo effect flow under Robolectric: each
 * click is checked by the activity it starts, whose intent then builds that screen, and generation
 * runs against a local image server or, with none running, fails.
 */
package com.norravex.xiaomaer

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norravex.common.activity.AboutActivity
import com.norravex.common.activity.PrivacyActivity
import com.norravex.xiaomaer.activity.CameraActivity
import com.norravex.xiaomaer.activity.IndividuationActivity
import com.norravex.xiaomaer.activity.MainActivity
import effect.EffectType
import imageserver.ImageServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photo.PhotoGeneratingActivity
import session.AppSession

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectsAndMineTest {
    /**
     * Idling lets the tab click's fragment switch take effect before buttons on that tab are
     * clicked.
     */
    private fun mainOnTab(tab: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.findViewById<TextView>(tab).performClick()
        idle()
    }

    @Test
    fun eachEffectButtonStoresItsCodeAndOpensTheCamera() {
        val activity = mainOnTab(R.id.tab_home)
        // Two buttons share the 3D code; each click must set AppSession.effectCode and start the
        // camera, and started consumes that intent, so the next button has to start a fresh one.
        mapOf(
            R.id.photo_3d_effect_button to EffectType.PHOTO_3D_EFFECT_CODE, R.id.photo_3d_effect_alt_button to EffectType.PHOTO_3D_EFFECT_CODE,
            R.id.photo_sketch_button to EffectType.PHOTO_SKETCH_CODE, R.id.photo_repair_button to EffectType.PHOTO_REPAIR_CODE,
            R.id.blur_to_clear_button to EffectType.PHOTO_BLUR_BECOMES_CLEAR
        ).forEach { (button, effect) ->
            activity.findViewById<TextView>(button).performClick()
            assertEquals(effect.code, AppSession.effectCode)
            started(CameraActivity::class.java)
        }
    }

    /** The camera's photo goes through the effect chosen in AppSession; the generating screen shows what comes back. */
    private fun generate(effect: EffectType): PhotoGeneratingActivity {
        // Set before the camera runs, since AppSession is where the chosen effect is read from.
        AppSession.effectCode = effect.code
        takePhoto(Robolectric.buildActivity(CameraActivity::class.java).setup().get())
        // Built from the intent the camera started, so the generating screen gets whatever extras
        // the camera put on it.
        return Robolectric.buildActivity(PhotoGeneratingActivity::class.java, started(PhotoGeneratingActivity::class.java)).setup().get()
    }

    @Test
    fun aPhotoComesBackAsTheEffectImage() {
        val server = ImageServer.start(8765)
        try {
            val image = generate(EffectType.PHOTO_SKETCH_CODE).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ImageView
            // Waits in real time, up to 10 s, for the server's reply to set the image.
            idleUntil { image.drawable != null }
        } finally {
            // Stopped in finally, so a timed-out wait does not leave the port bound for later
            // tests.
            server.stop(0)
        }
    }

    @Test
    fun withTheServerDownTheFailureIsToasted() {
        // No server is started here, so the request fails and the failure toast is expected.
        generate(EffectType.PHOTO_3D_EFFECT_CODE)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("生成失败"))
    }

    @Test
    fun eachMineItemOpensItsScreen() {
        val activity = mainOnTab(R.id.tab_mine)
        val texts = mapOf(R.id.privacy_policy_item to R.string.privacy_policy, R.id.user_agreement_item to R.string.user_agreement)
        texts.forEach { (item, document) ->
            activity.findViewById<TextView>(item).performClick()
            // Both items open PrivacyActivity; the document it shows comes from the started intent
            // and is checked by its text.
            val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, started(PrivacyActivity::class.java)).setup().get()
            val shown = (privacy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as TextView
            assertEquals(activity.getString(document), shown.text.toString())
        }
        // The about screen's content root is a single TextView.
        activity.findViewById<TextView>(R.id.about_item).performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, started(AboutActivity::class.java)).setup().get()
        assertEquals("小马儿 1.0", (about.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
        activity.findViewById<TextView>(R.id.individuation_item).performClick()
        started(IndividuationActivity::class.java)
    }
}
