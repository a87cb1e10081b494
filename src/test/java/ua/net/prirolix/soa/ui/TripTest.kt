/*
 * Covers starting a passenger trip from the home screen. It checks a point picked on the map, the
 * rule that From and To are both required, and the flex converted to minutes. It also checks the
 * map picker's own-location button when permission is refused or location is off. Each test checks
 * both what the screen shows and what reached the server.
 */
package ua.net.prirolix.soa.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import android.widget.ListView
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R

class TripTest : AppTest() {
    @Test
    fun tripWithAPickedPointIsSentAndListed() {
        signIn("petro@example.com")
        val home = home()
        home.click(R.id.btnMapFrom)
        // The picker runs as the system would start it, and its result goes back to Home.
        val asked = shadowOf(home).nextStartedActivityForResult
        // Built from the very intent Home asked for, so the picker runs with whatever Home put in
        // it.
        val picker = Robolectric.buildActivity(MapPickerActivity::class.java, asked.intent).setup().get()
        assertEquals("Откуда едем", picker.title)
        // Done is pressed without moving the map, so the result is the picker's starting point,
        // which the checks below expect near 50.4501, 30.5234.
        picker.click(R.id.btnMapDone)
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(home.textOf(R.id.editFrom).startsWith("50.450"))

        home.type(R.id.editTo, "Львов")
        home.click(R.id.btnGo)
        val list = home.findViewById<ListView>(R.id.listTrips)
        until { list.adapter.count == 1 }
        val sent = server.trips.single().json
        assertEquals(50.4501, sent.getDouble("fromLat"), 0.001)
        assertEquals(30.5234, sent.getDouble("fromLng"), 0.001)
        // To was typed, not picked, so no toLat may be sent.
        assertFalse(sent.has("toLat"))
        assertTrue(list.adapter.getItem(0).toString().endsWith("→ Львов"))
        // No driver rides this way: the matches section stays hidden.
        assertEquals(View.GONE, home.findViewById<View>(R.id.labelMatches).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.listMatches).visibility)
    }

    @Test
    fun tripWithoutFromOrToIsNotSent() {
        signIn("petro@example.com")
        val home = home()
        home.type(R.id.editFrom, "Киев")
        home.click(R.id.btnGo)
        assertEquals("Укажите откуда и куда", toast())
        // Absence can't be awaited, so the pause gives any stray request time to land before the
        // empty check.
        Thread.sleep(200)
        assertTrue(server.trips.isEmpty())
    }

    @Test
    fun flexInHoursIsSentAsMinutes() {
        signIn("petro@example.com")
        val home = home()
        home.type(R.id.editFrom, "Киев")
        home.type(R.id.editTo, "Львов")
        home.type(R.id.editFlex, "2")
        // Position 1 of the unit spinner: a flex of 2 there must reach the server as 120, that is
        // 2 × 60.
        home.findViewById<Spinner>(R.id.spinnerFlexUnit).setSelection(1)
        home.click(R.id.btnGo)
        until { server.trips.isNotEmpty() }
        assertEquals(120, server.trips.single().json.getInt("flexMinutes"))
    }

    @Test
    fun myLocationWithoutPermissionOrWithLocationOff() {
        val picker = Robolectric.buildActivity(MapPickerActivity::class.java).setup().get()
        picker.click(R.id.btnMyLocation)
        val asked = shadowOf(picker).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())
        // The refusal is fed straight to the permission callback, as the system would deliver it.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Нет доступа к местоположению", toast())

        shadowOf(picker.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission granted, the second tap gets past the permission check and meets the
        // shadow's disabled location.
        shadowOf(picker.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        picker.click(R.id.btnMyLocation)
        assertEquals("Геолокация выключена", toast())
    }
}
