/*
 * Shows a searchable, paged list of news fetched from the server, and can download a news
 * attachment into the public Downloads folder and open it in a viewer. onCreate binds the views,
 * reads the active user id and token from DatabaseRepository, and calls loadData("first_time").
 * loadData checks credentials and network, then fetchNews queues a Retrofit call that
 * NewsResponseCallback answers. allItems holds everything loaded, filteredItems holds the current
 * search result, and filterNews refreshes the adapter after changing it. Pull-to-refresh clears
 * both lists, resets offset to 0 and loads again, and every field is also reachable through a
 * static getter or setter.
 */
package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import common.net.ApiClient;

import com.google.android.material.snackbar.Snackbar;

import app.ui.AppUtils;
import app.ui.Permissions;
import app.ui.handlers.NewsItemClickListener;
import app.ui.handlers.NewsResponseCallback;
import app.ui.handlers.NewsScrollListener;
import app.ui.handlers.ScrollToTopListener;
import app.ui.handlers.SearchClearListener;
import app.ui.handlers.SearchEditorListener;
import app.ui.handlers.SearchTextWatcher;
import app.adapter.NewsAdapter;
import app.model.ContactInfo;
import advocate.api.AdvocateApi;
import advocate.database.DatabaseRepository;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.MyRecyclerView;
import ge.project.barassociation.utils.QuicksandBold;

import retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public NewsAdapter adapter;
    public ContactInfo currentItem;
    /**
     * Paging position sent as the "offset" request parameter; onRefresh resets it to 0, and other
     * changes go through setOffset.
     */
    public int offset = 0;
    public JSONObject jsonObject;
    public JSONArray jsonArray;
    public Snackbar snackbar;
    public RelativeLayout rvLayout, contentLayout;
    public SwipeRefreshLayout swipeRefresh;
    public MyRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int visibleItemCount;
    public int totalItemCount;
    public LinearLayout emptyLayout;
    public String selectedDate = null;
    public Object pendingResult = null;
    public String selectedFile = null;
    public String selectedTitle = null;
    /**
     * userId and privateToken are read once in onCreate, and loadData only requests news when
     * AppUtils.isValidString accepts both.
     */
    public String userId = null;
    public String privateToken = null;
    public Boolean isLoading = false;
    /**
     * Both maps are rebuilt on every fetchNews call, so no parameters or headers carry over
     * between requests.
     */
    public Map<String, String> requestParams;
    public HashMap<String, String> requestHeaders;
    public retrofit2.Call newsCall;
    public AdvocateApi api;
    public Retrofit restClient;
    /**
     * attachmentName is the file name startDownload fetches; a download only starts while
     * isAttachment is true and this name passes AppUtils.isValidString.
     */
    public String searchText = null, attachmentName = null;
    public androidx.recyclerview.widget.RecyclerView.LayoutManager scrolledLayoutManager;
    public ProgressDialog progressDialog;
    public Snackbar.SnackbarLayout snackbarLayout;
    public View snackbarView;
    public QuicksandBold tvRetry, tvCancel;
    public ImageView imgSrc;
    public EditText edtSearch;
    public boolean isAttachment = false;
    public int lastScrollState = 0, lastVisiblePosition = 0;
    /**
     * allItems is the full loaded set that filterNews searches, and filteredItems is refilled from
     * it on each filter change.
     */
    public List<ContactInfo> pageItems = new ArrayList<>();
    public List<ContactInfo> filteredItems = new ArrayList<>();
    public List<ContactInfo> allItems = new ArrayList<>();

    /**
     * Turns the recycler's load-more indicator on; the check is on adapter rather than
     * recyclerView, so nothing happens before an adapter has been set.
     */
    public static void startLoadingMore(NewsActivity newsActivity) {
        if (newsActivity.adapter != null) {
            newsActivity.recyclerView.setLoading(true);
            newsActivity.recyclerView.setLoadingEnabled(true);
        }
    }

    /**
     * Counterpart of startLoadingMore that turns the indicator off, again only once an adapter
     * exists.
     */
    public static void stopLoadingMore(NewsActivity newsActivity) {
        if (newsActivity.adapter != null) {
            newsActivity.recyclerView.setLoading(false);
            newsActivity.recyclerView.setLoadingEnabled(false);
        }
    }

    /**
     * Filters the loaded news by title or description; an empty query shows all of them again.
     */
    public static void filterNews(NewsActivity newsActivity, String query) {
        // Nothing happens when AppUtils.isValidList rejects allItems, so the adapter is not
        // touched before data has loaded.
        if (AppUtils.isValidList(newsActivity.allItems)) {
            if (AppUtils.isValidString(query)) {
                newsActivity.filteredItems.clear();
                for (int i = 0; i < newsActivity.allItems.size(); i++) {
                    newsActivity.currentItem = new ContactInfo();
                    newsActivity.currentItem = newsActivity.allItems.get(i);
                    // Matching is a case-insensitive substring test on title or description; for
                    // example, the query "LAW" matches the title "Bar law news".
                    if (newsActivity.currentItem.title.toLowerCase().contains(query.toLowerCase())
                            || newsActivity.currentItem.description.toLowerCase().contains(query.toLowerCase())) {
                        newsActivity.filteredItems.add(newsActivity.currentItem);
                    }
                }
            } else {
                // An empty query also clears searchText, so no search counts as active afterwards.
                newsActivity.searchText = null;
                newsActivity.filteredItems.clear();
                newsActivity.filteredItems.addAll(newsActivity.allItems);
            }
            // Runs after either branch so the list redraws on every filter change; adapter must be
            // set whenever allItems holds data.
            newsActivity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static getters give outside code one call per field, passing the activity explicitly.
     */
    public static Boolean getIsLoading(NewsActivity newsActivity) {
        return newsActivity.isLoading;
    }

    public static int getOffset(NewsActivity newsActivity) {
        return newsActivity.offset;
    }

    /**
     * Each static setter stores the value and returns it, so a call can be used inside an
     * expression.
     */
    public static int setLastVisiblePosition(NewsActivity newsActivity, int value) {
        newsActivity.lastVisiblePosition = value;
        return value;
    }

    public static ProgressDialog setProgressDialog(NewsActivity newsActivity, ProgressDialog dialog) {
        newsActivity.progressDialog = dialog;
        return dialog;
    }

    public static androidx.recyclerview.widget.RecyclerView.LayoutManager setScrolledLayoutManager(NewsActivity newsActivity, androidx.recyclerview.widget.RecyclerView.LayoutManager value) {
        newsActivity.scrolledLayoutManager = value;
        return value;
    }

    public static NewsAdapter setAdapter(NewsActivity newsActivity, NewsAdapter newsAdapter) {
        newsActivity.adapter = newsAdapter;
        return newsAdapter;
    }

    public static MyRecyclerView getRecyclerView(NewsActivity newsActivity) {
        return newsActivity.recyclerView;
    }

    public static Boolean setIsLoading(NewsActivity newsActivity, Boolean value) {
        newsActivity.isLoading = value;
        return value;
    }

    public static Object setPendingResult(NewsActivity newsActivity, Object value) {
        newsActivity.pendingResult = value;
        return value;
    }

    public static String setSearchText(NewsActivity newsActivity, String value) {
        newsActivity.searchText = value;
        return value;
    }

    public static List setPageItems(NewsActivity newsActivity, List list) {
        newsActivity.pageItems = list;
        return list;
    }

    public static JSONArray setJsonArray(NewsActivity newsActivity, JSONArray jSONArray) {
        newsActivity.jsonArray = jSONArray;
        return jSONArray;
    }

    public static JSONObject setJsonObject(NewsActivity newsActivity, JSONObject jSONObject) {
        newsActivity.jsonObject = jSONObject;
        return jSONObject;
    }

    /**
     * Static forwarders call showSnackbar, showEmptyState, fetchNews, getExtension and loadData on
     * the given activity with the same arguments.
     */
    public static void callShowSnackbar(NewsActivity newsActivity, Context context, String msg, String step) {
        newsActivity.showSnackbar(context, msg, step);
    }

    public static int getLastVisiblePosition(NewsActivity newsActivity) {
        return newsActivity.lastVisiblePosition;
    }

    public static int setVisibleItemCount(NewsActivity newsActivity, int value) {
        newsActivity.visibleItemCount = value;
        return value;
    }

    public static int setTotalItemCount(NewsActivity newsActivity, int value) {
        newsActivity.totalItemCount = value;
        return value;
    }

    public static String getSearchText(NewsActivity newsActivity) {
        return newsActivity.searchText;
    }

    public static String setSelectedFile(NewsActivity newsActivity, String value) {
        newsActivity.selectedFile = value;
        return value;
    }

    public static int setLastScrollState(NewsActivity newsActivity, int value) {
        newsActivity.lastScrollState = value;
        return value;
    }

    public static ImageView getImgSrc(NewsActivity newsActivity) {
        return newsActivity.imgSrc;
    }

    public static String setSelectedDate(NewsActivity newsActivity, String value) {
        newsActivity.selectedDate = value;
        return value;
    }

    public static int setOffset(NewsActivity newsActivity, int value) {
        newsActivity.offset = value;
        return value;
    }

    public static EditText getEdtSearch(NewsActivity newsActivity) {
        return newsActivity.edtSearch;
    }

    public static String setSelectedTitle(NewsActivity newsActivity, String value) {
        newsActivity.selectedTitle = value;
        return value;
    }

    public static List getAllItems(NewsActivity newsActivity) {
        return newsActivity.allItems;
    }

    public static void callShowEmptyState(NewsActivity newsActivity, String step) {
        newsActivity.showEmptyState(step);
    }

    public static List getFilteredItems(NewsActivity newsActivity) {
        return newsActivity.filteredItems;
    }

    public static void callFetchNews(NewsActivity newsActivity, String step) {
        newsActivity.fetchNews(step);
    }

    public static NewsAdapter getAdapter(NewsActivity newsActivity) {
        return newsActivity.adapter;
    }

    public static String callGetExtension(NewsActivity newsActivity, String path) {
        return newsActivity.getExtension(path);
    }

    public static ProgressDialog getProgressDialog(NewsActivity newsActivity) {
        return newsActivity.progressDialog;
    }

    public static void callLoadData(NewsActivity newsActivity, String step) {
        newsActivity.loadData(step);
    }

    public static SwipeRefreshLayout getSwipeRefresh(NewsActivity newsActivity) {
        return newsActivity.swipeRefresh;
    }

    public static androidx.recyclerview.widget.RecyclerView.LayoutManager getScrolledLayoutManager(NewsActivity newsActivity) {
        return newsActivity.scrolledLayoutManager;
    }

    public static Object getPendingResult(NewsActivity newsActivity) {
        return newsActivity.pendingResult;
    }

    public static JSONObject getJsonObject(NewsActivity newsActivity) {
        return newsActivity.jsonObject;
    }

    public static JSONArray getJsonArray(NewsActivity newsActivity) {
        return newsActivity.jsonArray;
    }

    public static String getSelectedFile(NewsActivity newsActivity) {
        return newsActivity.selectedFile;
    }

    public static String getSelectedDate(NewsActivity newsActivity) {
        return newsActivity.selectedDate;
    }

    public static String getSelectedTitle(NewsActivity newsActivity) {
        return newsActivity.selectedTitle;
    }

    public static List getPageItems(NewsActivity newsActivity) {
        return newsActivity.pageItems;
    }

    public static LinearLayout getEmptyLayout(NewsActivity newsActivity) {
        return newsActivity.emptyLayout;
    }

    public static RelativeLayout getContentLayout(NewsActivity newsActivity) {
        return newsActivity.contentLayout;
    }

    public static int getVisibleItemCount(NewsActivity newsActivity) {
        return newsActivity.visibleItemCount;
    }

    public static RelativeLayout getRvLayout(NewsActivity newsActivity) {
        return newsActivity.rvLayout;
    }

    public static Snackbar getSnackbar(NewsActivity newsActivity) {
        return newsActivity.snackbar;
    }

    public static int getTotalItemCount(NewsActivity newsActivity) {
        return newsActivity.totalItemCount;
    }

    public static int getLastScrollState(NewsActivity newsActivity) {
        return newsActivity.lastScrollState;
    }

    /**
     * Starts the download of the attachment that is associated with the news item
     * been clicked. The download will execute through an AsyncTask that will be
     * created in this method.
     * <p>
     * The file is only downloaded when the app is allowed to write to external storage.
     */
    public void startDownload() {
        // With no network, a message is shown and neither the attachment nor the permission is
        // checked.
        if (AppUtils.isNetworkAvailable(NewsActivity.this)) {
            // All three conditions must hold, or nothing starts; onRequestPermissionsResult and
            // onActivityResult call startDownload again for request code 3.
            if (isAttachment && AppUtils.isValidString(attachmentName) && ApiClient.hasStoragePermission(NewsActivity.this)) {
                new DownloadFileTask(attachmentName).execute();
            }
        } else {
            AppUtils.showMessage(NewsActivity.this, getResources().getString(R.string.noint));
        }
    }

    /**
     * Fetches one named file into the public Downloads folder. onPreExecute shows the wait dialog,
     * doInBackground returns true only after the whole body is written, and onPostExecute
     * dismisses the dialog and opens the file.
     */
    public class DownloadFileTask extends AsyncTask<String, Void, Boolean> {
        public String fileName;
        public String outputPath;

        public DownloadFileTask(String name) {
            this.fileName = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog goes into the activity's progressDialog field, which onDestroy dismisses.
            progressDialog = AppUtils.showProgressDialog(NewsActivity.this, getResources().getString(R.string.dWait));
            progressDialog.show();
        }


        @Override
        protected Boolean doInBackground(String... args) {
            boolean flag = false;
            try {
                File downloadDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
                File file = new File(downloadDir, fileName);
                // The canonical-path check refuses any name that resolves outside Downloads, such
                // as one with "../" segments, before a connection is opened. The added separator
                // also rejects a sibling folder whose name only starts with the same text.
                if (!file.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                    return flag;
                }
                // The request path is the fixed base address followed by the file name exactly as
                // given.
                URL url = new URL("https://files.example/upload/news/doc/" + fileName);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();
                // outputPath is recorded before writing so that onPostExecute can locate the file.
                outputPath = file.getAbsolutePath();
                FileOutputStream outputStream = new FileOutputStream(file);
                InputStream inputStream = connection.getInputStream();
                // Copies in 1024-byte chunks until read reports the end of the stream.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                // Close the output stream
                outputStream.close();
                // flag becomes true only after the copy and close succeed. Any IOException leaves
                // it false, including the one getInputStream throws for an HTTP error status.
                flag = true;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return flag;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            AppUtils.dismissDialog(progressDialog);
            // On failure the dialog is only dismissed and no message is shown.
            if (status) {
                File file = new File(this.outputPath);
                if (file.exists()) {
                    Uri fileUri;
                    // Up to API 23 a plain file Uri is passed. Newer versions get a content Uri
                    // from the FileProvider under the app's authority, because API 24 and later
                    // reject file Uris sent to other apps.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        fileUri = Uri.fromFile(file);
                    } else {
                        fileUri = FileProvider.getUriForFile(NewsActivity.this, "ge.project.barassociation.provider", file);
                    }
                    // The MIME type comes from the lower-case extension, so "Report.PDF" gives
                    // "pdf" and then "application/pdf"; an extension the map does not know gives
                    // null.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(file.getAbsolutePath()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(fileUri, mimeType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The read grant lets the receiving viewer open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean shouldShowRationale = false;
        // Only request code 3 is handled, the same code onActivityResult uses to retry the
        // download.
        switch (requestCode) {
            case 3:
                // Both of the first two results must be granted before the download is retried.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    // The rationale flag becomes true if any permission in
                    // Permissions.phonePermissions still allows a rationale. Otherwise the user is
                    // told that the permission was denied.
                    for (int i = 0; i < Permissions.phonePermissions.length; i++) {
                        shouldShowRationale = shouldShowRationale || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(NewsActivity.this, Permissions.phonePermissions[i]);
                    }
                    if (shouldShowRationale) {
                        AppUtils.showPermissionRationale(NewsActivity.this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg), Permissions.phonePermissions);
                    } else if (!shouldShowRationale) {
                        AppUtils.showPermissionDenied(NewsActivity.this, getResources().getString(R.string.permStorageTtl), getResources().getString(R.string.permStorageMsg));
                    } else {
                        androidx.core.app.ActivityCompat.requestPermissions(NewsActivity.this, Permissions.phonePermissions, 3);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 3 retries startDownload, which checks permission again; any
        // other code shows "Task Cancelled".
        switch (requestCode) {
            case 3:
                startDownload();
                break;
            default:
                AppUtils.showMessage(NewsActivity.this, "Task Cancelled");
        }
    }

    /**
     * Builds an indefinite snackbar on the newsCl layout with a custom view: Retry passes step and
     * msg to NewsItemClickListener, and Cancel uses ScrollToTopListener. The default padding is
     * removed, and the custom view is inserted at index 0 so it comes first in the layout.
     */
    public final void showSnackbar(final Context context, String msg, final String step) {
        snackbar = Snackbar.make(findViewById(R.id.newsCl), msg, Snackbar.LENGTH_INDEFINITE);
        snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarView = LayoutInflater.from(snackbarLayout.getContext()).inflate(R.layout.csnackbar, null);
        tvRetry = (QuicksandBold) snackbarView.findViewById(R.id.tvRetry);
        tvCancel = (QuicksandBold) snackbarView.findViewById(R.id.tvCancel);

        tvRetry.setOnClickListener(new NewsItemClickListener(this, context, step, msg));

        tvCancel.setOnClickListener(new ScrollToTopListener(this));
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(snackbarView, 0);
        snackbar.show();
    }

    /**
     * Only the "first_time" step hides the list and content areas and shows the empty layout;
     * other steps leave the screen as it is. rvLayout is null-checked, but contentLayout and
     * emptyLayout must already be bound by onCreate.
     */
    public final void showEmptyState(String step) {
        if (step.equalsIgnoreCase("first_time")) {
            if (rvLayout != null) {
                rvLayout.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        recyclerView = (MyRecyclerView) findViewById(R.id.myRecycler);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srlSwipe);
        emptyLayout = (LinearLayout) findViewById(R.id.llNodata);
        rvLayout = (RelativeLayout) findViewById(R.id.rvRl);
        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout3);
        imgSrc = (ImageView) findViewById(R.id.img_close);
        edtSearch = (EditText) findViewById(R.id.edit_search);
        // A vertical, non-reversed layout, so the first item is at the top.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setEmptyView(emptyLayout);
        // A new DatabaseRepository is created for each read.
        userId = new DatabaseRepository(this).getActiveUserId();
        privateToken = new DatabaseRepository(this).getActiveToken();
        swipeRefresh.setColorSchemeColors(
                androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent),
                androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark),
                androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent));
        imgSrc.setOnClickListener(new SearchClearListener(this));
        edtSearch.setOnEditorActionListener(new SearchEditorListener(this));
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
        swipeRefresh.setOnRefreshListener(this);
        // The first load uses "first_time", which shows the progress dialog or, when offline, the
        // empty state.
        loadData("first_time");
        recyclerView.setOnScrollListener(new NewsScrollListener(this));
    }

    @Override
    public void onRefresh() {
        // filteredItems is cleared and the adapter notified before allItems is cleared, so the
        // list empties at once. Resetting offset to 0 makes the next request start from the first
        // page.
        if (adapter != null) {
            if (AppUtils.isValidList(filteredItems)) {
                filteredItems.clear();
            }
            adapter.notifyDataSetChanged();
        }
        if (AppUtils.isValidList(allItems)) {
            allItems.clear();
        }
        offset = 0;
        loadData("first_time");
    }

    /**
     * There are three outcomes. With credentials and network it calls fetchNews. Offline, it stops
     * the refresh spinner, shows the empty state for step, and shows a snackbar whose Retry
     * carries the same step. Without credentials it shows AppUtils' error snackbar.
     */
    public final void loadData(String step) {
        if (AppUtils.isValidString(userId) && AppUtils.isValidString(privateToken)) {
            if (AppUtils.isNetworkAvailable(this)) {
                fetchNews(step);
            } else {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                showEmptyState(step);
                showSnackbar(this, getResources().getString(R.string.noint), step);
            }
        } else {
            AppUtils.showErrorSnackbar(NewsActivity.this, findViewById(R.id.newsCl));
        }
    }

    /**
     * Gets the lower-case extension of a file path, like "png" or "jpg", without the dot.
     * A query part after "?" is ignored.
     *
     * @param path file path or url
     * @return the extension; null if there is no dot in the path.
     */
    public final String getExtension(String path) {
        String filePath = path;
        // The query is dropped first, so "Doc.PDF?v=2" becomes "Doc.PDF" and the result is "pdf".
        if (filePath.indexOf("?") > -1) {
            filePath = filePath.substring(0, filePath.indexOf("?"));
        }
        if (filePath.lastIndexOf(".") == -1) {
            return null; // no extension
        } else {
            String extension = filePath.substring(filePath.lastIndexOf(".") + 1);
            // Cutting at "%" drops an encoded tail, so "file.pdf%20x" gives "pdf". Cutting at "/"
            // handles a dot in a folder name, so "a.b/c" gives "b".
            if (extension.indexOf("%") > -1) {
                extension = extension.substring(0, extension.indexOf("%"));
            }
            if (extension.indexOf("/") > -1) {
                extension = extension.substring(0, extension.indexOf("/"));
            }
            return extension.toLowerCase();
        }
    }

    public final void fetchNews(String step) {
        // Hashtable throws on a null value, so userId must be set; loadData only calls this after
        // AppUtils.isValidString accepts it.
        requestParams = new Hashtable<>();
        requestParams.put("offset", String.valueOf(offset));
        requestParams.put("uId", userId);
        // Each request asks for at most 15 items starting at the current offset.
        requestParams.put("limit", String.valueOf(15));
        requestHeaders = new HashMap<>();
        requestHeaders.put("APP-PUBLIC-TOKEN", "YOUR_APP_PUBLIC_TOKEN");
        requestHeaders.put("APP-PRIVATE-TOKEN", privateToken);
        Log.e("params", "params:" + requestParams);
        // A new client and AdvocateApi are created on every call, and the headers carry the public
        // token and the user's private token.
        restClient = ApiClient.getClient();
        api = restClient.create(AdvocateApi.class);
        newsCall = api.postCommon(requestHeaders, requestParams);
        // Only the "first_time" step shows a blocking progress dialog; other steps show none.
        if (step.equalsIgnoreCase("first_time")) {
            progressDialog = AppUtils.showProgressDialog(NewsActivity.this, getResources().getString(R.string.dWait));
            progressDialog.show();
        }
        // The call runs asynchronously, and NewsResponseCallback receives this activity and step
        // to handle the reply; newsCall keeps a reference to the queued call.
        newsCall.enqueue(new NewsResponseCallback(this, step));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses whichever dialog was last stored in progressDialog, by fetchNews or the
        // download task, so it does not outlive the activity.
        AppUtils.dismissDialog(progressDialog);
    }

}
