/*
 * Wraps the article screen's argument bundle and reads it on each call: the article as a
 * Serializable under "article", the source string, and the flag stored under "external".
 */
package article;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import daltania.model.Article;

/**
 * Arguments of the article screen, as NavigateToArticle writes them.
 */
public final class ArticleArgs implements NavArgs {
    public final Bundle bundle;

    public ArticleArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    public static ArticleArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so the bundle can rebuild app classes such as
        // Article when it unparcels.
        bundle.setClassLoader(ArticleArgs.class.getClassLoader());
        return new ArticleArgs(bundle);
    }

    public Article getArticle() {
        return (Article) bundle.getSerializable("article");
    }

    public String getSource() {
        return bundle.getString("source");
    }

    /** True when the article is shown as its own link instead of downloaded content. */
    public boolean getOffline() {
        // A missing key reads as false.
        return bundle.getBoolean("external");
    }
}
