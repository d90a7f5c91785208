/*
 * Connects ArticleFragment's scroll view and retry button to the fragment: scroll positions become
 * the read-progress value, and a retry hides the no-connection banner and loads the article again.
 */
package app.article.action;

import androidx.core.widget.NestedScrollView;

import daltania.ui.ArticleFragment;

/**
 * Follows the reading progress, and retries the article after a failure.
 */
public final class ArticleScrollHandler implements NestedScrollView.OnScrollChangeListener, RetryCallback {
    public final ArticleFragment fragment;

    public ArticleScrollHandler(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    /** The progress is the share of the scrollable height passed, from 0 to 100. */
    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: content 3000 px high in a 1000 px view gives a range of 2000, so scrollY 500
        // shows 25. Content that fits gives a range of 0 or less and shows 100, with no division
        // by zero.
        int range = v.getChildAt(0).getHeight() - v.getHeight();
        fragment.readProgress.setProgress(range > 0 ? Math.min(100, scrollY * 100 / range) : 100);
    }

    @Override
    public final void retry() {
        fragment.hideNoConnection();
        // An offline article is shown again with showFullArticle; any other article is fetched
        // again.
        if (fragment.isOffline) {
            fragment.showFullArticle();
        } else {
            fragment.fetchArticle();
        }
    }
}
