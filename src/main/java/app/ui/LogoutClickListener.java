/*
 * Dialog button handler that logs the user out: it clears the default shared preferences, drops
 * all database tables, opens LoginActivity in a new task and finishes the current screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import advocate.database.DatabaseRepository;

import ge.project.barassociation.activity.LoginActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LogoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Preferences and tables are wiped before LoginActivity starts, so nothing of the
        // logged-out user remains when login begins. The Context must be an Activity for the final
        // finish cast.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
        new DatabaseRepository(context).dropAllTables();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
