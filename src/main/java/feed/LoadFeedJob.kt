/*
 * Suspend function object run in a coroutine; it fetches the feed for appCode and source through
 * the shared FeedApi client.
 */
package feed

import app.ads.ClientHolder
import app.ads.FeedApi
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fetches the feed of one source into the view model, or marks the load failed.
 */
class LoadFeedJob(
    val model: FeedViewModel,
    val appCode: String,
    val source: String,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = ClientHolder.client.value as FeedApi
            val feed = api.getFeed(appCode, source)
            // postValue lets a background thread set the LiveData. Any exception, network or not,
            // only sets refreshing to false and leaves the last feed in place.
            model.feedState.postValue(feed)
        } catch (e: Exception) {
            model.refreshing.postValue(false)
        }
    }
}
