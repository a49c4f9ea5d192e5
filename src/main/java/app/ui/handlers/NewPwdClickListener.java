/*
 * Sends each click to the static NewPwdActivity.validateAndSubmit with the held activity, so all
 * validation and submission logic stays inside that activity.
 */
package app.ui.handlers;

import android.view.View;

import ge.project.barassociation.activity.NewPwdActivity;

public class NewPwdClickListener implements View.OnClickListener {

    public final NewPwdActivity activity;

    public NewPwdClickListener(NewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewPwdActivity.validateAndSubmit(activity);
    }

}
