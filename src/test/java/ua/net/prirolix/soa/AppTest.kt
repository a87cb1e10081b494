/*
 * Before each test it clears the androidx.startup and WorkManager singletons and recreates the
 * startup provider, as a fresh process would. It then writes the version file, starts a SoaServer
 * and points soa.server at its url. The helpers drive activities by view id and wait for network
 * callbacks by idling the main looper.
 */
package ua.net.prirolix.soa

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import java.io.File
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.SoaServer
import ua.net.prirolix.soa.data.AuthApi
import ua.net.prirolix.soa.ui.HomeActivity

// Each test gets its own stand-in server, and soa.server points the app at it.
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: SoaServer
    /**
     * A new temp file for each test instance; LoginTest rewrites it mid-test to change the version
     * the app is offered.
     */
    val versionFile: File = File.createTempFile("version", ".json")
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // Each test is a new start of the app's process, which a device names after the package.
        // What the system does then: create the manifest's startup provider, which starts WorkManager.
        context.applicationInfo.processName = context.packageName
        // Clearing these static instances makes the provider below initialise them again instead
        // of reusing the previous test's.
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ua.net.prirolix.soa.androidx-startup")
        // versionCode 1, so by default the installed build 1 is offered no update.
        versionFile.writeText("""{"versionCode": 1, "versionName": "1.0", "apkUrl": "https://x.test/soa.apk"}""")
        server = SoaServer(0, versionFile).start()
        // Set before any activity is built; Server.base reads it on each request.
        System.setProperty("soa.server", server.url)
    }

    @After
    fun stopServer() = server.stop()

    // Runs the main looper until the condition holds; the app's answers arrive from OkHttp's threads.
    fun until(cond: () -> Boolean) {
        // At most 500 rounds of about 10 ms, so a condition that never holds fails after roughly
        // five seconds.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    // Signs in through the app's own call and keeps the token as sign-in does.
    fun signIn(email: String): String {
        var token: String? = null
        AuthApi().login(email, "secret1") { token = it?.first }
        until { token != null }
        // commit rather than apply, so the token is stored before the test opens an activity that
        // reads it.
        context.getSharedPreferences("auth", Context.MODE_PRIVATE).edit().putString("jwt", token).commit()
        return token!!
    }

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()

    // Opens Home, as the launcher does.
    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    // Starts the activity that the given one started last, as the system would.
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        if (intent.component?.className != type.name) fail("started ${intent.component}")
        // setup runs create, start and resume, so the new screen has already handled its intent
        // when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
