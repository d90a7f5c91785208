/*
 * Web view client for the article screen that hides ArticleFragment's progress bar when a page
 * finishes loading, except for about:blank.
 */
package app.article.action;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import daltania.ui.ArticleFragment;

/**
 * Hides the article's progress bar once its page is shown; the blank start page does not count.
 */
public final class ArticleWebViewClient extends WebViewClient {
    public final int type;
    public final ArticleFragment fragment;

    public ArticleWebViewClient(int type, ArticleFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The comparison is null-safe, so a finished page with a null url also hides the bar.
        if (!"about:blank".equals(url)) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
