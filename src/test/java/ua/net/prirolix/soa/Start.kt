/*
 * Unlike AppTest, it resets no singletons and stores no token, so the run goes wherever the app's
 * own start logic leads. The loop follows started activities until one stays open.
 */
package ua.net.prirolix.soa

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SoaServer
import ua.net.prirolix.soa.ui.HomeActivity

// The start (mvn -q test -Dtest=Start): the stand-in server on 127.0.0.1, then the launcher activity
// under Robolectric, doing the host's part: it follows the screens that the app starts and prints the
// one that shows, with its texts.
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = SoaServer(0, File("stubs/version.json")).start()
        System.setProperty("soa.server", server.url)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ua.net.prirolix.soa.androidx-startup")
        var screen: Activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A finishing screen has handed over to another; the loop stops at a screen that stays
        // open, or when nothing was started.
        while (screen.isFinishing) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        // The pause gives OkHttp's callbacks time to post to the main looper, and idle then runs
        // them, so texts filled in from the server get printed.
        Thread.sleep(500)
        shadowOf(screen.mainLooper).idle()
        println("Screen: ${screen.javaClass.simpleName} — ${screen.title}")
        print(screen.window.decorView)
        server.stop()
    }

    private fun print(v: View) {
        // Children are visited before the visibility check, so a hidden parent still prints its
        // visible children.
        if (v is ViewGroup) for (i in 0 until v.childCount) print(v.getChildAt(i))
        if (v.visibility != View.VISIBLE) return
        when {
            v is EditText -> println("  [${v.hint}] ${v.text}")
            v is TextView && v.text.isNotEmpty() -> println("  ${v.text}")
        }
    }
}
