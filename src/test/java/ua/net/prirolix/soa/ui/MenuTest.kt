/*
 * Drives the home screen's popup menu under Robolectric: the helper opens it from the welcome line
 * and fires one item by its title. Each test then checks what that item leaves behind: for log
 * out, the login state, the stored matches and the scheduled match polling.
 */
package ua.net.prirolix.soa.ui

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.ui.login.LoginActivity

class MenuTest : AppTest() {
    // Taps the welcome line and the menu's item with the given title.
    private fun menu(home: HomeActivity, item: String) {
        home.click(R.id.welcome)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // single fails the test when no item, or more than one, carries this title, so a renamed
        // or duplicated entry breaks here.
        val found = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == item }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(found)
    }

    @Test
    fun logOutEndsTheSession() {
        signIn("olena@example.com")
        // A seen key is stored first so that the later empty check shows log out cleared it.
        context.getSharedPreferences("matches", Context.MODE_PRIVATE).edit().putStringSet("seen", setOf("1-2")).commit()
        val home = home()
        val wm = WorkManager.getInstance(context)
        // Log out is only tested once the home screen has enqueued its match-poll work.
        until { wm.getWorkInfosForUniqueWork("match-poll").get().isNotEmpty() }

        menu(home, "Выйти")
        next(home, LoginActivity::class.java)
        assertTrue(home.isFinishing)
        assertNull(context.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("jwt", null))
        assertTrue(context.getSharedPreferences("matches", Context.MODE_PRIVATE).all.isEmpty())
        // Cancellation goes through WorkManager, so the state is polled rather than read once.
        until { wm.getWorkInfosForUniqueWork("match-poll").get().all { it.state == WorkInfo.State.CANCELLED } }
    }

    @Test
    fun profileItemOpensTheDriverProfile() {
        signIn("olena@example.com")
        val home = home()
        menu(home, "Профиль водителя")
        assertEquals("Профиль водителя", next(home, DriverProfileActivity::class.java).title)
    }
}
