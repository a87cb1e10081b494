/*
 * Checks how a passenger learns of a driver's ride going her way. The home screen lists the match
 * with the driver's car and plate, and the background worker notifies once per match. Both share
 * the seen set in the matches preferences, whose keys are the trip id, a dash and the ride id.
 */
package ua.net.prirolix.soa.work

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.ListView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.DriverApi
import ua.net.prirolix.soa.data.LatLng
import ua.net.prirolix.soa.data.RideApi
import ua.net.prirolix.soa.data.TripApi

class MatchTest : AppTest() {
    // A driver's ride Kyiv → Lviv, and a passenger's trip that meets it by the points near Kyiv.
    private fun rideAndTrip() {
        val driver = signIn("ivan@example.com")
        // The three calls answer through callbacks; counting them lets the test wait until
        // profile, ride and trip are all stored.
        var done = 0
        DriverApi(driver).save("Skoda", "AA1234BB") { done++ }
        RideApi(driver).create("Киев", "Львов", null, 3, 500, true, LatLng(50.4501, 30.5234), null) { done++ }
        // The From names differ, so only the points can join them: about 0.6 km apart (0.0051° of
        // latitude, 0.0034° of longitude at about 50.4°), within the server's 1 km. The To names
        // differ only by case and a trailing space.
        TripApi(signIn("olena@example.com")).create("Вокзал", "львов ", null, null, false, LatLng(50.4450, 30.5200), null) { done++ }
        until { done == 3 }
    }

    private fun seen() = context.getSharedPreferences("matches", Context.MODE_PRIVATE).getStringSet("seen", null)

    @Test
    fun homeShowsTheMatchWithCarAndPlate() {
        rideAndTrip()
        val home = home()
        val list = home.findViewById<ListView>(R.id.listMatches)
        until { list.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.labelMatches).visibility)
        assertEquals("Киев → Львов  💺3  500₴  Skoda (AA1234BB)", list.adapter.getItem(0))
        assertEquals(setOf("${server.trips[0].id}-${server.rides[0].id}"), seen())
    }

    @Test
    fun workerNotifiesOnceForEachMatch() {
        rideAndTrip()
        val manager = context.getSystemService(NotificationManager::class.java)
        val nm = shadowOf(manager)
        val wm = WorkManager.getInstance(context)
        fun poll() {
            val run = OneTimeWorkRequest.from(MatchWorker::class.java)
            wm.enqueue(run)
            until { wm.getWorkInfoById(run.id).get().state.isFinished }
        }
        poll()
        val n = nm.allNotifications.single()
        assertEquals("Найдена попутка", shadowOf(n).contentTitle)
        assertEquals("Киев → Львов", shadowOf(n).contentText)
        assertEquals("Попутки", manager.getNotificationChannel("matches").name)
        assertEquals(1, seen()!!.size)

        // Clearing the shown notifications makes any repeat visible: the second run finds the key
        // already seen and must post nothing.
        manager.cancelAll()
        poll()
        assertTrue(nm.allNotifications.isEmpty())
    }
}
