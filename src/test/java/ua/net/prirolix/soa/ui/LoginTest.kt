/*
 * Covers sign-in from the app's first screen: a login that reaches Home, a refused password, the
 * local form checks, and the update dialog for a newer versionCode. Each test starts at Home
 * without a token, so Home hands over to LoginActivity.
 */
package ua.net.prirolix.soa.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.ui.login.LoginActivity

class LoginTest : AppTest() {
    // The app's start without a session: Home hands over to sign-in.
    private fun start(): LoginActivity = next(home(), LoginActivity::class.java)

    private fun LoginActivity.submit(email: String, password: String) {
        type(R.id.username, email)
        type(R.id.password, password)
        click(R.id.login)
    }

    @Test
    fun signInLandsOnHomeWithTheName() {
        val login = start()
        login.submit("olena@example.com", "secret1")
        // The spinner is checked right after the tap, before the answer has arrived.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loading).visibility)
        until { login.isFinishing }
        val home = next(login, HomeActivity::class.java)
        assertEquals("Привет, olena!", home.textOf(R.id.welcome))
        assertTrue(context.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("jwt", null)!!.isNotBlank())
    }

    @Test
    fun wrongPasswordKeepsTheFormWithTheToast() {
        signIn("olena@example.com")
        // Signing in first makes the email known, and clearing the saved token returns to the
        // login form, so the different password is refused.
        context.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().clear().commit()
        val login = start()
        login.submit("olena@example.com", "wrong-password")
        until { toast() == "Не удалось войти" }
        assertFalse(login.isFinishing)
        assertTrue(login.findViewById<View>(R.id.login).isEnabled)
        assertEquals(View.GONE, login.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun formIsCheckedBeforeAnyRequest() {
        val login = start()
        login.submit("olena.example.com", "secret1")
        assertEquals("Некорректный email", login.findViewById<TextView>(R.id.username).error)
        login.submit("olena@example.com", "12345")
        assertEquals("Пароль должен быть не короче 6 символов", login.findViewById<TextView>(R.id.password).error)
        // No request reached the server, so it holds no users.
        assertTrue(server.users.isEmpty())
    }

    @Test
    fun newerVersionAsksToUpdateAndOlderDoesNot() {
        // The installed build is 1, as the stand-in's version file says at first.
        start()
        // An absent dialog can't be waited for, so the test sleeps while the update check answers
        // and then idles once.
        Thread.sleep(300)
        until { true }
        assertNull(ShadowDialog.getLatestDialog())

        // versionCode 2 is above the installed build 1, and mandatory makes the dialog
        // uncancellable with no Later button.
        versionFile.writeText("""{"versionCode": 2, "versionName": "1.1", "apkUrl": "https://x.test/soa-1.1.apk", "mandatory": true}""")
        val login = start()
        until { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown)
        // Tapping Update opens the apk url with ACTION_VIEW and leaves the dialog showing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val open = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://x.test/soa-1.1.apk", open.action to open.dataString)
        assertTrue(dialog.isShowing)
    }
}
