/*
 * Screen that loads member data from the server and shows it as a sorted list, or shows a snackbar
 * when offline. onCreate binds the list and empty views and, if online, calls fetchAboutData. That
 * method sends getMember with a token header, shows a progress dialog and hands the asynchronous
 * result to AboutCallback along with this activity. The static helpers read and write the
 * activity's fields and forward to populateMembers, showSnackbar and fetchAboutData, so code
 * outside the class can drive the screen. populateMembers turns a map of ItemList values into a
 * sorted list and installs a new MemberAdapter.
 */
package ge.project.barassociation.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import common.net.ApiClient;

import com.google.android.material.snackbar.Snackbar;

import app.adapter.MemberAdapter;
import app.model.DocumentInfo;
import app.model.ItemList;
import app.ui.AppUtils;
import app.ui.MemberComparator;
import app.ui.handlers.AboutCallback;
import app.ui.handlers.AboutItemClickListener;
import app.ui.handlers.AboutTabClickListener;

import advocate.api.AdvocateApi;

import okhttp3.ResponseBody;

import retrofit2.Call;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.NoDataRecyclerView;
import ge.project.barassociation.utils.QuicksandBold;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutActivity extends AppCompatActivity {

    /**
     * Result slots filled through the static setters below; nothing in this class reads them
     * except those static getters.
     */
    public Object data = null;
    public String headerText = null;
    public String subtitle = null;
    public String messageText = null;
    public List<DocumentInfo> sectionItems = new ArrayList<>();
    public List<ItemList> memberHeaders = new ArrayList<>();
    /**
     * Set by fetchAboutData before the call is enqueued, so the callback can reach it through
     * getProgressDialog; each fetch replaces it with a new dialog.
     */
    public ProgressDialog progressDialog;
    public JSONArray responseArray;
    public JSONObject responseObject;
    public Snackbar snackbar;
    public LinearLayout emptyView;
    public MemberAdapter adapter;
    public NoDataRecyclerView recyclerView;

    /**
     * Swaps the list for the empty-state layout; both views must already have been bound by
     * onCreate, or this throws a NullPointerException.
     */
    public static void showNoData(AboutActivity activity) {
        activity.recyclerView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an indefinite snackbar with the given text and a custom layout holding retry and
     * cancel labels. The retry listener receives the context and the same text, and the cancel
     * listener receives only this activity. The snackbar is kept in a field so getSnackbar can
     * return it later.
     */
    @SuppressLint("InflateParams")
    public final void showSnackbar(Context context, String type) {
        snackbar = Snackbar.make(findViewById(R.id.aboutCl), type, Snackbar.LENGTH_INDEFINITE)
                ;
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        LayoutInflater mInflater = LayoutInflater.from(layout.getContext());
        View snackView = mInflater.inflate(R.layout.csnackbar, null);
        QuicksandBold tvRetry = snackView.findViewById(R.id.tvRetry);
        QuicksandBold tvCancel = snackView.findViewById(R.id.tvCancel);
        tvRetry.setOnClickListener(new AboutItemClickListener(this, context, type));
        tvCancel.setOnClickListener(new AboutTabClickListener(this));
        // Padding is cleared and the custom view is inserted as child 0, so it comes ahead of the
        // snackbar's own children.
        layout.setPadding(0, 0, 0, 0);
        layout.addView(snackView, 0);
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        recyclerView = (NoDataRecyclerView) findViewById(R.id.rvNodata);
        emptyView = (LinearLayout) findViewById(R.id.llNodata);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list is linked to llNodata, the same view that showNoData and populateMembers
        // toggle.
        recyclerView.setEmptyView(emptyView);

        // load the data only when a connection is available
        if (AppUtils.isOnline(this)) {
            fetchAboutData();
        } else {
            // Offline, no request is made and the no-internet text goes into the snackbar instead.
            showSnackbar(this, getResources().getString(R.string.noint));
        }
    }

    public static ProgressDialog getProgressDialog(AboutActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Each static setter stores its argument on the given activity and returns that same argument.
     */
    public static Object setData(AboutActivity activity, Object data) {
        activity.data = data;
        return data;
    }

    public static String setSubtitle(AboutActivity activity, String subtitle) {
        activity.subtitle = subtitle;
        return subtitle;
    }

    public static List setSectionItems(AboutActivity activity, List list) {
        activity.sectionItems = list;
        return list;
    }

    public static JSONArray setResponseArray(AboutActivity activity, JSONArray responseArray) {
        activity.responseArray = responseArray;
        return responseArray;
    }

    public static JSONObject setResponseObject(AboutActivity activity, JSONObject responseObject) {
        activity.responseObject = responseObject;
        return responseObject;
    }

    public static void showMessage(AboutActivity activity, Context context, String type) {
        activity.showSnackbar(context, type);
    }

    public static void displayMembers(AboutActivity activity, Map map) {
        activity.populateMembers(map);
    }

    public static Object getData(AboutActivity activity) {
        return activity.data;
    }

    public static String setHeaderText(AboutActivity activity, String headerText) {
        activity.headerText = headerText;
        return headerText;
    }

    public static String setMessageText(AboutActivity activity, String messageText) {
        activity.messageText = messageText;
        return messageText;
    }

    public static Snackbar getSnackbar(AboutActivity activity) {
        return activity.snackbar;
    }

    public static void reloadAboutData(AboutActivity activity) {
        activity.fetchAboutData();
    }

    public static JSONObject getResponseObject(AboutActivity activity) {
        return activity.responseObject;
    }

    public static JSONArray getResponseArray(AboutActivity activity) {
        return activity.responseArray;
    }

    public static String getSubtitle(AboutActivity activity) {
        return activity.subtitle;
    }

    public static String getHeaderText(AboutActivity activity) {
        return activity.headerText;
    }

    public static String getMessageText(AboutActivity activity) {
        return activity.messageText;
    }

    public static List<DocumentInfo> getSectionItems(AboutActivity activity) {
        return activity.sectionItems;
    }

    /**
     * Rebuilds memberHeaders from the map's values and sorts them with MemberComparator, which
     * sets the display order. A null or empty map leaves memberHeaders empty and the views
     * untouched, so whatever onCreate or showNoData left visible stays as it is.
     */
    public final void populateMembers(Map<String, ItemList> headerMap) {
        memberHeaders = new ArrayList<>();
        if (memberHeaders != null && memberHeaders.size() > 0) {
            memberHeaders.clear();
        }

        if (headerMap != null && headerMap.size() > 0) {
            for (Map.Entry<String, ItemList> entry : headerMap.entrySet()) {
                ItemList headerList = entry.getValue();
                memberHeaders.add(headerList);
            }
            // sort the member headers
            Collections.sort(memberHeaders, new MemberComparator());
            Log.e("memberHeaderList", "" + memberHeaders);
        }

        // A new MemberAdapter is built on each call rather than updating the previous one.
        if (AppUtils.isNotEmpty(memberHeaders)) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // set the adapter with the member list
            adapter = new MemberAdapter(this, memberHeaders);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Builds the token header, creates an AdvocateApi from ApiClient and asks for members. The
     * progress dialog is created and shown before enqueue, so it is on screen while the call runs.
     * enqueue returns at once, and AboutCallback receives the result later.
     */
    public final void fetchAboutData() {

        HashMap<String, String> headers = new HashMap<>();

        headers.put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");

        // Only the header names are logged, not the token value.
        Log.e("params", " headers:" + headers.keySet());

        AdvocateApi advocateApi = ApiClient.getClient().create(AdvocateApi.class);
        Call<ResponseBody> userCall = advocateApi.getMember(headers);

        progressDialog = AppUtils.showProgressDialog(this, getResources().getString(R.string.dWait));
        progressDialog.show();
        userCall.enqueue(new AboutCallback(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
