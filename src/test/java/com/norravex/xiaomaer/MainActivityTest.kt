/*
 * Checks the main activity's tab switching and its first-start dialog, finding fragments by the
 * tags tab0 to tab2 and new_people.
 */
package com.norravex.xiaomaer

import android.view.View
import app.newpeople.NewPeopleDialog
import com.norravex.app_real.activity.RealProcessActivity
import com.norravex.app_real.home.RealHomeFragment
import com.norravex.xiaomaer.activity.MainActivity
import com.norravex.xiaomaer.fragment.HomeFragment
import com.norravex.xiaomaer.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.MmkvStore

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun theTabsSwitchTheThreeFragmentsByHideAndShow() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = (0..2).map { activity.supportFragmentManager.findFragmentByTag("tab$it")!! }
        // Tab order is fixed: tab0 is the real home, tab1 the home and tab2 the mine fragment, and
        // only tab0 is visible at start.
        assertEquals(listOf(RealHomeFragment::class, HomeFragment::class, MineFragment::class), tabs.map { it::class })
        assertEquals(listOf(false, true, true), tabs.map { it.isHidden })
        activity.findViewById<View>(R.id.tab_mine).performClick()
        idle()
        // The same three instances are read after each click, so switching must hide and show
        // rather than replace fragments; tab_home shows tab1, not tab0.
        assertEquals(listOf(true, true, false), tabs.map { it.isHidden })
        activity.findViewById<View>(R.id.tab_home).performClick()
        idle()
        assertEquals(listOf(true, false, true), tabs.map { it.isHidden })
    }

    @Test
    fun onlyTheFirstStartShowsTheWelfareDialogAndItsConfirmOpensTheGuide() {
        // Turning the device recreates the dialog, which keeps its listener.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        val dialog = first.supportFragmentManager.findFragmentByTag("new_people") as NewPeopleDialog
        // The flag is already stored while the dialog is up, and that flag is what keeps the
        // second start below from showing it.
        assertTrue(MmkvStore.getBoolean("is_not_new_people"))
        // Confirming the recreated dialog must still open the guide screen.
        dialog.listener.onConfirm()
        started(RealProcessActivity::class.java)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(second.supportFragmentManager.findFragmentByTag("new_people"))
    }
}
