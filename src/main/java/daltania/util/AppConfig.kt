/*
 * Holds DownloadConf, a WorkManager coroutine worker that fetches the configuration text through
 * the shared FeedApi client, with App.settings.fallbackSource as its argument, and writes it to
 * conf209.json in filesDir.
 */
package daltania.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.ads.ClientHolder
import app.ads.FeedApi
import daltania.App
import java.io.File
import java.io.IOException

class AppConfig {
    /**
     * Downloads the configuration of the current app code into filesDir/conf209.json, which the
     * next start reads. A network failure is retried later; any other failure keeps the old file.
     */
    class DownloadConf(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result = try {
            val api = ClientHolder.client.value as FeedApi
            val conf = api.getConf(App.settings.fallbackSource as String)
            File(applicationContext.filesDir, "conf209.json").writeText(conf)
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
