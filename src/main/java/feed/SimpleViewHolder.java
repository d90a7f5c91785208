/*
 * RecyclerView holder that only wraps its item view, for rows that bind nothing.
 */
package feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a row that binds no data.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
