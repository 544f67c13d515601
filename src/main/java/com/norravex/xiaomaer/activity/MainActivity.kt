/*
 * Tabs live under tags tab0 to tab2, the same index as in tabs and the tab row, so a recreated
 * activity finds its fragments again and select shows one by index. A first-start flag in
 * MmkvStore gates the welfare dialog, whose confirm opens RealProcessActivity.
 */
package com.norravex.xiaomaer.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.newpeople.NewPeopleDialog
import com.norravex.app_real.activity.RealProcessActivity
import com.norravex.app_real.home.RealHomeFragment
import com.norravex.xiaomaer.R
import com.norravex.xiaomaer.fragment.HomeFragment
import com.norravex.xiaomaer.fragment.MineFragment
import util.MmkvStore

/**
 * The launcher: the real home, the effects home and the Mine page in one container, switched by
 * hide/show from the tab row. The first start shows the new-user welfare dialog.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var tabs: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After recreation the manager already holds the old fragments, so the new instances are
        // dropped for those found by tag.
        tabs = listOf(RealHomeFragment(), HomeFragment(), MineFragment()).mapIndexed { i, fragment ->
            supportFragmentManager.findFragmentByTag("tab$i") ?: fragment
        }
        // Adding only on a fresh start keeps restored fragments from being added twice; all but
        // the first start hidden.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            tabs.forEachIndexed { i, fragment ->
                transaction.add(R.id.container, fragment, "tab$i")
                if (i > 0) transaction.hide(fragment)
            }
            transaction.commit()
        }
        listOf(R.id.tab_real_home, R.id.tab_home, R.id.tab_mine).forEachIndexed { i, id ->
            findViewById<View>(id).setOnClickListener { select(i) }
        }
        val newPeopleListener = object : NewPeopleDialog.NewPeopleListener {
            override fun onConfirm() = RealProcessActivity.start()

            override fun cancel() {}
        }
        // A dialog that the fragment manager restored, for example after rotation, gets the listener again.
        (supportFragmentManager.findFragmentByTag("new_people") as NewPeopleDialog?)?.listener = newPeopleListener
        // The flag is set before showing, so a start that closes without answering still counts as
        // seen.
        if (!MmkvStore.getBoolean("is_not_new_people")) {
            MmkvStore.putBoolean("is_not_new_people", true)
            NewPeopleDialog(newPeopleListener).show(supportFragmentManager, "new_people")
        }
    }

    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Each tab is shown or hidden in one transaction, so only one stays visible; e.g. index 2
        // shows Mine and hides both homes.
        tabs.forEachIndexed { i, fragment -> if (i == index) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commit()
    }
}
