/*
 * Binds one article row of the feed in one of two layouts chosen when the row is created. Rows
 * whose article has an image load it into a large view through Glide, with the adapter's shared
 * request options and cross-fade and a listener built for that article. The other rows show a
 * small icon found by the article's domain. The base class fills in the title, domain and date
 * before the image is loaded.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import daltania.R;
import daltania.model.Article;

import com.bumptech.glide.Glide;

public final class ArticleImageHolder extends BaseArticleHolder {
    /**
     * These holder-level layout codes are not the same numbers as FeedAdapter's view types;
     * FeedAdapter maps its small-image type to DEFAULT_VIEW_TYPE and its large type to
     * LARGE_VIEW_TYPE.
     */
    static final int LARGE_VIEW_TYPE = 0;
    static final int DEFAULT_VIEW_TYPE = 1;

    public final int viewType;
    public final FeedAdapter feedAdapter;
    public final ImageView imageView;

    public ArticleImageHolder(FeedAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView);
        this.viewType = viewType;
        this.feedAdapter = adapter;
        // Any code other than DEFAULT_VIEW_TYPE falls through to the large image view, so
        // imageView is always assigned.
        switch (viewType) {
            case DEFAULT_VIEW_TYPE:
                imageView = itemView.findViewById(R.id.image);
                break;
            case LARGE_VIEW_TYPE:
            default:
                imageView = itemView.findViewById(R.id.large_image);
                break;
        }
    }

    @Override
    public final void bindArticle(@NonNull Article article) {
        super.bindArticle(article);
        switch (viewType) {
            case LARGE_VIEW_TYPE:
                // A new listener is made on each bind, so Glide callbacks refer to the article
                // this row shows now and not to a recycled one.
                String image = article.getImage();
                Glide.with(imageView.getContext()).load(image)
                        .listener(new ArticleImageListener(article, feedAdapter, this))
                        .apply(feedAdapter.config)
                        .transition(FeedAdapter.imageOptions)
                        .into(imageView);
                break;
            case DEFAULT_VIEW_TYPE:
            default:
                // The icon URL comes from formatting the icon_service string with the domain. When
                // there is no domain, no request is made and a recycled row's icon is cleared.
                String domain = article.getDomain();
                if (domain != null) {
                    String src = itemView.getContext().getString(R.string.icon_service, domain);
                    Glide.with(itemView.getContext()).load(src).into(imageView);
                } else {
                    Glide.with(itemView.getContext()).clear(imageView);
                }
                break;
        }
    }
}
