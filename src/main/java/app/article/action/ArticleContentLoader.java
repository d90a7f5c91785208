/*
 * Routes the article view model's updates into ArticleFragment, with type choosing the branch:
 * type 0 loads the value as HTML into the web view, and any other type reads the value as the
 * loading flag.
 */
package app.article.action;

import android.view.View;

import daltania.ui.ArticleFragment;

/**
 * Observer of the article view model: type 0 receives the article's HTML, type 1 the loading state.
 */
public final class ArticleContentLoader {
    public final ArticleFragment fragment;
    public final int type;

    public ArticleContentLoader(ArticleFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    public final Object invoke(Object value) {
        switch (type) {
            case 0:
                // The article's own link is the base, so relative links and images resolve on its site.
                String link = fragment.article == null ? null : fragment.article.getLink();
                // Nothing is loaded before the fragment has its web view, or for a null value; the
                // article link, which may be null, serves as both base and history URL.
                if (fragment.webView != null && value != null) {
                    fragment.webView.loadDataWithBaseURL(link, (String) value, "text/html", "UTF-8", link);
                }
                return null;
            default:
                // A load that ended without HTML failed.
                if (Boolean.TRUE.equals(value)) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                } else if (fragment.viewModel.getValue().getArticleLiveData().getValue() == null) {
                    fragment.showNoConnection();
                }
                return null;
        }
    }
}
