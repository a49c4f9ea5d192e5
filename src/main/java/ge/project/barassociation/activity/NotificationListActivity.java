/*
 * Lists the notifications stored in the local database, newest first. onCreate registers the
 * activity in AppUtils.currentActivity, removes the app's notifications from the status bar, and
 * starts LoadNotificationsTask. The task reads the notificationDetails table off the main thread
 * and then either fills a MessageAdapter or shows the empty layout. addNotification adds one entry
 * on the UI thread through NotificationInsertRunnable. AppUtils.currentActivity is set again on
 * resume and cleared on stop.
 */
package ge.project.barassociation.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.NotificationInsertRunnable;
import app.adapter.MessageAdapter;
import app.model.AddressInfo;
import app.ui.AppUtils;

import advocate.database.DatabaseHelper;

import common.db.CursorUtils;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.NoDataRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link NotificationListActivity} Shows the notifications stored on the device
 */

public class NotificationListActivity extends AppCompatActivity {
    public NoDataRecyclerView notificationList;
    public LinearLayout emptyLayout;
    public MessageAdapter adapter;
    public NotificationManager notificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlist);
        AppUtils.currentActivity = this;
        notificationList = (NoDataRecyclerView) findViewById(R.id.listNotification);
        emptyLayout = (LinearLayout) findViewById(R.id.llNodata);
        notificationList.setEmptyView(emptyLayout);
        notificationList.setLayoutManager(new LinearLayoutManager(NotificationListActivity.this, LinearLayoutManager.VERTICAL, false));
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes all of this app's notifications from the status bar as soon as the
        // list opens.
        notificationManager.cancelAll();
        new LoadNotificationsTask().execute();
    }

    public static LinearLayout getEmptyLayout(NotificationListActivity activity) {
        return activity.emptyLayout;
    }

    public static MessageAdapter setAdapter(NotificationListActivity activity, MessageAdapter messageAdapter) {
        activity.adapter = messageAdapter;
        return messageAdapter;
    }

    public static NoDataRecyclerView getNotificationList(NotificationListActivity activity) {
        return activity.notificationList;
    }

    public static MessageAdapter getAdapter(NotificationListActivity activity) {
        return activity.adapter;
    }

    /**
     * Adds the given notification to the list on the UI thread.
     */
    public void addNotification(AddressInfo notification) {
        // runOnUiThread runs the runnable at once when already on the UI thread; otherwise it
        // queues it.
        NotificationInsertRunnable insertRunnable = new NotificationInsertRunnable(this, notification);
        runOnUiThread(insertRunnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(NotificationListActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // setFlags replaces the flags instead of adding to them, so the main screen is launched
        // with NEW_TASK and CLEAR_TASK in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reads every stored notification in the background while a non-cancelable dialog blocks the
     * screen, then shows either the list or the empty layout.
     */
    private class LoadNotificationsTask extends AsyncTask<Void, Void, List<AddressInfo>> {
        public ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(NotificationListActivity.this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait.");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected List<AddressInfo> doInBackground(Void... voids) {
            List<AddressInfo> notificationArrayList = new ArrayList<>();
            DatabaseHelper db = DatabaseHelper.getInstance(NotificationListActivity.this);
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            // Rows come back newest first because they are ordered by createdDate descending.
            String query = "SELECT nId, notificationTitle, notificationMessage, isRead, image, createdDate, isActive FROM notificationDetails ORDER BY createdDate DESC";
            Cursor cursor = writableDatabase.rawQuery(query, null);
            while (cursor.moveToNext()) {
                // Columns are stored in AddressInfo fields: title in code, message in name, image
                // in status, createdDate in note, and isActive in address.
                AddressInfo addressInfo = new AddressInfo();
                if (CursorUtils.hasColumn(cursor, "nId")) {
                    cursor.getString(cursor.getColumnIndex("nId"));
                }
                // A column is copied only when the cursor has it, so a missing column leaves that
                // field at its default.
                if (CursorUtils.hasColumn(cursor, "notificationTitle")) {
                    addressInfo.code = cursor.getString(cursor.getColumnIndex("notificationTitle"));
                }
                if (CursorUtils.hasColumn(cursor, "notificationMessage")) {
                    addressInfo.name = cursor.getString(cursor.getColumnIndex("notificationMessage"));
                }
                if (CursorUtils.hasColumn(cursor, "image")) {
                    addressInfo.status = cursor.getString(cursor.getColumnIndex("image"));
                }
                if (CursorUtils.hasColumn(cursor, "createdDate")) {
                    addressInfo.note = cursor.getString(cursor.getColumnIndex("createdDate"));
                }
                if (CursorUtils.hasColumn(cursor, "isActive")) {
                    addressInfo.address = cursor.getString(cursor.getColumnIndex("isActive"));
                }
                if (CursorUtils.hasColumn(cursor, "isRead")) {
                    cursor.getString(cursor.getColumnIndex("isRead"));
                }
                notificationArrayList.add(addressInfo);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            // The database obtained from the shared DatabaseHelper instance is closed after the
            // read.
            if (writableDatabase.isOpen()) {
                writableDatabase.close();
            }
            return notificationArrayList;
        }

        @Override
        protected void onPostExecute(List<AddressInfo> result) {
            super.onPostExecute(result);
            AppUtils.dismissDialog(progressDialog);
            // With an empty result the empty layout is shown, the list is hidden and adapter stays
            // unset.
            if (AppUtils.isValidList(result)) {
                emptyLayout.setVisibility(View.GONE);
                notificationList.setVisibility(View.VISIBLE);
                adapter = new MessageAdapter(NotificationListActivity.this, result);
                notificationList.setAdapter(adapter);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                notificationList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers the activity again on return, because onStop clears the field.
        AppUtils.currentActivity = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From onStop until the next onResume, AppUtils.currentActivity is null.
        AppUtils.currentActivity = null;
    }

}
