/*
 * Covers NewsActivity for a logged-in member: the first page, paging on scroll, local search, and
 * opening an attached document. openNews logs in as user one and waits until the adapter holds 15
 * items, which the tests treat as the first page. Paging is driven by scrolling the list and
 * advancing the main looper in 100 ms steps until the offset moves. The download test grants
 * storage permissions and points external storage at the parent of Downloads before opening the
 * list.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.adapter.NewsAdapter;

import ge.project.barassociation.activity.NewsActivity;
import ge.project.barassociation.utils.MyRecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    static NewsActivity openNews() {
        logIn("5550000001", "secret1");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Fifteen items is the size of the first page the server returns.
        await(() -> activity.adapter != null && activity.adapter.getDataCount() == 15);
        return activity;
    }

    @Test
    public void firstPageThenTheNextOnScroll() {
        NewsActivity activity = openNews();
        MyRecyclerView list = activity.recyclerView;
        NewsAdapter.NewsViewHolder first = (NewsAdapter.NewsViewHolder) list.findViewHolderForAdapterPosition(0);
        // Position 0 is the first news item, and its download button must be visible, which the
        // download test relies on.
        assertEquals("Annual general meeting", first.headingView.getText().toString());
        assertEquals(View.VISIBLE, first.downloadButton.getVisibility());

        list.smoothScrollToPosition(14);
        // Runs at most 50 steps of 100 ms, about five seconds of looper time, and stops as soon as
        // the offset changes from 0.
        for (int i = 0; i < 50 && activity.offset == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The offset moves to 15 after the first page, the starting point of the next request.
        assertEquals(15, activity.offset);
        await(() -> activity.adapter.getDataCount() == 20);
        assertEquals("Call for articles", activity.allItems.get(19).title);
        // The second page adds only 5 items (20 minus 15), fewer than a full page, so isLoading
        // stays true and no further page is fetched.
        assertTrue("a short page ends the paging", activity.isLoading);
    }

    @Test
    public void searchNarrowsTheListAndClearing() {
        NewsActivity activity = openNews();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("seminar");
        // Filtering is checked right after setText with no await, so it must happen synchronously
        // on the text change.
        assertEquals(1, activity.adapter.getDataCount());
        assertEquals("Seminar on arbitration", activity.filteredItems.get(0).title);

        search.setText("no such news");
        await(() -> true);
        // When nothing matches, the no-data layout is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNodata).getVisibility());

        // The close icon clears the search text and brings back all 15 items.
        activity.findViewById(R.id.img_close).performClick();
        await(() -> true);
        assertEquals("", search.getText().toString());
        assertEquals(15, activity.adapter.getDataCount());
    }

    @Test
    public void documentIsDownloadedAndOpened() {
        // Storage permissions are granted up front so the download is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a phone, Downloads lies inside the shared storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        NewsActivity activity = openNews();
        NewsAdapter.NewsViewHolder first = (NewsAdapter.NewsViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        first.downloadButton.performClick();
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is expected to be shared through the app's content provider authority, not as a
        // plain file path.
        assertEquals("ge.project.barassociation.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("notice.pdf"));
    }
}
