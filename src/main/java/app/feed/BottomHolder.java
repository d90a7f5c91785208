/*
 * RecyclerView holder for the feed's last row; it keeps a reference to a FeedAdapter.
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Last row of the feed.
 */
public final class BottomHolder extends RecyclerView.ViewHolder {
    public final FeedAdapter adapter;

    public BottomHolder(FeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
