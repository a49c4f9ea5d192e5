/*
 * Handles the reply to the about screen's member request. onResponse first closes the progress
 * dialog and nulls the parse state it keeps in the activity through AboutActivity's static getters
 * and setters. It then reads the body, or the error body, as text and parses it. On a "success"
 * status it turns each "user" entry into a DocumentInfo, groups the entries by their mYear value
 * into ItemList sections and hands the map to AboutActivity.displayMembers. A missing or malformed
 * body, a reply that is not an object, a non-success status and every onFailure end in
 * AboutActivity.showMessage, several of them after showNoData.
 */
package app.ui.handlers;

import retrofit2.Call;

import android.util.Log;

import ge.project.barassociation.R;
import ge.project.barassociation.activity.AboutActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.model.DocumentInfo;
import app.model.ItemList;
import app.ui.AppUtils;

/**
 * onResponse parses a response body whose JSON object holds "status",
 * "message" and a "user" array, and onFailure reports a Throwable.
 */
public class AboutCallback implements retrofit2.Callback<okhttp3.ResponseBody> {

    /**
     * Target of every static AboutActivity getter and setter used below; the callback keeps no
     * other state.
     */
    public final AboutActivity activity;

    public AboutCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // Closed first, so the dialog goes away on every response, whatever the parse outcome.
        AppUtils.dismissDialog(AboutActivity.getProgressDialog(activity));
            // Nulls what an earlier response stored, so a failed parse cannot leave old values
            // behind. The message text slot holds the raw body, while the server's "message" goes
            // into the header text.
            AboutActivity.setData(activity,null);
            AboutActivity.setResponseObject(activity,null);
            AboutActivity.setResponseArray(activity,null);
            AboutActivity.setSubtitle(activity,null);
            AboutActivity.setHeaderText(activity,null);
            AboutActivity.setMessageText(activity,null);
        try {
            // If the body yields a stream, the error body is never read. It is used only when the
            // body, or its byteStream(), is null.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                // readBody turns the stream into text; an IOException from it lands in the catch
                // below and shows nwError.
                AboutActivity.setMessageText(activity,AppUtils.readBody(response.body().byteStream()));
            } else if (response != null && response.errorBody() != null && response.errorBody().byteStream() != null) {
                AboutActivity.setMessageText(activity,AppUtils.readBody(response.errorBody().byteStream()));
            }

            // If neither body gave text that AppUtils.isValid accepts, respError is shown, without
            // showNoData.
            if (AppUtils.isValid( AboutActivity.getMessageText(activity))) {
                Log.e("===json=== ", "> " + AboutActivity.getMessageText(activity));
                // nextValue returns only the first JSON value and throws JSONException on
                // malformed text, which is handled as jsonError. A body of 42 yields a Number, so
                // the check below fails and nullMessage is shown.
                AboutActivity.setData(activity,new JSONTokener(AboutActivity.getMessageText(activity)).nextValue());
                // A top-level array gets showNoData plus jsonError; a string, number or boolean
                // gets only nullMessage.
                if (AboutActivity.getData(activity) instanceof JSONObject || AboutActivity.getData(activity) instanceof JSONArray) {
                    if (AboutActivity.getData(activity) instanceof JSONObject) {
                        // The text is parsed a second time, into a JSONObject, so its fields can
                        // be read.
                        AboutActivity.setResponseObject(activity,new JSONObject(AboutActivity.getMessageText(activity)));
                        if (AboutActivity.getResponseObject(activity) != null) {
                            // optString gives "" for a missing key, so a reply without "status"
                            // fails the check below and shows its "message", which may also be "".
                            AboutActivity.setSubtitle(activity,AboutActivity.getResponseObject(activity).optString("status"));
                            AboutActivity.setHeaderText(activity,AboutActivity.getResponseObject(activity).optString("message"));
                            // The match ignores case: "SUCCESS" passes, while "failed" or "" goes
                            // to the server-message branch.
                            if (AppUtils.isValid( AboutActivity.getSubtitle(activity)) && AboutActivity.getSubtitle(activity).equalsIgnoreCase("success")) {
                                // If "user" is missing or not an array, optJSONArray gives null
                                // and nothing more happens: no message, no display, and the old
                                // section items are kept.
                                if (AboutActivity.getResponseObject(activity).has("user") && AboutActivity.getResponseObject(activity).optJSONArray("user") != null) {
                                    if (AppUtils.isValid( AboutActivity.getSectionItems(activity))) {
                                        AboutActivity.getSectionItems(activity).clear();
                                    }
                                    AboutActivity.setResponseArray(activity,AboutActivity.getResponseObject(activity).optJSONArray("user"));
                                    JSONArray members = AboutActivity.getResponseArray(activity);
                                    List<DocumentInfo> sections = new ArrayList<>();
                                    // Each array entry becomes one DocumentInfo, in response
                                    // order; mYear becomes kind, the grouping key used below.
                                    for (int j = 0; j < members.length(); j++) {
                                        JSONObject member = members.optJSONObject(j);
                                        DocumentInfo info = new DocumentInfo();
                                        // mId, mcDate, muDate and mActive are read but not kept
                                        member.optString("mId");
                                        info.name = member.optString("mName");
                                        info.image = member.optString("mImage");
                                        info.designation = member.optString("mDesignation");
                                        // A missing mYear gives "", so all such members share one
                                        // group titled "".
                                        info.kind = member.optString("mYear");
                                        member.optString("mcDate");
                                        member.optString("muDate");
                                        member.optString("mActive");
                                        sections.add(info);
                                    }
                                    AboutActivity.setSectionItems(activity,sections);

                                    /*Here data will be displayed*/
                                    if (AppUtils.isValid( AboutActivity.getSectionItems(activity))) {
                                        // HashMap keeps no order, so the groups reach
                                        // displayMembers in no set order, neither by year nor as
                                        // received.
                                        Map<String, ItemList> sectionedItems = new HashMap<String, ItemList>();
                                        for (int i = 0; i < AboutActivity.getSectionItems(activity).size(); i++) {
                                            String key = AboutActivity.getSectionItems(activity).get(i).kind;

                                            ItemList item;
                                            // The first member of a kind creates its ItemList,
                                            // titled with that kind; later ones append to it.
                                            // Kinds 2020, 2021, 2020 give two groups: 2020 holding
                                            // members one and three, and 2021 holding member two.
                                            if (sectionedItems.containsKey(AboutActivity.getSectionItems(activity).get(i).kind)) {
                                                item = sectionedItems.get(key);
                                            } else {
                                                item = new ItemList();
                                                item.title = AboutActivity.getSectionItems(activity).get(i).kind;

                                            }
                                            if (item.items == null) {
                                                item.items = new ArrayList<>();
                                            }
                                            item.items.add(AboutActivity.getSectionItems(activity).get(i));
                                            // Putting an existing ItemList back under its key
                                            // changes nothing; for a new one this is what stores
                                            // it.
                                            sectionedItems.put(key, item);
                                        }

                                        // An empty user array leaves the map empty, so
                                        // displayMembers is not called and nothing new is shown.
                                        if (sectionedItems.size() > 0) {
                                            AboutActivity.displayMembers(activity,sectionedItems);

                                        }


                                    }
                                }

                            } else {
                                // The server's "message" text is both logged and shown to the
                                // user.
                                Log.e("unsuccessfull", AboutActivity.getHeaderText(activity));
                                AboutActivity.showMessage(activity,activity,AboutActivity.getHeaderText(activity));
                            }
                        } else {
                            AboutActivity.showNoData(activity);
                            AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nullResp));
                        }
                    } else {
                        AboutActivity.showNoData(activity);
                        AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.jsonError));
                    }
                } else {
                    AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nullMessage));
                }
            } else {
                AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.respError));
            }
        } catch (JSONException e) {
            // A JSONException here comes from nextValue or the JSONObject constructor on malformed
            // text.
            e.printStackTrace();
            AboutActivity.showNoData(activity);
            AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.jsonError));
        } catch (IOException e) {
            // An IOException here comes from reading the body text.
            e.printStackTrace();
            AboutActivity.showNoData(activity);
            AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nwError));
        }
    }

    /**
     * Runs when the call fails without a response. The dialog is closed and showNoData runs before
     * any message is picked.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        AppUtils.dismissDialog(AboutActivity.getProgressDialog(activity));

        AboutActivity.showNoData(activity);

        if (t != null) {
            // TimeoutException is not an IOException, so it is listed on its own;
            // SocketTimeoutException and ConnectException already are IOExceptions. For example,
            // SocketTimeoutException shows timeout, ConnectException shows noInternet,
            // UnknownHostException shows nwError, and any other Throwable shows respError.
            if (t instanceof IOException || t instanceof SocketTimeoutException || t instanceof ConnectException || t instanceof TimeoutException) {
                if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                    AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.timeout));
                } else {
                    // Any non-timeout IOException but a ConnectException shows nwError.
                    if (!(t instanceof ConnectException)) {
                        AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.nwError));
                    } else {
                        AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.noInternet));
                    }
                }
            } else {
                AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.respError));

            }
        } else {
            // A null Throwable is treated like any unexpected error.
            AboutActivity.showMessage(activity,activity, activity.getResources().getString(R.string.respError));
        }


    }

}
