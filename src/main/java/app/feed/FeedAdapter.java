/*
 * Lays out the article list as a feed with native ad rows mixed in and one bottom row at the end.
 * The position arithmetic places an ad at positions 3, 11, 19 and so on. getItemCount counts those
 * slots, and itemIndex maps a row position back to its article index. View types choose a large
 * image row when the article has an image and a small icon row otherwise. items must be set before
 * the adapter is used, because every count and bind goes through getItems.
 */
package app.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdHelper;

import daltania.R;
import daltania.model.Article;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import com.google.android.gms.ads.nativead.NativeAd;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are adapter view types; ArticleImageHolder has its own separate layout codes.
     */
    private static final int ARTICLE_IMAGE_VIEW_TYPE = 0;
    private static final int ARTICLE_IMAGE_LARGE_VIEW_TYPE = 1;
    private static final int AD_VIEW_TYPE = 2;
    private static final int BOTTOM_VIEW_TYPE = 3;

    /**
     * One cross-fade of 300 ms is shared by every large-image load.
     */
    public static final DrawableTransitionOptions imageOptions =
            new DrawableTransitionOptions().transition(
                    new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build());

    public final String source;
    public final FirebaseAnalytics analytics;
    public final RequestOptions config;
    public List items;
    public boolean showImages;

    public FeedAdapter(@NonNull String source, @NonNull FirebaseAnalytics firebaseAnalytics,
                       @NonNull RequestOptions config) {
        this.source = source;
        this.analytics = firebaseAnalytics;
        this.config = config;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is checked first, so it is always the bottom row even when it would
        // also match the ad pattern.
        if (position == getItemCount() - 1) {
            return BOTTOM_VIEW_TYPE;
        } else if ((position - 3) % 8 == 0) {
            return AD_VIEW_TYPE;
        } else {
            String image = ((Article) getItems().get(itemIndex(position))).getImage();
            return TextUtils.isEmpty(image) ? ARTICLE_IMAGE_VIEW_TYPE :
                    ARTICLE_IMAGE_LARGE_VIEW_TYPE;
        }
    }

    @Override
    public final int getItemCount() {
        // For n articles there is one ad once n reaches 3, plus one more per further 7 articles,
        // then one bottom row. For example, n = 10 gives 10 + (7/7 + 1) + 1 = 13 rows. An empty
        // list shows no rows at all, not even the bottom one.
        return getItems().isEmpty() ? 0 :
                getItems().size() + (getItems().size() < 3 ? 0 : (getItems().size() - 3) / 7 + 1) + 1;
    }

    /**
     * Subtracts the ad rows before a position. From 11 on, (position-3)/8 counts the ads after the
     * first one; then 1 more is removed for the ad at 3. For example, position 12 becomes 12 - 1 =
     * 11, then 10. This gives article 10, after articles 0-2 and 3-9. The result is only
     * meaningful for article positions.
     */
    public static int itemIndex(int position) {
        if (position >= 11) position -= (position - 3) / 8;
        if (position > 3) position--;
        return position;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ARTICLE_IMAGE_VIEW_TYPE:
                return new ArticleImageHolder(this,
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.article_image_item, parent, false),
                        ArticleImageHolder.DEFAULT_VIEW_TYPE);
            case ARTICLE_IMAGE_LARGE_VIEW_TYPE:
                return new ArticleImageHolder(this,
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.article_image_large_item, parent, false),
                        ArticleImageHolder.LARGE_VIEW_TYPE);
            case AD_VIEW_TYPE:
                return new AdHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad, parent, false));
            case BOTTOM_VIEW_TYPE:
                return new BottomHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bottom_item, parent, false));
            // An unknown view type gets an ad layout.
            default:
                return new AdHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case ARTICLE_IMAGE_VIEW_TYPE:
            case ARTICLE_IMAGE_LARGE_VIEW_TYPE:
                ((BaseArticleHolder) viewHolder)
                        .bindArticle((Article) getItems().get(itemIndex(position)));
                break;
            case AD_VIEW_TYPE:
                if (!NativeAdHelper.ads.isEmpty()) {
                    // Maps the ad position to a slot (3→0, 11→1, 19→2). The modulo reuses loaded
                    // ads in turn, so with 2 ads slot 2 shows ad 0 again.
                    position = (position - 3) / 8;
                    position %= NativeAdHelper.ads.size();
                    AdHolder holder = (AdHolder) viewHolder;
                    NativeAd ad = NativeAdHelper.ads.get(position);
                    ViewGroup.MarginLayoutParams layoutParams = holder.layoutParams;
                    // A null entry collapses the row to zero height. A recycled row that was
                    // collapsed is given WRAP_CONTENT back before it is filled.
                    if (ad == null) {
                        layoutParams.height = 0;
                    } else {
                        if (layoutParams.height == 0) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        NativeAdHelper.populateAdView(holder.adView, ad);
                    }
                } else {
                    ((AdHolder) viewHolder).layoutParams.height = 0;
                }
                break;
            case BOTTOM_VIEW_TYPE:
                // This is logged each time the bottom row is bound, so scrolling it back into view
                // logs again.
                analytics.logEvent("scroll_feed_bottom", null);
                break;
            default:
                break;
        }
    }

    public final List getItems() {
        List sources = items;
        // Throws until items is assigned, which makes count and bind calls on an unset adapter
        // fail at once.
        if (sources == null) throw new UninitializedPropertyAccessException("items");
        return sources;
    }
}
