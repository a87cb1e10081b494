/*
 * Signs the user in while checking for a newer build at the same time. onCreate shows the
 * installed version and starts UpdateChecker. signIn checks the form locally, disables the button
 * while AuthApi runs, and on success stores the token under auth/jwt, opens Home with the user's
 * name and closes. Both network callbacks come from a background thread and switch to the UI
 * thread before they touch a view.
 */
package ua.net.prirolix.soa.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.AuthApi
import ua.net.prirolix.soa.data.UpdateChecker
import ua.net.prirolix.soa.data.UpdateInfo
import ua.net.prirolix.soa.databinding.ActivityLoginBinding
import ua.net.prirolix.soa.ui.HomeActivity

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Version line, as Home shows it.
        val pi = packageManager.getPackageInfo(packageName, 0)
        // The long version code is the number compared with the server's versionCode below; for
        // example, build 1 against versionCode 2 shows the dialog.
        val installed = PackageInfoCompat.getLongVersionCode(pi)
        binding.version.text = "v${pi.versionName} (build $installed)"

        binding.login?.setOnClickListener { signIn() }
        UpdateChecker().fetchLatest { info ->
            if (info != null && info.versionCode > installed) {
                // The dialog is only shown while the activity is alive, so a sign-in that has
                // already finished it suppresses the offer.
                runOnUiThread { if (!isFinishing) showUpdate(info) }
            }
        }
    }

    private fun signIn() {
        val email = binding.username.text.toString().trim()
        val password = binding.password.text.toString()
        // The form is checked before any request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.username.error = getString(R.string.invalid_username); return
        }
        // Six characters is the shortest password sent; "12345" is refused here and never reaches
        // the server.
        if (password.length < 6) {
            binding.password.error = getString(R.string.invalid_password); return
        }
        // Waiting disables the button, so a second tap can't start another request until the
        // answer, success or failure, arrives.
        setWaiting(true)
        AuthApi().login(email, password) { result ->
            runOnUiThread {
                setWaiting(false)
                if (result == null) {
                    Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show()
                    return@runOnUiThread
                }
                val (token, user) = result
                // DriverProfileActivity and MatchWorker read the token from this same file and
                // key.
                getSharedPreferences("auth", MODE_PRIVATE).edit().putString("jwt", token).apply()
                startActivity(Intent(this, HomeActivity::class.java).putExtra("name", user.displayName))
                // Finishing takes the sign-in screen off the back stack, so back from Home doesn't
                // return to it.
                finish()
            }
        }
    }

    private fun setWaiting(waiting: Boolean) {
        binding.loading.visibility = if (waiting) View.VISIBLE else View.GONE
        binding.login?.isEnabled = !waiting
    }

    // A mandatory update can't be dismissed: no close button, and neither back nor a tap outside
    // closes it.
    private fun showUpdate(info: UpdateInfo) {
        // The positive button gets a null listener here; its real listener is attached once the
        // dialog is shown.
        val dialog = AlertDialog.Builder(this)
            .setTitle("Доступно обновление")
            .setMessage("Новая версия ${info.versionName}")
            .setPositiveButton("Обновить", null)
            .setCancelable(!info.mandatory)
            .apply { if (!info.mandatory) setNegativeButton("Позже", null) }
            .show()
        // Set after show, so that opening the link doesn't close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)))
        }
    }
}
