/*
 * Holds one row of the source list. A click on a row navigates to that source's feed and calls
 * NativeAdHelper.loadAd with the row's context; FeedAdapter's ad rows read NativeAdHelper.ads. The
 * click also saves the chosen source in the app preferences under the feed_source string key and
 * logs a select_source analytics event.
 */
package app.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdHelper;

import daltania.R;

import app.article.action.NavigateToFeed;

import com.google.firebase.analytics.FirebaseAnalytics;

import daltania.App;

public final class SourceHolder extends RecyclerView.ViewHolder {
    public final SourceAdapter adapter;
    public final TextView titleView;
    public final ImageView imageView;

    public SourceHolder(SourceAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.image);
        // The source is looked up by adapter position when the click happens, so a recycled row
        // acts on the source it shows now.
        itemView.setOnClickListener(v -> bindSource((String) adapter.sources.get(getAdapterPosition())));
    }

    /**
     * Despite its name, this method performs the click action and does not fill the row's views.
     */
    public final void bindSource(@NonNull String source) {
        NavigateToFeed action = new NavigateToFeed(source);
        Navigation.findNavController(itemView).navigate(action);
        Context context = itemView.getContext();
        NativeAdHelper.loadAd(context);
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putString(context.getString(R.string.feed_source), source);
        // apply writes the preference in the background, so navigation and logging do not wait for
        // the disk.
        editor.apply();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, source);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "feed");
        adapter.analytics.logEvent("select_source", bundle);
    }
}
