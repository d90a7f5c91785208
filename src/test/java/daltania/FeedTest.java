package daltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedAdapter;

import daltania.ui.FeedFragment;
import daltania.ui.MainActivity;

import org.junit.Test;

public class FeedTest extends AppTest {
    static final String FEED = "{\"articles\":[{\"title\":\"One\",\"domain\":\"a.example\",\"file\":\"one.html\"},"
            + "{\"title\":\"Two\",\"image\":\"http://127.0.0.1:1/two.png\"},{\"title\":\"Three\"},{\"title\":\"Four\"}]}";

    @Test
    public void sourceTapShowsItsFeed() throws Exception {
        serve("/en/filters/news.daltania.example/feed.json", FEED);
        MainActivity activity = start().get();
        RecyclerView sources = activity.findViewById(R.id.recyclerView);
        sources.measure(0, 0);
        sources.layout(0, 0, 1080, 1920);
        sources.getChildAt(0).performClick();
        idle();
        FeedFragment feed = (FeedFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        idleUntil(() -> feed.recyclerView.getAdapter() instanceof FeedAdapter);
        assertEquals(6, feed.recyclerView.getAdapter().getItemCount());
    }
}
