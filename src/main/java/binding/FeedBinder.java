/*
 * On construction, sets a SkeletonAdapter on the feed's RecyclerView and keeps the view and the
 * FeedAdapter, so placeholder rows show until the feed adapter is swapped in.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

import app.article.action.SkeletonAdapter;
import app.feed.FeedAdapter;

/**
 * Shows skeleton rows in the feed's list until its feed arrives; then FeedLambda puts the feed's
 * adapter in their place.
 */
public final class FeedBinder {
    public final RecyclerView recyclerView;
    public final FeedAdapter adapter;

    public FeedBinder(RecyclerView recyclerView, FeedAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.setAdapter(new SkeletonAdapter());
    }
}
