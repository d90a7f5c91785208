/*
 * RetryCallback for the feed screen: each retry calls loadFeed on the held FeedFragment, the same
 * call pull to refresh makes.
 */
package app.article.action;

import daltania.ui.FeedFragment;

/**
 * Retry of the feed's banner: loads the feed again.
 */
public final class RetryListener implements RetryCallback {
    public final FeedFragment fragment;

    public RetryListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void retry() {
        fragment.loadFeed();
    }
}
