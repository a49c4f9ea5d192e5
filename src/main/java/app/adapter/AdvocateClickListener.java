/*
 * Handles a tap on an advocate row. Registered users get ViewAdvActivity, with the row's Advocate
 * taken from the item view's tag and passed as the "user" extra. Everyone else sees a toast saying
 * only registered members can view more.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Advocate;
import app.ui.AppUtils;

import ge.project.barassociation.activity.ViewAdvActivity;

public class AdvocateClickListener implements View.OnClickListener {
    public final AdvocateAdapter adapter;
    public final AdvocateAdapter.AdvocateViewHolder holder;

    public AdvocateClickListener(AdvocateAdapter adapter, AdvocateAdapter.AdvocateViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is read on every click, so a change to adapter.isRegistered takes effect
        // without rebinding the rows.
        if (adapter.isRegistered) {
            Intent intent = new Intent(adapter.context, ViewAdvActivity.class);
            intent.putExtra("user", ((Advocate) holder.itemView.getTag()));
            adapter.context.startActivity(intent);
        } else {
            AppUtils.showToast(adapter.context, "Registered Member Can View More Info.");
        }
    }
}
