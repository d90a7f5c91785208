/*
 * Lists the enabled feed sources, taking the list from App.settings when the adapter is
 * constructed. Each row shows the source string as its title and an icon from the icon_service
 * string formatted with that source, loaded by Glide. Clicks are handled in SourceHolder, which
 * reads the same list by position.
 */
package app.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import daltania.App;
import daltania.R;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class SourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List sources;
    public final FirebaseAnalytics analytics;

    public SourceAdapter(@NonNull FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
        SharedPreferences sharedPreferences = App.preferences;
        // The count and every bind read this one list reference, so later changes to the settings
        // field are not picked up by this adapter.
        this.sources = (List) App.settings.enabledSources;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SourceHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.source_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SourceHolder holder = (SourceHolder) viewHolder;
        SourceAdapter adapter = holder.adapter;
        // The holder's adapter is this adapter, so this is the same sources list; it is cast here
        // to CharSequence for the title.
        CharSequence source = (CharSequence) adapter.sources.get(position);
        holder.titleView.setText(source);
        Context context = holder.itemView.getContext();
        // The raw list element is passed as the format argument, so the icon request and the title
        // use the same source value.
        Glide.with(context).load(context.getString(R.string.icon_service,
                adapter.sources.get(position))).into(holder.imageView);
    }

    @Override
    public final int getItemCount() {
        return sources.size();
    }
}
