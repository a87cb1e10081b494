package ua.net.prirolix.soa.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ua.net.prirolix.soa.AppTest
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.ui.login.LoginActivity

class LoginTest : AppTest() {
    private fun start(): LoginActivity = next(Robolectric.buildActivity(HomeActivity::class.java).setup().get(), LoginActivity::class.java)

    private fun submit(login: LoginActivity, email: String, password: String) {
        login.findViewById<TextView>(R.id.username).text = email
        login.findViewById<TextView>(R.id.password).text = password
        login.findViewById<View>(R.id.login).performClick()
    }

    @Test
    fun signInLandsOnHomeWithTheName() {
        val login = start()
        submit(login, "olena@example.com", "secret1")
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loading).visibility)
        until { login.isFinishing }
        val home = next(login, HomeActivity::class.java)
        assertEquals("Привет, olena!", home.findViewById<TextView>(R.id.welcome).text.toString())
        assertTrue(context.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("jwt", null)!!.isNotBlank())
    }
}
