/*
 * Driver screen: it exits unless a saved token exists, then builds a RideApi client with it, links
 * the two address fields to map pickers and a date-time picker, and lists the rides already
 * published. Publishing sends the typed addresses, any picked coordinates and the chosen time,
 * then reloads the list on success. Both API callbacks are wrapped in runOnUiThread before they
 * touch views or the adapter.
 */
package ua.net.prirolix.soa.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.LatLng
import ua.net.prirolix.soa.data.RideApi
import ua.net.prirolix.soa.data.RideItem

// Кабінет водія: профіль водія, публікація поїздки, список опублікованих.
class DriverActivity : AppCompatActivity() {
    private lateinit var api: RideApi
    private lateinit var pickFrom: ActivityResultLauncher<Intent>
    private lateinit var pickTo: ActivityResultLauncher<Intent>
    /**
     * Null means no map point for that address, and create then receives null.
     */
    private var fromPoint: LatLng? = null
    private var toPoint: LatLng? = null
    private lateinit var btnWhen: Button
    /**
     * Null until the user picks a time, so a ride can be published without a departure time.
     */
    private var departCal: Calendar? = null
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver)
        title = getString(R.string.driver_home_title)

        val prefs = getSharedPreferences("auth", MODE_PRIVATE)
        val jwt = prefs.getString("jwt", null)
        // The return is required because finish() does not stop onCreate, and the loadRides() call
        // at the end would fail on the uninitialised lateinit api.
        if (jwt.isNullOrBlank()) { finish(); return } // фіча лише для авторизованих
        api = RideApi(jwt)

        val f = findViewById<EditText>(R.id.editRideFrom)
        val t = findViewById<EditText>(R.id.editRideTo)
        // The callbacks store whatever point the picker returns for its own field only.
        pickFrom = mapPickerFor(f) { fromPoint = it }
        pickTo = mapPickerFor(t) { toPoint = it }
        findViewById<Button>(R.id.btnRideMapFrom).setOnClickListener { pickFrom.launch(mapIntent(R.string.map_pick_from, fromPoint)) }
        findViewById<Button>(R.id.btnRideMapTo).setOnClickListener { pickTo.launch(mapIntent(R.string.map_pick_to, toPoint)) }
        // Скидаємо координату при ручному наборі адреси
        f.afterEdit { fromPoint = null }
        t.afterEdit { toPoint = null }
        val seats = findViewById<EditText>(R.id.editSeats)
        val price = findViewById<EditText>(R.id.editPrice)
        val luggage = findViewById<CheckBox>(R.id.cbRideLuggage)
        btnWhen = findViewById(R.id.btnRideWhen)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        findViewById<ListView>(R.id.listRides).adapter = adapter

        btnWhen.setOnClickListener { pickDateTime() }
        findViewById<Button>(R.id.btnDriverProfile).setOnClickListener {
            startActivity(Intent(this, DriverProfileActivity::class.java))
        }
        findViewById<Button>(R.id.btnPublish).setOnClickListener {
            val from = f.text.toString().trim(); val to = t.text.toString().trim()
            if (from.isEmpty() || to.isEmpty()) { toast("Укажите откуда и куда"); return@setOnClickListener }
            // This stays null when no time was chosen, otherwise it is the local pick converted to
            // a UTC string.
            val iso = departCal?.timeInMillis?.let { isoUtc(it) }
            // Seats and price use toIntOrNull, so blank or non-numeric text such as "abc" is sent
            // as null, while "3" is sent as 3.
            api.create(
                from, to, iso,
                seats.text.toString().trim().toIntOrNull(),
                price.text.toString().trim().toIntOrNull(),
                luggage.isChecked, fromPoint, toPoint
            ) { ok -> runOnUiThread {
                // Only the address fields are cleared, so departCal and the seats, price and
                // luggage inputs carry over to the next ride.
                if (ok) { f.text.clear(); t.text.clear(); toast(R.string.ride_published); loadRides() }
                else toast(R.string.ride_publish_failed)
            } }
        }
        loadRides()
    }

    private fun pickDateTime() {
        // The dialogs open on the previous choice, or on the current moment if none was made.
        val base = departCal ?: Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            TimePickerDialog(this, { _, h, min ->
                val cal = Calendar.getInstance().apply {
                    set(y, m, d, h, min, 0); set(Calendar.MILLISECOND, 0)
                }
                departCal = cal
                btnWhen.text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(cal.time)
            }, base.get(Calendar.HOUR_OF_DAY), base.get(Calendar.MINUTE), true).show()
        }, base.get(Calendar.YEAR), base.get(Calendar.MONTH), base.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * The adapter is cleared first, so a null result leaves the list empty rather than stale.
     */
    private fun loadRides() {
        api.list { list -> runOnUiThread {
            adapter.clear()
            list?.let { items -> adapter.addAll(items.map { r -> format(r) }) }
            adapter.notifyDataSetChanged()
        } }
    }

    private fun format(r: RideItem): String = buildString {
        append("${r.from} → ${r.to}")
        // The first 16 characters of the ISO string keep the date, hours and minutes, and the 'T'
        // is replaced by a space.
        r.departAt?.let { append("  ").append(it.take(16).replace('T', ' ')) }
        append("  💺").append(r.seats)
        r.price?.let { append("  ").append(it).append("₴") }
        if (r.luggage) append("  🧳")
    }

    /**
     * Locale.US keeps the digits ASCII, and the UTC zone makes the literal 'Z' suffix accurate.
     */
    private fun isoUtc(millis: Long): String {
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        f.timeZone = TimeZone.getTimeZone("UTC")
        return f.format(Date(millis))
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
