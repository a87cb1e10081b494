/*
 * Reaches the driver screen from Home after a real sign-in, fills in the route and price, and
 * checks publishing against the server's stored rides and the screen's list.
 */
package ua.net.prirolix.soa.ui

import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R

class DriverTest : AppTest() {
    private fun driver(): DriverActivity {
        signIn("ivan@example.com")
        val home = home()
        home.click(R.id.btnDriverMode)
        return next(home, DriverActivity::class.java).apply {
            type(R.id.editRideFrom, "Киев")
            type(R.id.editRideTo, "Львов")
            type(R.id.editPrice, "500")
        }
    }

    @Test
    fun publishedRideIsListed() {
        val driver = driver()
        // With three seats the ride is published; the list item joins route, seats and price.
        driver.type(R.id.editSeats, "3")
        driver.click(R.id.btnPublish)
        until { toast() == "Поездка опубликована" }
        val list = driver.findViewById<ListView>(R.id.listRides)
        until { list.adapter.count == 1 }
        assertEquals("Киев → Львов  💺3  500₴", list.adapter.getItem(0))
        // A successful publish clears the route fields.
        assertEquals("", driver.textOf(R.id.editRideFrom))
    }

    @Test
    fun rideWithoutSeatsIsRefusedAndKept() {
        val driver = driver()
        // No seats are typed, so the server refuses the ride and the fields keep their text for
        // another try.
        driver.click(R.id.btnPublish)
        until { toast() == "Не удалось опубликовать поездку" }
        assertTrue(server.rides.isEmpty())
        assertEquals("Киев", driver.textOf(R.id.editRideFrom))
        assertEquals("Львов", driver.textOf(R.id.editRideTo))
    }
}
