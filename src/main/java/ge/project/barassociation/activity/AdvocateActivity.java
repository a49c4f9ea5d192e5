/*
 * Directory screen listing active advocates, read first from the local SQLite table and otherwise
 * requested from the server. onCreate binds the views, attaches the search and reset listeners,
 * reads the IsLogin flag from the default shared preferences and calls loadAdvocatesFromDb. If
 * that yields rows, showList installs the adapter; otherwise fetchData starts a request when
 * online. The response goes to AdvocateCallback, and populateAdvocates posts an AdvocateLoadTask
 * for a JSON array. allAdvocates holds every loaded advocate with sponsored ones first.
 * visibleAdvocates, the list the adapter is built on, is refilled in place by filterAdvocates for
 * a search query.
 */
package ge.project.barassociation.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import common.net.ApiClient;

import com.google.android.material.snackbar.Snackbar;

import app.adapter.AdvocateAdapter;
import app.model.Advocate;
import app.ui.AppUtils;
import app.ui.handlers.AdvocateActionListener;
import app.ui.handlers.AdvocateCallback;
import app.ui.handlers.AdvocateLoadTask;
import app.ui.handlers.AdvocateResetClickListener;
import app.ui.handlers.AdvocateSearchEditorListener;
import app.ui.handlers.AdvocateSearchWatcher;
import app.ui.handlers.AdvocateTabClickListener;

import advocate.api.AdvocateApi;
import advocate.database.DatabaseHelper;
import advocate.database.DatabaseRepository;

import okhttp3.ResponseBody;

import retrofit2.Call;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.NoDataRecyclerView;
import ge.project.barassociation.utils.QuicksandBold;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvocateActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public NoDataRecyclerView recyclerView;
    public RelativeLayout listContainer;
    public LinearLayout emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public EditText searchEdit;
    public ImageView closeButton;
    /**
     * Hidden together with the list container by showNoData and shown again by showList.
     */
    public RelativeLayout contentLayout;


    public Object data = null;
    /**
     * Three filter values reached only through the static accessors; nothing in this class reads
     * them.
     */
    public String firstFilter= null;
    public String secondFilter= null;
    public String thirdFilter= null;
    /**
     * Query kept across reloads: showList reapplies it, and filterAdvocates sets it to null when
     * given an empty query. It is written through setSearchQuery.
     */
    public String searchQuery = null;
    /**
     * Read from the IsLogin preference in onCreate; together with an active user in the database,
     * it decides the adapter's third argument in showList.
     */
    public boolean isLoggedIn = false;
    /**
     * Holds the advocate under test in filterAdvocates; after a filter pass it holds the last one
     * examined.
     */
    public Advocate currentAdvocate;
    public Snackbar snackbar;
    public JSONObject responseObject;
    public JSONArray responseArray;
    /**
     * Non-sponsored and sponsored subsets from the last database load, each sorted by
     * NameComparator.
     */
    public List<Advocate> nonSponsoredAdvocates = new ArrayList<>();
    public List<Advocate> sponsoredAdvocates = new ArrayList<>();
    /**
     * List object the adapter is built on; filterAdvocates clears and refills it rather than
     * replacing it. allAdvocates keeps the unfiltered set, sponsored advocates first.
     */
    public List<Advocate> visibleAdvocates = new ArrayList<>();
    public List<Advocate> allAdvocates = new ArrayList<>();
    public ProgressDialog progressDialog;

   public AdvocateAdapter adapter;

    /**
     * Hides the list and content area and shows the empty-state layout; contentLayout and
     * emptyView must already have been bound by onCreate.
     */
    public static void showNoData(AdvocateActivity activity) {
        RelativeLayout listContainer = activity.listContainer;
        if (listContainer != null) {
            listContainer.setVisibility(View.GONE);
        }
        activity.contentLayout.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Indefinite snackbar with custom retry and cancel labels, inflated into the snackbar layout
     * at index 0 with padding removed. The retry listener gets the context and the message text,
     * and the cancel listener gets only this activity. The snackbar is stored so getSnackbar can
     * return it.
     */
    @SuppressLint("InflateParams")
    public final void showSnackbar(Context context, String type) {
        snackbar = Snackbar.make(findViewById(R.id.advCl), type, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        LayoutInflater mInflater = LayoutInflater.from(layout.getContext());
        View snackView = mInflater.inflate(R.layout.csnackbar, null);
        QuicksandBold tvRetry = snackView.findViewById(R.id.tvRetry);
        QuicksandBold tvCancel = snackView.findViewById(R.id.tvCancel);

        tvRetry.setOnClickListener(new AdvocateActionListener(this, context, type));

        tvCancel.setOnClickListener(new AdvocateTabClickListener(this));
        layout.setPadding(0, 0, 0, 0);
        layout.addView(snackView, 0);
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advocate);
        recyclerView = (NoDataRecyclerView) findViewById(R.id.myRecycler);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srlSwipe);
        emptyView = (LinearLayout) findViewById(R.id.llNodata);
        listContainer = (RelativeLayout) findViewById(R.id.rvRl);
        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);
        closeButton = (ImageView) findViewById(R.id.img_close);
        searchEdit = (EditText) findViewById(R.id.edit_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(emptyView);

        // The refresh spinner cycles through accent, primary-dark and accent again.
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent), ContextCompat.getColor(this, R.color.colorPrimaryDark), ContextCompat.getColor(this, R.color.colorAccent));
        closeButton.setOnClickListener(new AdvocateResetClickListener(this));
        searchEdit.setOnEditorActionListener(new AdvocateSearchEditorListener(this));
        searchEdit.addTextChangedListener(new AdvocateSearchWatcher(this));

        // An absent IsLogin key counts as logged out, which is also what getBoolean's default
        // gives.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences.contains("IsLogin")) {
            isLoggedIn = preferences.getBoolean("IsLogin", false);
        } else {
            isLoggedIn = false;
        }
        // This activity is the refresh listener, so a pull goes through onRefresh and fetchData.
        swipeRefresh.setOnRefreshListener(this);

        // The database is read first; only when it gives no visible rows does the screen go to the
        // network.
        loadAdvocatesFromDb();

        if (AppUtils.isNotEmpty(visibleAdvocates)) {
            showList();
        } else {
            fetchData();
        }
    }

    /**
     * Each static setter stores its argument on the activity and returns that same argument; the
     * getters return the field object itself.
     */
    public static Object setData(AdvocateActivity activity, Object data) {
        activity.data = data;
        return data;
    }

    public static String getSearchQuery(AdvocateActivity activity) {
        return activity.searchQuery;
    }

    public static String setSearchQuery(AdvocateActivity activity, String query) {
        activity.searchQuery = query;
        return query;
    }

    public static List setNonSponsoredAdvocates(AdvocateActivity activity, List list) {
        activity.nonSponsoredAdvocates = list;
        return list;
    }

    public static JSONArray setResponseArray(AdvocateActivity activity, JSONArray array) {
        activity.responseArray = array;
        return array;
    }

    public static JSONObject setResponseObject(AdvocateActivity activity, JSONObject responseObject) {
        activity.responseObject = responseObject;
        return responseObject;
    }

    public static void showMessage(AdvocateActivity activity, Context context, String type) {
        activity.showSnackbar(context, type);
    }

    public static ImageView getCloseButton(AdvocateActivity activity) {
        return activity.closeButton;
    }

    public static String setSecondFilter(AdvocateActivity activity, String value) {
        activity.secondFilter = value;
        return value;
    }

    public static void loadAdvocates(AdvocateActivity activity, JSONArray array) {
        activity.populateAdvocates(array);
    }

    public static String setFirstFilter(AdvocateActivity activity, String value) {
        activity.firstFilter = value;
        return value;
    }

    public static JSONArray getResponseArray(AdvocateActivity activity) {
        return activity.responseArray;
    }

    public static String getSecondFilter(AdvocateActivity activity) {
        return activity.secondFilter;
    }

    public static String setThirdFilter(AdvocateActivity activity, String value) {
        activity.thirdFilter = value;
        return value;
    }

    public static String getFirstFilter(AdvocateActivity activity) {
        return activity.firstFilter;
    }

    public static void applyFilter(AdvocateActivity activity, String query) {
        activity.filterAdvocates(query);
    }

    public static String getThirdFilter(AdvocateActivity activity) {
        return activity.thirdFilter;
    }

    public static ProgressDialog getProgressDialog(AdvocateActivity activity) {
        return activity.progressDialog;
    }

    public static List getNonSponsoredAdvocates(AdvocateActivity activity) {
        return activity.nonSponsoredAdvocates;
    }

    public static List getSponsoredAdvocates(AdvocateActivity activity) {
        return activity.sponsoredAdvocates;
    }

    public static EditText getSearchEdit(AdvocateActivity activity) {
        return activity.searchEdit;
    }

    /**
     * Appends to visibleAdvocates and allAdvocates; see loadAdvocatesFromDb.
     */
    public static void reloadFromDb(AdvocateActivity activity) {
        activity.loadAdvocatesFromDb();
    }

    public static void displayList(AdvocateActivity activity) {
        activity.showList();
    }

    public static Snackbar getSnackbar(AdvocateActivity activity) {
        return activity.snackbar;
    }

    public static void startRequest(AdvocateActivity activity) {
        activity.requestAdvocates();
    }

    public static List getAllAdvocates(AdvocateActivity activity) {
        return activity.allAdvocates;
    }

    public static List getVisibleAdvocates(AdvocateActivity activity) {
        return activity.visibleAdvocates;
    }

    public static AdvocateAdapter getAdapter(AdvocateActivity activity) {
        return activity.adapter;
    }

    public static SwipeRefreshLayout getSwipeRefresh(AdvocateActivity activity) {
        return activity.swipeRefresh;
    }

    public static Object getData(AdvocateActivity activity) {
        return activity.data;
    }

    public static JSONObject getResponseObject(AdvocateActivity activity) {
        return activity.responseObject;
    }

    /**
     * Runs two queries on advocateDetails for active rows, one with uSponsored = '1' and one with
     * '0'. Each cursor row becomes an Advocate through toUserDetails, and each cursor and database
     * handle is then passed to the repository's close methods. Both lists are re-sorted by
     * NameComparator and appended, sponsored first, to visibleAdvocates and allAdvocates. Nothing
     * is cleared here, so a second call adds every row again unless those lists were emptied
     * first.
     */
    public final void loadAdvocatesFromDb() {

        DatabaseRepository databaseRepository = new DatabaseRepository(this);
        /** Fetching the list for sponsored advocates */
        SQLiteDatabase sponsoredDatabase = DatabaseHelper.getInstance(databaseRepository.context).getReadableDatabase();
        Cursor sponsoredCursor = sponsoredDatabase.rawQuery("SELECT uId, token, fName, mName, lName, dob, email, resAdd, offAdd, mobileNo, landlineNo, feeReceipt, feeYear, welNoOne, welNoTwo, welNoThree, vehStickerOne, vehStickerTwo, vehStickerThree, vehStickerFour, vehStickerFive, vehNoOne, vehNoTwo, vehNoThree, vehNoFour, vehNoFive, sandhNo, sandhYear, profilePic, fcmId, ucDate, uuDate, uApproved, uSponsored, uActive FROM advocateDetails WHERE uActive = '1'  AND uSponsored = '1' ORDER BY lName ASC",
                null);
        List<Advocate> sponsoredList = new ArrayList<>();
        // moveToFirst returns false on an empty result, so the do-while body never runs when there
        // are no rows.
        if (sponsoredCursor.moveToFirst()) {
            do {
                sponsoredList.add(databaseRepository.toUserDetails(sponsoredCursor));
            } while (sponsoredCursor.moveToNext());
        }
        databaseRepository.closeCursor(sponsoredCursor);
        databaseRepository.closeDatabase(sponsoredDatabase);
        sponsoredAdvocates = sponsoredList;
        /** Fetching the list for non sponsored advocates */
        DatabaseRepository nonSponsoredRepository = new DatabaseRepository(this);
        SQLiteDatabase nonSponsoredDatabase = DatabaseHelper.getInstance(nonSponsoredRepository.context).getReadableDatabase();
        Cursor nonSponsoredCursor = nonSponsoredDatabase.rawQuery("SELECT uId, token, fName, mName, lName, dob, email, resAdd, offAdd, mobileNo, landlineNo, feeReceipt, feeYear, welNoOne, welNoTwo, welNoThree, vehStickerOne, vehStickerTwo, vehStickerThree, vehStickerFour, vehStickerFive, vehNoOne, vehNoTwo, vehNoThree, vehNoFour, vehNoFive, sandhNo, sandhYear, profilePic, fcmId, ucDate, uuDate, uApproved, uSponsored, uActive FROM advocateDetails WHERE uActive = '1'  AND uSponsored = '0' ORDER BY lName ASC",
                null);
        List<Advocate> nonSponsoredList = new ArrayList<>();
        if (nonSponsoredCursor.moveToFirst()) {
            do {
                nonSponsoredList.add(nonSponsoredRepository.toUserDetails(nonSponsoredCursor));
            } while (nonSponsoredCursor.moveToNext());
        }
        nonSponsoredRepository.closeCursor(nonSponsoredCursor);
        nonSponsoredRepository.closeDatabase(nonSponsoredDatabase);
        nonSponsoredAdvocates = nonSponsoredList;
        /** Sort List Of Advocates By Name */
        Collections.sort(sponsoredAdvocates, new NameComparator());
        Collections.sort(nonSponsoredAdvocates, new NameComparator());

        // The sponsored block is added first, so sponsored advocates stay at the top of the
        // unfiltered list.
        if (AppUtils.isNotEmpty(sponsoredAdvocates)) {
            visibleAdvocates.addAll(sponsoredAdvocates);
            allAdvocates.addAll(sponsoredAdvocates);
        }

        if (AppUtils.isNotEmpty(nonSponsoredAdvocates)) {
            visibleAdvocates.addAll(nonSponsoredAdvocates);
            allAdvocates.addAll(nonSponsoredAdvocates);
        }
    }

    /**
     * Requests from the server when online. Offline, it stops the pull-to-refresh spinner that
     * onRefresh turned on and shows the no-internet text in the snackbar.
     */
    public final void fetchData() {
        // load from the server only when a connection is available
        if (AppUtils.isOnline(this)) {
            requestAdvocates();
        } else {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            showSnackbar(this, getResources().getString(R.string.noint));
        }
    }

    /**
     * Shows the list area and installs a new AdvocateAdapter over visibleAdvocates. The third
     * argument is true only when the IsLogin flag is set and DatabaseRepository returns an active
     * user; for example, a logged-in flag with no stored user still gives false.
     */
    public final void showList() {
        emptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);

        DatabaseRepository repository = new DatabaseRepository(this);
        Advocate advocate = repository.getActiveUser();

        if (isLoggedIn && advocate != null) {
            adapter = new AdvocateAdapter(this, visibleAdvocates, true);
        } else {
            adapter = new AdvocateAdapter(this, visibleAdvocates, false);
        }
        recyclerView.setAdapter(adapter);
        // A stored query is reapplied, so a rebuilt list keeps the current search.
        if (AppUtils.hasText(searchQuery)) {
            filterAdvocates(searchQuery);
        }
    }

    /**
     * Case-insensitive order by lastName, using the default locale's lowercase rules; a missing
     * lastName sorts as empty.
     */
    public class NameComparator implements Comparator<Object> {
        @Override
        public int compare(Object object1, Object object2) {
            // Both arguments must be Advocate instances, or the cast throws ClassCastException.
            String user1 = AppUtils.nullToEmpty(((Advocate) object1).lastName);
            String user2 = AppUtils.nullToEmpty(((Advocate) object2).lastName);
            return user1.toLowerCase().compareTo(user2.toLowerCase());
        }
    }

    /**
     * Case-insensitive substring match on first, middle and last name, mobile number, sandhNo and
     * the five vehicle numbers; for example "12" keeps anyone whose mobile number or a vehicle
     * number contains 12. Any of them may be null or blank, as an empty field is stored as NULL.
     * An empty query clears searchQuery and shows everything. Nothing happens while allAdvocates
     * is empty.
     */
    public final void filterAdvocates(String query) {
        if (AppUtils.isNotEmpty(allAdvocates)) {
            if (AppUtils.hasText(query)) {
                visibleAdvocates.clear();
                // Each advocate is tested against the lowercased query, and the first matching
                // field ends the test for that advocate.
                for (int i = 0; i < allAdvocates.size(); i++) {
                    currentAdvocate = allAdvocates.get(i);
                    if (AppUtils.nullToEmpty(currentAdvocate.firstName).toLowerCase().contains(query.toLowerCase()) ||
                            AppUtils.nullToEmpty(currentAdvocate.mobileNo).toLowerCase().contains(query.toLowerCase()) ||
                            AppUtils.nullToEmpty(currentAdvocate.lastName).toLowerCase().contains(query.toLowerCase()) ||
                            AppUtils.nullToEmpty(currentAdvocate.middleName).toLowerCase().contains(query.toLowerCase()) ||
                            AppUtils.nullToEmpty(currentAdvocate.sandhNo).toLowerCase().contains(query.toLowerCase()) ||
                            (AppUtils.hasText(currentAdvocate.vehNoOne) && currentAdvocate.vehNoOne.toLowerCase().contains(query.toLowerCase())) ||
                            (AppUtils.hasText(currentAdvocate.vehNoTwo) && currentAdvocate.vehNoTwo.toLowerCase().contains(query.toLowerCase())) ||
                            (AppUtils.hasText(currentAdvocate.vehNoThree) && currentAdvocate.vehNoThree.toLowerCase().contains(query.toLowerCase())) ||
                            (AppUtils.hasText(currentAdvocate.vehNoFour) && currentAdvocate.vehNoFour.toLowerCase().contains(query.toLowerCase())) ||
                            (AppUtils.hasText(currentAdvocate.vehNoFive) && currentAdvocate.vehNoFive.toLowerCase().contains(query.toLowerCase()))) {
                        visibleAdvocates.add(currentAdvocate);
                    }
                }
            } else {
                searchQuery = null;
                // reset the visible list
                visibleAdvocates.clear();
                visibleAdvocates.addAll(allAdvocates);
            }

            // Needs the adapter that showList created; if this runs before showList, the null
            // adapter throws a NullPointerException.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A Handler made with no arguments binds to the calling thread's Looper, so this must run on a
     * thread that has one. The AdvocateLoadTask then runs as a later message on that thread, after
     * the current one finishes, not inside this call.
     */
    public final void populateAdvocates(JSONArray responseArray) {
        Handler handler = new Handler();
        AdvocateLoadTask advocateLoadTask = new AdvocateLoadTask(this, responseArray);
        handler.post(advocateLoadTask);
    }

    /**
     * Turns the spinner on and goes through fetchData, which turns it off again when offline.
     */
    @Override
    public void onRefresh() {

        swipeRefresh.setRefreshing(true);
        fetchData();
    }

    /**
     * Sends getAdvocate with the token header through an AdvocateApi from ApiClient. The progress
     * dialog is stored before enqueue, so getProgressDialog and onDestroy can reach it. enqueue
     * returns immediately, and AdvocateCallback receives the response.
     */
    public final void requestAdvocates() {

        HashMap<String, String> headers = new HashMap<>();

        headers.put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");

        // Only the header names are logged, not the token value.
        Log.e("params", " headers:" + headers.keySet());

        AdvocateApi advocateApi = ApiClient.getClient().create(AdvocateApi.class);
        Call<ResponseBody> userCall = advocateApi.getAdvocate(headers);

        progressDialog = AppUtils.showProgressDialog(this, getResources().getString(R.string.dWait));
        progressDialog.show();
        userCall.enqueue(new AdvocateCallback(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Passes the last request's dialog to AppUtils.dismissDialog as the activity goes away; the
     * field is still null if no request was made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissDialog(progressDialog);
    }

}
