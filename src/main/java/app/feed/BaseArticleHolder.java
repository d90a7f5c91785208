/*
 * Shared base for feed rows that show an article. It finds the title, domain and date views and
 * sizes the title from the app settings. It also makes a click open the article now at the row's
 * position. bindArticle fills the text views on each bind. openArticle navigates to the article
 * screen with the feed's source and image setting, then logs a select_content analytics event.
 */
package app.feed;

import static android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE;
import static android.text.format.DateUtils.MINUTE_IN_MILLIS;
import static android.text.format.DateUtils.getRelativeTimeSpanString;
import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static java.lang.System.currentTimeMillis;
import static java.util.concurrent.TimeUnit.DAYS;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import daltania.App;
import daltania.R;
import daltania.model.Article;

import app.article.action.NavigateToArticle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class BaseArticleHolder extends RecyclerView.ViewHolder {
    public final FeedAdapter adapter;
    public final TextView titleView;
    public final TextView domainView;
    public final TextView dateView;

    public BaseArticleHolder(FeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.title);
        domainView = itemView.findViewById(R.id.domain);
        dateView = itemView.findViewById(R.id.date);
        SharedPreferences sharedPreferences = App.preferences;
        // The title size in sp is the settings value plus 5, so a sourceWeight of 12 gives 17sp
        // text.
        titleView.setTextSize(COMPLEX_UNIT_SP, App.settings.sourceWeight + 5.0f);
        // The article is looked up when the row is clicked. The adapter position goes through
        // itemIndex to skip ad rows, so a recycled row opens the article it shows now; a row whose
        // position is not known yet, while the list is updated, opens nothing.
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) openArticle((Article) adapter.getItems().get(adapter.itemIndex(position)));
        });
    }

    public void bindArticle(@NonNull Article article) {
        String domain = article.getDomain();
        // Articles without a domain show the feed's own source name instead.
        if (domain == null) domain = adapter.source;
        domainView.setText(domain);
        Long time = article.getTime();
        CharSequence date = null;
        // With no time, or a time of 0, date stays null, so a recycled row's old date is cleared
        // rather than left in place.
        if (time != null && time != 0) {
            long now = currentTimeMillis();
            // Only articles up to two days old (172,800,000 ms) get a relative label, rounded to
            // minutes and abbreviated. An older article gets an empty date. A time later than now
            // also passes this check, because the difference is negative.
            if (now - time <= DAYS.toMillis(2)) {
                date = getRelativeTimeSpanString(time, now, MINUTE_IN_MILLIS, FORMAT_ABBREV_RELATIVE);
            }
        }
        dateView.setText(date);
        titleView.setText(article.getTitle());
    }

    public final void openArticle(Article article) {
        String source = adapter.source;
        boolean showImages = adapter.showImages;
        NavigateToArticle action = new NavigateToArticle(article, source, showImages);
        // The navigation happens before logging, so the analytics bundle has no effect on opening
        // the article.
        Navigation.findNavController(itemView).navigate(action);
        Bundle bundle = new Bundle();
        String link = article.getLink();
        // A null link is logged as an empty string. A link of 100 or more characters is cut to its
        // first 99, so a 150-character link logs 99 characters and a 99-character link is kept
        // whole.
        if (link == null) link = "";
        else if (link.length() >= 100) link = link.substring(0, 99);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, link);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "article");
        adapter.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
