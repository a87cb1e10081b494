/*
 * onCreate reads the token saved at sign-in, builds a DriverApi with it, loads the car and plate
 * into the fields, and wires the save and photo buttons. Server answers arrive on OkHttp's thread,
 * so every callback moves to the UI thread before it touches a view or shows a toast. A photo goes
 * through the picker, a read, a preview and the upload, in that order.
 */
package ua.net.prirolix.soa.ui

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.DriverApi
import ua.net.prirolix.soa.databinding.ActivityDriverProfileBinding

// Профіль водія: авто, номер і фото.
class DriverProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDriverProfileBinding
    private lateinit var api: DriverApi
    private lateinit var pickPhoto: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDriverProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.driver_profile_title)

        val jwt = getSharedPreferences("auth", MODE_PRIVATE).getString("jwt", null)
        // Without a token the screen closes before api is set, and the return keeps every later
        // line, all of which use api, from running.
        if (jwt.isNullOrBlank()) { finish(); return }
        api = DriverApi(jwt)

        // The launcher is registered in onCreate, before the activity starts; a cancelled pick
        // gives a null uri and uploads nothing.
        pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::upload) }
        binding.btnPickPhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.btnSaveDriver.setOnClickListener {
            val car = binding.editCar.text.toString().trim()
            val plate = binding.editPlate.text.toString().trim()
            // Empty fields are sent as empty strings; the toast only tells whether the server gave
            // a 2xx answer.
            api.save(car, plate) { ok ->
                runOnUiThread { toast(if (ok) R.string.driver_saved else R.string.driver_save_failed) }
            }
        }
        api.load { profile ->
            runOnUiThread {
                // A failed load leaves the fields as they were.
                profile?.let { binding.editCar.setText(it.car); binding.editPlate.setText(it.plate) }
            }
        }
    }

    private fun upload(uri: Uri) {
        val bytes = try {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
        // An unreadable uri, or a provider that gives no stream, stops here with a toast and sends
        // no request.
        if (bytes == null) return toast(R.string.driver_photo_read_failed)
        // The bytes read once serve both the preview and the upload.
        binding.imgPhoto.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        toast(R.string.driver_photo_uploading)
        api.uploadPhoto(bytes) { ok ->
            runOnUiThread { toast(if (ok) R.string.driver_photo_uploaded else R.string.driver_photo_upload_failed) }
        }
    }

    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
