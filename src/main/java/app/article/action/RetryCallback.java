/*
 * Single-method retry hook, implemented by ArticleScrollHandler and RetryListener.
 */
package app.article.action;

/**
 * Called by RetryFragment's retry button.
 */
public interface RetryCallback {
    void retry();
}
