/*
 * Turns one news-page response into list items and screen state. onResponse reads the body, or the
 * error body, as text and parses it. On status success it converts the news array into ContactInfo
 * items and appends them to the activity's filtered and full lists; other outcomes end in an
 * alert, a snackbar or the empty state. All state lives on NewsActivity and is read and written
 * through its static accessors, so this callback and the scroll and search handlers share the same
 * lists and flags. loadType chooses between replacing the list with a new adapter and appending to
 * the existing one.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.util.Log;
import android.view.View;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.NewsActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.adapter.NewsAdapter;
import app.model.ContactInfo;
import app.ui.AppUtils;

public class NewsResponseCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    public final NewsActivity activity;
    /**
     * Either "first_time", which clears both lists and installs a new adapter, or any other value
     * such as "load_more", which appends and notifies the existing adapter; it is also passed to
     * every snackbar and empty-state call.
     */
    public final String loadType;

    public NewsResponseCallback(NewsActivity activity, String loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // Hide progress dialog if showing
        AppUtils.dismissDialog(NewsActivity.getProgressDialog(this.activity));

        // Reset global variables
        NewsActivity.stopLoadingMore(this.activity);
        // Ends a pull-to-refresh spinner, whichever way the response turns out.
        if (NewsActivity.getSwipeRefresh(this.activity).isRefreshing()) {
            NewsActivity.getSwipeRefresh(this.activity).setRefreshing(false);
        }
        // Clears the shared parse fields first, so a value from an earlier response, such as an
        // old "success" status, cannot steer this one.
        NewsActivity.setPendingResult(this.activity, null);
        NewsActivity.setJsonObject(this.activity, null);
        NewsActivity.setJsonArray(this.activity, null);
        NewsActivity.setSelectedDate(this.activity, null);
        NewsActivity.setSelectedTitle(this.activity, null);
        NewsActivity.setSelectedFile(this.activity, null);
        try {
            // The body in response.body() is preferred and response.errorBody() is the fallback. Both are
            // parsed the same way.
            if (response != null && response.body() != null && response.body().byteStream() != null)
                NewsActivity.setSelectedFile(this.activity, AppUtils.readBody(response.body().byteStream()));
            else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null)
                NewsActivity.setSelectedFile(this.activity, AppUtils.readBody(response.errorBody().byteStream()));

            // An empty or missing body skips parsing and goes straight to the respError snackbar.
            if (AppUtils.hasText(NewsActivity.getSelectedFile(this.activity))) {
                Log.e("===json=== ", "> " + NewsActivity.getSelectedFile(this.activity));
                // nextValue returns only the first JSON value in the text, which may be a string
                // or a number; malformed text throws JSONException, handled below.
                NewsActivity.setPendingResult(this.activity, new JSONTokener(NewsActivity.getSelectedFile(this.activity)).nextValue());
                if (!(NewsActivity.getPendingResult(this.activity) instanceof JSONObject) && !(NewsActivity.getPendingResult(this.activity) instanceof JSONArray)) {
                    NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.nullMessage), this.loadType);
                } else {
                    if (NewsActivity.getPendingResult(this.activity) instanceof JSONObject) {
                        NewsActivity.setJsonObject(this.activity, new JSONObject(NewsActivity.getSelectedFile(this.activity)));
                        if (NewsActivity.getJsonObject(this.activity) != null) {
                            // The "status" field is kept in the selectedDate slot and "message" in
                            // selectedTitle; optString gives "" for a missing key, so neither is
                            // null afterwards.
                            NewsActivity.setSelectedDate(this.activity, NewsActivity.getJsonObject(this.activity).optString("status"));
                            NewsActivity.setSelectedTitle(this.activity, NewsActivity.getJsonObject(this.activity).optString("message"));
                            // Status is compared ignoring case; a missing status ("") takes the
                            // error branch.
                            if (AppUtils.hasText(NewsActivity.getSelectedDate(this.activity)) && NewsActivity.getSelectedDate(this.activity).equalsIgnoreCase("success")) {
                                // When news is missing or not an array, nothing further happens:
                                // no items, no snackbar and no empty state.
                                if (NewsActivity.getJsonObject(this.activity).has("news") && NewsActivity.getJsonObject(this.activity).optJSONArray("news") != null) {
                                    NewsActivity.setJsonArray(this.activity, NewsActivity.getJsonObject(this.activity).optJSONArray("news"));
                                    // isLoading also serves as the end-of-data flag for
                                    // NewsScrollListener, with 15 as the page size. For example, 0
                                    // or 7 items set it true so no further page is requested,
                                    // exactly 15 sets it false so scrolling to the end asks for
                                    // the next one, and more than 15 leaves it as it was.
                                    if (NewsActivity.getJsonArray(this.activity).length() == 0)
                                        NewsActivity.setIsLoading(this.activity, true);
                                    else if (NewsActivity.getJsonArray(this.activity).length() <= 15)
                                        if (NewsActivity.getJsonArray(this.activity).length() < 15)
                                            NewsActivity.setIsLoading(this.activity, true);
                                        else if (NewsActivity.getJsonArray(this.activity).length() == 15)
                                            NewsActivity.setIsLoading(this.activity, false);

                                    // Build the news items from the JSON array
                                    JSONArray newsArray = NewsActivity.getJsonArray(this.activity);
                                    List<ContactInfo> newsList = new ArrayList<>();
                                    for (int index = 0; index < newsArray.length(); index++) {
                                        JSONObject newsObject = newsArray.optJSONObject(index);
                                        ContactInfo item = new ContactInfo();
                                        newsObject.optString("nId");
                                        // Each item takes heading, image, document, description
                                        // and creation date; optString yields "" for any missing
                                        // key.
                                        item.title = newsObject.optString("nHeading");
                                        item.image = newsObject.optString("nImage");
                                        item.document = newsObject.optString("nDoc");
                                        item.description = newsObject.optString("nDescription");
                                        newsObject.optString("nFile");
                                        item.createdDate = newsObject.optString("ncDate");
                                        newsObject.optString("nuDate");
                                        newsObject.optString("nActive");
                                        newsList.add(item);
                                    }
                                    // pageItems holds only this page, separate from the
                                    // accumulated lists.
                                    NewsActivity.setPageItems(this.activity, newsList);
                                    // A first-time load replaces earlier content, so both lists
                                    // are emptied before the page is added.
                                    if (this.loadType.equalsIgnoreCase("first_time")) {
                                        if (AppUtils.isNotEmpty(NewsActivity.getFilteredItems(this.activity)))
                                            NewsActivity.getFilteredItems(this.activity).clear();
                                        if (AppUtils.hasItems(NewsActivity.getAllItems(this.activity)))
                                            NewsActivity.getAllItems(this.activity).clear();
                                    }
                                    // filteredItems backs the adapter and may be narrowed by
                                    // search; allItems keeps every loaded item so that clearing
                                    // the search can restore it.
                                    if (AppUtils.isNotEmpty(NewsActivity.getPageItems(this.activity))) {
                                        NewsActivity.getFilteredItems(this.activity).addAll(NewsActivity.getPageItems(this.activity));
                                        NewsActivity.getAllItems(this.activity).addAll(NewsActivity.getPageItems(this.activity));
                                    }

                                    // An empty page on load_more still leaves earlier items here,
                                    // so the list stays; the empty state shows only when nothing
                                    // is loaded at all.
                                    if (AppUtils.isNotEmpty(NewsActivity.getFilteredItems(this.activity))) {
                                        NewsActivity.getEmptyLayout(this.activity).setVisibility(View.GONE);
                                        NewsActivity.getContentLayout(this.activity).setVisibility(View.VISIBLE);
                                        NewsActivity.getRvLayout(this.activity).setVisibility(View.VISIBLE);
                                        // Only a first-time load creates the adapter; later pages
                                        // rely on the one set then. For example, a first page of
                                        // 15 builds an adapter over 15 items, and a second page of
                                        // 15 raises the same list to 30 before
                                        // notifyDataSetChanged.
                                        if (this.loadType.equalsIgnoreCase("first_time")) {
                                            NewsActivity.setAdapter(this.activity, new NewsAdapter(this.activity, NewsActivity.getFilteredItems(this.activity)));
                                            NewsActivity.getRecyclerView(this.activity).setAdapter(NewsActivity.getAdapter(this.activity));
                                        } else
                                            NewsActivity.getAdapter(this.activity).notifyDataSetChanged();

                                        // The new page was appended unfiltered, so an active
                                        // search is applied again to bring the list back in line
                                        // with the query.
                                        if (AppUtils.isNotEmpty(NewsActivity.getSearchText(this.activity)))
                                            NewsActivity.filterNews(this.activity, NewsActivity.getSearchText(this.activity));
                                        NewsActivity.stopLoadingMore(this.activity);
                                    } else
                                        NewsActivity.callShowEmptyState(this.activity, this.loadType);
                                }
                            } else {
                                // Token errors are recognised by one status text or two message
                                // texts, compared ignoring case, and ask the user to log in again
                                // instead of showing a snackbar.
                                if (NewsActivity.getSelectedDate(this.activity).equalsIgnoreCase("Unauthorised Access to Resources")
                                        || NewsActivity.getSelectedTitle(this.activity).equalsIgnoreCase("Access Token is Invalid or Missing")
                                        || NewsActivity.getSelectedTitle(this.activity).equalsIgnoreCase("Token Incorrect"))
                                    AppUtils.showAlertDialog(this.activity, this.activity.getResources().getString(R.string.loginAgainTTl), this.activity.getResources().getString(R.string.tokenInvalid));
                                else {
                                    // Any other failure shows the server's message text.
                                    Log.e("unsuccessfull", NewsActivity.getSelectedTitle(this.activity));
                                    NewsActivity.callShowSnackbar(this.activity, this.activity, NewsActivity.getSelectedTitle(this.activity), this.loadType);
                                }
                            }
                        } else {
                            NewsActivity.callShowEmptyState(this.activity, this.loadType);
                            NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.nullResp), this.loadType);
                        }
                    } else {
                        // A top-level JSON array is valid but not accepted; it is reported as a
                        // JSON error.
                        NewsActivity.callShowEmptyState(this.activity, this.loadType);
                        NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.jsonError), this.loadType);
                    }
                }
            } else {
                NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.respError), this.loadType);
            }
        } catch (JSONException e) {
            // Malformed text from either parse step ends here.
            e.printStackTrace();
            NewsActivity.callShowEmptyState(this.activity, this.loadType);
            NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.jsonError), this.loadType);
        } catch (IOException e) {
            // Reading the body stream failed; this is treated as a network error.
            e.printStackTrace();
            NewsActivity.callShowEmptyState(this.activity, this.loadType);
            NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.nwError), this.loadType);
        }
    }

    /**
     * Transport-level failure: the dialog, load-more state and refresh spinner are reset, and
     * callShowEmptyState runs whatever the load type, before the message is chosen.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        AppUtils.dismissDialog(NewsActivity.getProgressDialog(this.activity));
        NewsActivity.stopLoadingMore(this.activity);
        NewsActivity.callShowEmptyState(this.activity, this.loadType);
        if (NewsActivity.getSwipeRefresh(this.activity).isRefreshing())
            NewsActivity.getSwipeRefresh(this.activity).setRefreshing(false);

        if (t != null) {
            // SocketTimeoutException and ConnectException are both IOExceptions, so this test
            // admits any IOException or TimeoutException. Timeouts are checked first and show
            // timeout, ConnectException shows noInternet, and any other IOException, such as
            // UnknownHostException, shows nwError; everything else shows respError.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException)
                    NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.timeout), this.loadType);
                else if (!(t instanceof ConnectException))
                    NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.nwError), this.loadType);
                else
                    NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.noInternet), this.loadType);
            } else
                NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.respError), this.loadType);
        } else
            NewsActivity.callShowSnackbar(this.activity, this.activity, this.activity.getResources().getString(R.string.respError), this.loadType);
    }

}
