/*
 * Connects the swipe-to-refresh gesture to the feed: every onRefresh calls loadFeed on the held
 * FeedFragment.
 */
package app.article.action;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import daltania.ui.FeedFragment;

/**
 * Pull to refresh: loads the feed again.
 */
public final class FeedRetryHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedFragment fragment;

    public FeedRetryHandler(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadFeed();
    }
}
