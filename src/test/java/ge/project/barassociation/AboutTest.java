/*
 * Robolectric tests of the about screen's members list and its offline message, each starting from
 * AppTestSupport.freshDevice. The first test starts the fake server, waits for the adapter, then
 * binds every position by hand. It reads back header and row text in order, checking that years
 * come newest first with their members under each. The second test removes the active network,
 * expects the no-internet snackbar, and taps its retry view. It then checks that a new snackbar
 * with the same text replaces the first.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ge.project.barassociation.activity.AboutActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    @Test
    public void membersShownUnderTheirYears() {
        server();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        await(() -> activity.adapter != null);
        RecyclerView list = activity.recyclerView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // Holders are created and bound directly rather than laid out, so every position is
            // read even if it would fall off screen.
            RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(list, activity.adapter.getItemViewType(i));
            activity.adapter.bindViewHolder(holder, i);
            TextView header = holder.itemView.findViewById(R.id.sectionHeader);
            // Only header rows contain sectionHeader. Other rows are rendered as "name -
            // designation" from child and mDesg.
            rows.add(header != null ? "[" + header.getText() + "]"
                    : ((TextView) holder.itemView.findViewById(R.id.child)).getText() + " - " + ((TextView) holder.itemView.findViewById(R.id.mDesg)).getText());
        }
        assertEquals(List.of("[2026]", "Nino Beridze - Chair", "Levan Abashidze - Deputy chair", "Tamar Kapanadze - Secretary",
                "[2025]", "Irakli Gelashvili - Chair", "Mariam Tsiklauri - Treasurer"), rows);
    }

    @Test
    public void retryOfflineShowsTheMessageAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppUtils.isNetworkAvailable report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Snackbar first = activity.snackbar;
        await(() -> MainTest.snackbarText(activity) != null);
        assertEquals(activity.getString(R.string.noint), MainTest.snackbarText(activity).getText().toString());

        first.getView().findViewById(R.id.tvRetry).performClick();
        await(() -> true);
        // assertNotSame proves the retry built a fresh snackbar rather than leaving the first one
        // up.
        assertNotSame(first, activity.snackbar);
        assertEquals(activity.getString(R.string.noint), MainTest.snackbarText(activity).getText().toString());
    }
}
