/*
 * Runs synchronously on WorkManager's thread. It reads the saved token, blocks on a latch until
 * MatchApi's callback delivers the list, then compares the keys with the seen set, notifies, and
 * records them. A missing token ends the run as a success, and a failed request returns retry.
 */
package ua.net.prirolix.soa.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.CountDownLatch
import ua.net.prirolix.soa.R
import ua.net.prirolix.soa.data.MatchApi
import ua.net.prirolix.soa.data.MatchItem
import ua.net.prirolix.soa.ui.HomeActivity

/**
 * The "match-poll" work that Home schedules: one notification for the matches whose keys are not in
 * SharedPreferences matches/seen yet, then those keys join the seen set, so each is announced once.
 */
class MatchWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val ctx = applicationContext
        val jwt = ctx.getSharedPreferences("auth", Context.MODE_PRIVATE).getString("jwt", null)
        // With no session there is nothing to poll, so the run ends as a success without asking
        // for a retry.
        if (jwt.isNullOrBlank()) return Result.success()

        val done = CountDownLatch(1)
        var matches: List<MatchItem>? = null
        MatchApi(jwt).list { matches = it; done.countDown() }
        // await has no timeout. It returns because Http calls done exactly once, from onFailure as
        // well as onResponse.
        done.await()
        // A null list means no answer, a non-200 status or a body that could not be parsed; the
        // seen set is left untouched.
        val all = matches ?: return Result.retry()

        val sp = ctx.getSharedPreferences("matches", Context.MODE_PRIVATE)
        val seen = sp.getStringSet("seen", emptySet())!!
        val fresh = all.filter { it.key !in seen }
        if (fresh.isNotEmpty()) {
            notify(ctx, fresh)
            // Keys are recorded only after the notification is posted. seen + keys builds a new
            // set, so the set that getStringSet returned is never changed.
            sp.edit().putStringSet("seen", seen + fresh.map { it.key }).apply()
        }
        return Result.success()
    }

    private fun notify(ctx: Context, fresh: List<MatchItem>) {
        val nm = NotificationManagerCompat.from(ctx)
        // Channels exist from API 26 on; the channel is created again with the same id on every
        // notification.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(
                NotificationChannel(CHANNEL, ctx.getString(R.string.matches_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // One match shows its route, for example Киев → Львов; three matches give the plural text
        // with 3.
        val text = if (fresh.size == 1) "${fresh[0].from} → ${fresh[0].to}"
        else ctx.getString(R.string.match_found_many, fresh.size)
        val open = PendingIntent.getActivity(ctx, 0, Intent(ctx, HomeActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        val n = NotificationCompat.Builder(ctx, CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(ctx.getString(R.string.match_found_title))
            .setContentText(text)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The fixed id replaces an earlier match notification instead of adding another.
        nm.notify(NOTIFICATION_ID, n)
    }

    private companion object {
        const val CHANNEL = "matches"
        const val NOTIFICATION_ID = 1
    }
}
