/*
 * Placeholder RecyclerView adapter that always reports three items. It inflates skeleton_article
 * for each row and binds nothing, so every row looks the same.
 */
package app.article.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import daltania.R;

import feed.SimpleViewHolder;

import support.NullChecks;

public final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        NullChecks.checkParameterNotNull("parent", recyclerView);
        // attachToRoot is false because RecyclerView attaches each row view itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.skeleton_article, recyclerView, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    }
}
