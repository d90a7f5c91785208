/*
 * Receives the result of the large-image request made by ArticleImageHolder. It keeps the article,
 * adapter and holder for that request. Both callbacks return false, so Glide goes on with its own
 * handling: the loaded drawable is set on the view, or the error path runs on failure.
 */
package app.feed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import daltania.model.Article;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ArticleImageListener implements RequestListener<Drawable> {
    public final Article article;
    public final FeedAdapter adapter;
    public final ArticleImageHolder holder;

    public ArticleImageListener(Article article, FeedAdapter adapter, ArticleImageHolder holder) {
        this.article = article;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        // Returning false lets Glide apply its error or placeholder handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the ImageView and run the cross-fade
        // transition.
        return false;
    }
}
