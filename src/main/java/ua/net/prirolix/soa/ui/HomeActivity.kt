/*
 * Runs the passenger home screen. It stops at once without a saved token; otherwise it builds the
 * trip and match API clients from that token and wires up a trip form. The form state lives in
 * fromPoint, toPoint and departCal: map picks and the date-time dialogs set it, typing clears the
 * points, and the Go handler reads it all when it sends TripApi.create. Both lists load
 * asynchronously, and each callback hops back to the UI thread before touching its adapter. A
 * periodic WorkManager job named "match-poll" is enqueued on every start and cancelled, along with
 * the stored session data, on logout.
 */
package ua.net.prirolix.soa.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupMenu
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.LatLng
import ua.net.prirolix.soa.data.MatchApi
import ua.net.prirolix.soa.data.MatchItem
import ua.net.prirolix.soa.data.TripApi
import ua.net.prirolix.soa.data.TripItem
import ua.net.prirolix.soa.ui.login.LoginActivity
import ua.net.prirolix.soa.work.MatchWorker

class HomeActivity : AppCompatActivity() {
    private lateinit var api: TripApi
    private lateinit var matchApi: MatchApi
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var matchAdapter: ArrayAdapter<String>
    private lateinit var btnWhen: Button

    /**
     * Map-chosen coordinates for each end of the trip, passed to create as they are, so null means
     * only the typed text is sent.
     */
    private var fromPoint: LatLng? = null
    private var toPoint: LatLng? = null
    /**
     * Null until both the date and the time dialogs finish; while null, create receives a null
     * departure.
     */
    private var departCal: Calendar? = null

    private lateinit var pickFrom: ActivityResultLauncher<Intent>
    private lateinit var pickTo: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // A missing or blank token sends the user to login, and finish plus return end setup
        // there, so the lateinit clients and views below are never used.
        val jwt = getSharedPreferences("auth", MODE_PRIVATE).getString("jwt", null)
        if (jwt.isNullOrBlank()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish(); return
        }
        api = TripApi(jwt)
        matchApi = MatchApi(jwt)

        // A missing "name" extra becomes an empty string rather than null in the formatted
        // greeting.
        findViewById<TextView>(R.id.welcome).text = getString(R.string.home_welcome, intent.getStringExtra("name").orEmpty())

        // Tapping the welcome line opens the profile menu.
        findViewById<TextView>(R.id.welcome).setOnClickListener { showProfileMenu(it) }

        // Version line, e.g. "v1.2 (build 7)".
        val pi = packageManager.getPackageInfo(packageName, 0)
        findViewById<TextView>(R.id.version).text =
            "v${pi.versionName} (build ${PackageInfoCompat.getLongVersionCode(pi)})"

        val editFrom = findViewById<EditText>(R.id.editFrom)
        val editTo = findViewById<EditText>(R.id.editTo)

        // Map picker results store the chosen coordinates.
        pickFrom = mapPickerFor(editFrom) { fromPoint = it }
        pickTo = mapPickerFor(editTo) { toPoint = it }
        // Each button reopens the picker with the point stored so far, which may still be null.
        findViewById<Button>(R.id.btnMapFrom).setOnClickListener {
            pickFrom.launch(mapIntent(R.string.map_pick_from, fromPoint))
        }
        findViewById<Button>(R.id.btnMapTo).setOnClickListener {
            pickTo.launch(mapIntent(R.string.map_pick_to, toPoint))
        }

        // Typing in a field drops the chosen coordinates.
        editFrom.afterEdit { fromPoint = null }
        editTo.afterEdit { toPoint = null }
        val flex = findViewById<EditText>(R.id.editFlex)
        val flexUnit = findViewById<Spinner>(R.id.spinnerFlexUnit)
        val luggage = findViewById<CheckBox>(R.id.cbLuggage)
        btnWhen = findViewById(R.id.btnWhen)

        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf())
        findViewById<ListView>(R.id.listTrips).adapter = adapter
        matchAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf())
        findViewById<ListView>(R.id.listMatches).adapter = matchAdapter

        btnWhen.setOnClickListener { pickDateTime() }

        findViewById<Button>(R.id.btnDriverMode).setOnClickListener {
            startActivity(Intent(this, DriverActivity::class.java))
        }

        findViewById<Button>(R.id.btnGo).setOnClickListener {
            val from = editFrom.text.toString().trim()
            val to = editTo.text.toString().trim()
            // Both texts are checked after trimming, so input made only of spaces is rejected
            // here.
            if (from.isEmpty() || to.isEmpty()) {
                Toast.makeText(this, "Укажите откуда и куда", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The departure is picked in local time and sent in UTC, so 10:30 local at UTC+2
            // becomes an ISO string ending "T08:30:00Z".
            val departIso = departCal?.let { isoUtc(it.timeInMillis) }
            val flexVal = flex.text.toString().trim().toIntOrNull()
            // Spinner position 1 counts as hours, so 2 becomes 120 minutes; any other position
            // keeps minutes, and non-numeric text gives null.
            val flexMinutes = flexVal?.let { if (flexUnit.selectedItemPosition == 1) it * 60 else it }
            api.create(from, to, departIso, flexMinutes, luggage.isChecked, fromPoint, toPoint) { ok ->
                runOnUiThread {
                    if (ok) {
                        // Only the two text fields are cleared, while the date, flex and luggage
                        // stay. Both lists reload because a new trip can bring new matches.
                        editFrom.text.clear(); editTo.text.clear()
                        loadTrips(); loadMatches()
                    } else {
                        Toast.makeText(this, "Не удалось сохранить поездку", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Match polling setup:
        requestNotificationPermission()
        scheduleMatchPolling()

        loadTrips()
        loadMatches()
    }

    /** Profile menu: driver profile or log out. */
    private fun showProfileMenu(anchor: View) {
        // Menu item ids 1 and 2 are the ones the listener below switches on; any other id returns
        // false, so the click is reported as unhandled.
        val popup = PopupMenu(this, anchor)
        popup.menu.add(0, 1, 0, getString(R.string.menu_profile))
        popup.menu.add(0, 2, 1, getString(R.string.menu_logout))
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                1 -> startActivity(Intent(this, DriverProfileActivity::class.java))
                2 -> logout()
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }

    private fun logout() {
        // Stop background polling and clear local session so next open doesn't auto-enter.
        WorkManager.getInstance(this).cancelUniqueWork("match-poll")
        // Wiping the "matches" preferences also drops the seen set, so the next session starts
        // with none marked.
        getSharedPreferences("matches", MODE_PRIVATE).edit().clear().apply()
        getSharedPreferences("auth", MODE_PRIVATE).edit().remove("jwt").apply()
        GoogleSignIn
            .getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN)
            .signOut()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS), 1)
        }
    }

    private fun scheduleMatchPolling() {
        // PeriodicWorkRequest minimum interval is 15 min.
        val req = PeriodicWorkRequest.Builder(MatchWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // With KEEP, an already queued job of the same name keeps running on its own schedule, so
        // calling this on every onCreate does not restart the interval.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "match-poll", ExistingPeriodicWorkPolicy.KEEP, req
        )
    }

    private fun pickDateTime() {
        // The dialogs open on the last chosen moment, or on now if none was chosen.
        val base = departCal ?: Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            TimePickerDialog(this, { _, h, min ->
                val cal = Calendar.getInstance()
                // The month comes zero-based from the date picker, as Calendar.set expects.
                // Seconds and milliseconds are zeroed, so the sent string always ends in ":00Z".
                cal.set(y, m, d, h, min, 0); cal.set(Calendar.MILLISECOND, 0)
                departCal = cal
                // The button shows the chosen time in local time with the device locale, not the
                // UTC form that is sent.
                btnWhen.text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(cal.time)
            }, base.get(Calendar.HOUR_OF_DAY), base.get(Calendar.MINUTE), true).show()
        }, base.get(Calendar.YEAR), base.get(Calendar.MONTH), base.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun loadTrips() {
        api.list { trips ->
            runOnUiThread {
                // The list is cleared before the null check, so a null result leaves it empty
                // instead of stale.
                adapter.clear()
                trips?.let { adapter.addAll(it.map(::format)) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun loadMatches() {
        matchApi.list { matches ->
            runOnUiThread {
                // The label and the list are hidden together for both a null result and an empty
                // one.
                val has = !matches.isNullOrEmpty()
                findViewById<TextView>(R.id.labelMatches).visibility = if (has) View.VISIBLE else View.GONE
                findViewById<ListView>(R.id.listMatches).visibility = if (has) View.VISIBLE else View.GONE
                matchAdapter.clear()
                // Every match put on screen is marked seen in the same step.
                matches?.let { matchAdapter.addAll(it.map(::formatMatch)); markMatchesSeen(it) }
                matchAdapter.notifyDataSetChanged()
            }
        }
    }

    // Adds the keys of the shown matches to the "seen" set.
    private fun markMatchesSeen(matches: List<MatchItem>) {
        val sp = getSharedPreferences("matches", MODE_PRIVATE)
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // keys are added. The non-null default makes the !! hold.
        val seen = sp.getStringSet("seen", emptySet())!!.toMutableSet()
        for (m in matches) seen.add(m.key)
        sp.edit().putStringSet("seen", seen).apply()
    }

    private fun formatMatch(m: MatchItem): String = buildString {
        append("${m.from} → ${m.to}")
        // The stored timestamp is shown as it is, cut to its first 16 characters (date, hours and
        // minutes) with T turned into a space. It is not converted to local time.
        m.departAt?.let { append("  ${it.take(16).replace('T', ' ')}") }
        // The seat count is always shown; price, car and plate are skipped when null.
        append("  \uD83D\uDCBA${m.seats}")
        m.price?.let { append("  ${it}₴") }
        m.car?.let { append("  $it") }
        m.plate?.let { append(" ($it)") }
    }

    private fun format(t: TripItem): String = buildString {
        append("${t.from} → ${t.to}")
        t.departAt?.let { append("  ${it.take(16).replace('T', ' ')}") }
        // The flex value is always shown in minutes, whichever unit was picked when the trip was
        // made.
        t.flexMinutes?.let { append("  ±${it}м") }
        if (t.luggage) append("  \uD83E\uDDF3")
    }

    private fun isoUtc(ms: Long): String {
        // Locale.US keeps the digits ASCII. The Z is a literal, which is correct only because the
        // time zone is forced to UTC on the next line.
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        f.timeZone = TimeZone.getTimeZone("UTC")
        return f.format(Date(ms))
    }
}
