/*
 * State of the feed screen: LiveData fields for the last feed and the refreshing flag, shared with
 * LoadFeedJob, plus an IO coroutine context for background work.
 */
package feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import daltania.model.Feed
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class FeedViewModel : ViewModel() {
    /** The last feed loaded. */
    @JvmField
    val feedState = MutableLiveData<Feed>()

    /** True while the feed loads or has loaded, false once a load failed. */
    @JvmField
    val refreshing = MutableLiveData<Boolean>()

    @JvmField
    val dispatcher: CoroutineContext = Dispatchers.IO
}
