/*
 * Ties an address EditText to MapPickerActivity through its TITLE, LAT and LNG extras. mapIntent
 * opens the picker at a known point, mapPickerFor registers the launcher that writes the chosen
 * coordinates into the field and then reports the point, and afterEdit lets a screen react to each
 * text change.
 */
package ua.net.prirolix.soa.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.LatLng

// The address fields and the map picker, as Home and Driver use them.

/** Opens the map picker under the given title, at the point already chosen if there is one. */
fun Context.mapIntent(titleRes: Int, point: LatLng?): Intent =
    Intent(this, MapPickerActivity::class.java).putExtra(MapPickerActivity.TITLE, getString(titleRes)).apply {
        // With no point, no LAT or LNG is sent, so the picker opens at its own default centre.
        point?.let { putExtra(MapPickerActivity.LAT, it.lat).putExtra(MapPickerActivity.LNG, it.lng) }
    }

/**
 * Registers for the picker's result. The chosen point's text goes into the field first and the
 * point is handed on after it, so that the field's afterEdit doesn't drop it. A cancelled picker
 * changes nothing.
 */
fun ComponentActivity.mapPickerFor(field: EditText, onPoint: (LatLng) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            // MapPickerActivity sets both extras whenever it returns RESULT_OK, so the 0.0
            // defaults apply only to a result that lacks them.
            val point = LatLng(data.getDoubleExtra(MapPickerActivity.LAT, 0.0), data.getDoubleExtra(MapPickerActivity.LNG, 0.0))
            field.setText(getString(R.string.map_label_fmt, point.lat, point.lng))
            onPoint(point)
        }
    }

/** Runs the action after each change of the field's text. */
fun EditText.afterEdit(action: () -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = action()
})
