/*
 * Loads an article off the main thread and reports the outcome through two LiveData streams that
 * screens observe.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.ClientHolder
import app.ads.FeedApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArticleViewModel : ViewModel() {
    /** The article's HTML once loaded. */
    val articleLiveData = MutableLiveData<String>()

    /** True while loading; false when done, with no HTML when the load failed. */
    val loadingLiveData = MutableLiveData<Boolean>()

    fun load(appCode: String?, source: String?, file: String) {
        // setValue must run on the main thread, so load must be called there; the coroutine below
        // uses postValue because it runs on the IO dispatcher.
        loadingLiveData.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api = ClientHolder.client.value as FeedApi
                // If the cast or getArticle throws, nothing is posted here and articleLiveData
                // keeps any earlier article.
                articleLiveData.postValue(api.getArticle(appCode, source, file))
            } catch (e: Exception) {
            }
            // Reached after success and failure alike, so every load ends with false.
            loadingLiveData.postValue(false)
        }
    }
}
