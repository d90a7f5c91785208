/*
 * Starts MainActivity with default settings and checks that the sources list shows all three
 * enabled sources, with news first.
 */
package daltania;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import daltania.ui.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startShowsTheEnabledSources() {
        MainActivity activity = start().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("news.daltania.example", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
