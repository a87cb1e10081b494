/*
 * Exercises the driver profile screen against the test server. Car and plate must survive a save
 * and a fresh screen. A photo chosen from a gallery must reach the server byte for byte, or, when
 * it can't be read, not at all.
 */
package ua.net.prirolix.soa.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R

class ProfileTest : AppTest() {
    private fun profile() = Robolectric.buildActivity(DriverProfileActivity::class.java).setup().get()

    // Answers the screen's image pick as a gallery would.
    private fun pick(screen: Activity, uri: Uri) {
        screen.click(R.id.btnPickPhoto)
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals("image/*", asked.intent.type)
        // No gallery runs: the result carries only the file's Uri as its data, and that is all the
        // screen gets.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun savedCarAndPlateComeBackWhenReopened() {
        signIn("ivan@example.com")
        val first = profile()
        first.type(R.id.editCar, "Skoda Octavia")
        first.type(R.id.editPlate, "AA1234BB")
        first.click(R.id.btnSaveDriver)
        until { toast() == "Профиль сохранён" }

        // A new instance has to load the saved values itself, so the plate is awaited before the
        // car is checked.
        val again = profile()
        until { again.textOf(R.id.editPlate) == "AA1234BB" }
        assertEquals("Skoda Octavia", again.textOf(R.id.editCar))
    }

    @Test
    fun pickedPhotoIsUploaded() {
        signIn("ivan@example.com")
        val png = java.io.ByteArrayOutputStream()
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val bytes = png.toByteArray()
        // PNG bytes under a .jpg name: the exact match below means the upload must send the file
        // as read, not re-encoded.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(bytes) }
        pick(profile(), Uri.fromFile(file))
        until { toast() == "Фото загружено" }
        assertArrayEquals(bytes, server.users.getValue("ivan@example.com").photo)
    }

    @Test
    fun unreadablePhotoIsNotUploaded() {
        signIn("ivan@example.com")
        pick(profile(), Uri.fromFile(File("/nonexistent/photo.jpg")))
        // No until here: the failure toast must already be showing when the result is delivered.
        assertEquals("Не удалось прочитать фото", toast())
    }
}
