/*
 * The user picks a coordinate by moving an osmdroid map under its fixed centre. The map opens at
 * the LAT and LNG extras, the label follows every scroll and zoom, and btnMapDone returns the
 * centre under the same keys. btnMyLocation first gets fine location permission, then recentres on
 * a single fix.
 */
package ua.net.prirolix.soa.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import ua.net.prirolix.soa.R

// Picks a point on the map: the map's centre is the point, returned by btnMapDone.
class MapPickerActivity : AppCompatActivity() {
    private lateinit var map: MapView
    private lateinit var label: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout inflates the MapView, so the map's requests carry the package name
        // as their user agent.
        Configuration.getInstance().userAgentValue = packageName
        setContentView(R.layout.activity_map_picker)
        intent.getStringExtra(TITLE)?.let { title = it }
        map = findViewById(R.id.map)
        label = findViewById(R.id.mapLabel)
        map.setMultiTouchControls(true)
        map.controller.setZoom(15.0)
        // Kyiv when no point was chosen before.
        map.controller.setCenter(GeoPoint(intent.getDoubleExtra(LAT, 50.4501), intent.getDoubleExtra(LNG, 30.5234)))
        map.addMapListener(object : MapListener {
            // Each pan or zoom rewrites the label with the new centre.
            override fun onScroll(event: ScrollEvent?) = showCentre()
            override fun onZoom(event: ZoomEvent?) = showCentre()
        })
        showCentre()

        findViewById<Button>(R.id.btnMyLocation).setOnClickListener { myLocation() }
        findViewById<Button>(R.id.btnMapDone).setOnClickListener {
            // The result is the centre at the moment of the tap, the same point the label shows.
            val c = map.mapCenter
            setResult(RESULT_OK, Intent().putExtra(LAT, c.latitude).putExtra(LNG, c.longitude))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
    }

    /**
     * The map is paused before the activity's own onPause, the reverse of onResume's order.
     */
    override fun onPause() {
        map.onPause()
        super.onPause()
    }

    private fun showCentre(): Boolean {
        val c = map.mapCenter
        label.text = getString(R.string.map_label_fmt, c.latitude, c.longitude)
        return true
    }

    private fun myLocation() {
        // Without the permission, the prompt is shown and this call ends;
        // onRequestPermissionsResult calls myLocation again once it is granted.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            return
        }
        val lm = getSystemService(LocationManager::class.java)
        // GPS is tried first, then network; with both off, a toast is shown and no update is
        // requested.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { lm.isProviderEnabled(it) } ?: return toast(R.string.map_location_off)
        toast(R.string.map_locating)
        // The single fix is delivered on the main looper, so the callback can move the map and
        // update the label directly.
        lm.requestSingleUpdate(provider, { map.controller.setCenter(GeoPoint(it)); showCentre() }, mainLooper)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grant array counts as denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) myLocation()
        else toast(R.string.map_location_denied)
    }

    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

    /**
     * These keys are shared with mapIntent and mapPickerFor, for the title and for the coordinates
     * in both directions.
     */
    companion object {
        const val TITLE = "title"
        const val LAT = "lat"
        const val LNG = "lng"
    }
}
