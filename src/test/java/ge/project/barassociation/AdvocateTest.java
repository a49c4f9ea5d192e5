/*
 * Robolectric tests of the advocate directory. openDirectory starts the fake server, opens the
 * list screen, and waits until the adapter exists and the progress dialog has closed. The tests
 * cover the order and filtering of the loaded list, and check that a second opening reuses stored
 * rows without a request. They also cover search narrowing, and a row tap that gives a visitor a
 * toast but opens the detail screen for a logged-in member.
 */
package ge.project.barassociation;

import static ge.project.barassociation.AppTestSupport.await;
import static ge.project.barassociation.AppTestSupport.logIn;
import static ge.project.barassociation.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Advocate;

import ge.project.barassociation.activity.AdvocateActivity;
import ge.project.barassociation.activity.ViewAdvActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvocateTest {

    @Before
    public void freshDevice() {
        AppTestSupport.freshDevice();
    }

    static AdvocateActivity openDirectory() {
        server();
        AdvocateActivity activity = Robolectric.buildActivity(AdvocateActivity.class).setup().get();
        // The dialog must exist and be hidden, which means the request finished rather than merely
        // started.
        await(() -> activity.adapter != null && activity.progressDialog != null && !activity.progressDialog.isShowing());
        return activity;
    }

    /**
     * Reduces advocates to last names so the assertions compare short lists.
     */
    static List<String> lastNames(List<Advocate> advocates) {
        List<String> names = new ArrayList<>();
        for (Advocate advocate : advocates) {
            names.add(advocate.lastName);
        }
        return names;
    }

    @Test
    public void listLoadedStoredAndShownAgainFromTheTable() {
        AdvocateActivity activity = openDirectory();
        // Active advocates only; the sponsored one first, then the rest by last name.
        assertEquals(List.of("Beridze", "Tsiklauri", "Abashidze", "Kapanadze"), lastNames(activity.visibleAdvocates));
        // Position 0 is the sponsored advocate, so its row shows the sponsor badge.
        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Nino Beridze", ((TextView) row.findViewById(R.id.tvCFName)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivCSpons).getVisibility());

        // Deactivates one advocate on the server. If the second screen still lists them, its rows
        // came from the local table, and the null progressDialog confirms no request was made.
        server().users.get("2").put("uActive", "0");
        try {
            AdvocateActivity again = Robolectric.buildActivity(AdvocateActivity.class).setup().get();
            assertNull("no new request", again.progressDialog);
            assertEquals(List.of("Beridze", "Tsiklauri", "Abashidze", "Kapanadze"), lastNames(again.visibleAdvocates));
        } finally {
            // Restored in finally so the shared server data stays as the other tests expect.
            server().users.get("2").put("uActive", "1");
        }
    }

    @Test
    public void searchNarrowsTheList() {
        AdvocateActivity activity = openDirectory();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("kapan");
        assertEquals(List.of("Kapanadze"), lastNames(activity.visibleAdvocates));
        // The row bound before to an advocate with a landline keeps none of its text.
        await(() -> activity.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("", ((TextView) row.findViewById(R.id.tvCLan)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_search)).setText("GE-222");
        // This search text is in no last name, yet one advocate remains, so fields beyond the name
        // are searched.
        assertEquals(List.of("Abashidze"), lastNames(activity.visibleAdvocates));
    }

    @Test
    public void registeredMemberOpensDetailsVisitorGetsToast() {
        AdvocateActivity visitor = openDirectory();
        // With no login, the tap shows a toast and starts nothing.
        visitor.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Registered Member Can View More Info.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(visitor).getNextStartedActivity());

        // Logs in through the support helper, then opens a new screen so its click handler sees
        // the login.
        logIn("5550000002", "secret2");
        AdvocateActivity member = Robolectric.buildActivity(AdvocateActivity.class).setup().get();
        member.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(member).getNextStartedActivity();
        // The started intent is fed to the detail screen, so what it shows comes from the
        // parcelled Advocate in that intent.
        ViewAdvActivity view = Robolectric.buildActivity(ViewAdvActivity.class, details).setup().get();
        assertEquals("Beridze Nino Giorgi", ((TextView) view.findViewById(R.id.tvPName)).getText().toString());
        assertEquals("5550000001", ((TextView) view.findViewById(R.id.tvPMobNo)).getText().toString());
        // Formatted fields join several values with separators and are checked in full.
        assertEquals("A / 7 / 99", ((TextView) view.findViewById(R.id.tvPRegNo)).getText().toString());
        assertEquals("1. TB-101-AA | S-17", ((TextView) view.findViewById(R.id.tvPVehNo)).getText().toString());
        assertEquals("G / 1201 / 2004", ((TextView) view.findViewById(R.id.tvPSanNo)).getText().toString());
    }
}
