/*
 * Handles the reply to the advocate list request. onResponse stops the swipe-refresh spinner,
 * nulls the parse state it keeps in AdvocateActivity through static getters and setters, reads the
 * body or error body as text and parses it. On a "success" status with a "user" array, it empties
 * the adapter's list, calls recreateAdvocateTable, clears the four advocate lists and passes the
 * array to AdvocateActivity.loadAdvocates. The other branches, and onFailure, close the progress
 * dialog, and most of them show a message.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.AdvocateActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import advocate.database.DatabaseRepository;
import app.ui.AppUtils;

/**
 * onResponse parses the advocate response and refreshes local data, and onFailure reports a
 * Throwable.
 */
public class AdvocateCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    /**
     * Holds every value the callback reads or writes, reached through AdvocateActivity's static
     * accessors.
     */
    public final AdvocateActivity activity;

    public AdvocateCallback(AdvocateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // The refresh indicator is stopped before any parsing, so it ends on every response.
        if (AdvocateActivity.getSwipeRefresh(activity).isRefreshing()) {
            AdvocateActivity.getSwipeRefresh(activity).setRefreshing(false);
        }
        // Nulls the previous reply's values. Here the third filter slot holds the raw body text,
        // the second filter the "status" and the first filter the "message".
        AdvocateActivity.setData(activity,null);
        AdvocateActivity.setResponseObject(activity,null);
        AdvocateActivity.setResponseArray(activity,null);
        AdvocateActivity.setSecondFilter(activity,null);
        AdvocateActivity.setFirstFilter(activity,null);
        AdvocateActivity.setThirdFilter(activity,null);
        try {
            // The error body is read only when the body or its stream is null; an IOException from
            // readBody is caught below and shows nwError.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                AdvocateActivity.setThirdFilter(activity,AppUtils.readBody(response.body().byteStream()));
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null) {
                AdvocateActivity.setThirdFilter(activity,AppUtils.readBody(response.errorBody().byteStream()));
            }

            // Without text that AppUtils.isValid accepts, this branch shows showNoData and
            // respError, whereas the about callback shows only the message.
            if (AppUtils.isValid( AdvocateActivity.getThirdFilter(activity))) {
                // nextValue parses only the first value, and malformed text throws JSONException.
                // A reply of true yields a Boolean and leads to nullMessage.
                AdvocateActivity.setData(activity,new JSONTokener(AdvocateActivity.getThirdFilter(activity)).nextValue());
                if (AdvocateActivity.getData(activity) instanceof JSONObject || AdvocateActivity.getData(activity) instanceof JSONArray) {
                    if (AdvocateActivity.getData(activity) instanceof JSONObject) {
                        AdvocateActivity.setResponseObject(activity,new JSONObject(AdvocateActivity.getThirdFilter(activity)));
                        if (AdvocateActivity.getResponseObject(activity) != null) {
                            AdvocateActivity.setSecondFilter(activity,AdvocateActivity.getResponseObject(activity).optString("status"));
                            AdvocateActivity.setFirstFilter(activity,AdvocateActivity.getResponseObject(activity).optString("message"));
                            // Case is ignored, so "Success" passes; a missing status reads as ""
                            // and goes to the branch that shows the server's "message".
                            if (AppUtils.isValid( AdvocateActivity.getSecondFilter(activity)) && AdvocateActivity.getSecondFilter(activity).equalsIgnoreCase("success")) {
                                if (AdvocateActivity.getResponseObject(activity).has("user") && AdvocateActivity.getResponseObject(activity).optJSONArray("user") != null) {

                                    // The visible list is emptied and the adapter notified at
                                    // once, so the RecyclerView drops the old rows before the
                                    // rebuild; this step is skipped while no adapter is set.
                                    if (AdvocateActivity.getAdapter(activity) != null) {
                                        List listItems = AdvocateActivity.getVisibleAdvocates(activity);
                                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = AdvocateActivity.getAdapter(activity);
                                        if (AppUtils.isValid(listItems)) {
                                            listItems.clear();
                                        }
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Reached only on a success with a user array, after the
                                    // adapter is emptied; no failure path calls it.
                                    new DatabaseRepository(activity).recreateAdvocateTable();

                                    // The four lists are emptied so that loadAdvocates starts from
                                    // nothing; the visible one may already be empty from the step
                                    // above.
                                    if (AppUtils.isValid( AdvocateActivity.getNonSponsoredAdvocates(activity))) {
                                        AdvocateActivity.getNonSponsoredAdvocates(activity).clear();
                                    }
                                    if (AppUtils.isValid( AdvocateActivity.getVisibleAdvocates(activity))) {
                                        AdvocateActivity.getVisibleAdvocates(activity).clear();
                                    }
                                    if (AppUtils.isValid( AdvocateActivity.getSponsoredAdvocates(activity))) {
                                        AdvocateActivity.getSponsoredAdvocates(activity).clear();
                                    }
                                    if (AppUtils.isValid( AdvocateActivity.getAllAdvocates(activity))) {
                                        AdvocateActivity.getAllAdvocates(activity).clear();
                                    }

                                    // This branch alone leaves the progress dialog open at this
                                    // point; every other branch of onResponse dismisses it.
                                    AdvocateActivity.setResponseArray(activity,AdvocateActivity.getResponseObject(activity).optJSONArray("user"));
                                    AdvocateActivity.loadAdvocates(activity,AdvocateActivity.getResponseArray(activity));
                                } else {
                                    // On a success without a user array, the dialog closes, no
                                    // message is shown and the lists keep their contents.
                                    AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                                }
                            } else {
                                AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                                Log.e("unsuccessfull", AdvocateActivity.getFirstFilter(activity));
                                AdvocateActivity.showMessage(activity,activity,AdvocateActivity.getFirstFilter(activity));
                            }
                        } else {
                            AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                            AdvocateActivity.showNoData(activity);
                            AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nullResp));
                        }
                    } else {
                        AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                        AdvocateActivity.showNoData(activity);
                        AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.jsonError));
                    }
                } else {
                    AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                    AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nullMessage));
                }
            } else {
                AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                AdvocateActivity.showNoData(activity);
                AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException e) {
            // Parse and read errors close the dialog and show the empty state with a message.
            AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
            e.printStackTrace();
            AdvocateActivity.showNoData(activity);
            AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.jsonError));
        } catch (IOException e) {
            AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
            e.printStackTrace();
            AdvocateActivity.showNoData(activity);
            AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nwError));
        }
    }

    /**
     * The order here is: dialog closed, empty state shown, refresh spinner stopped, then one
     * message picked by the Throwable's type.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
        AdvocateActivity.showNoData(activity);
        if (AdvocateActivity.getSwipeRefresh(activity).isRefreshing()) {
            AdvocateActivity.getSwipeRefresh(activity).setRefreshing(false);
        }
        if (t != null) {
            // TimeoutException is checked separately because it is not an IOException.
            // SocketTimeoutException or TimeoutException gives timeout, ConnectException gives
            // noInternet, and a null or unrelated Throwable gives respError.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.timeout));
                } else {
                    // Any non-timeout IOException but a ConnectException shows nwError.
                    if (!(t instanceof ConnectException)) {
                        AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nwError));
                    } else {
                        AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.noInternet));
                    }
                }
            } else {
                AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.respError));

            }
        } else {
            AdvocateActivity.showMessage(activity,activity, activity.getResources().getString(R.string.respError));
        }


    }

}
