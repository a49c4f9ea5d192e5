/*
 * View click handler that passes every click to AppUtils.showInfo with the Context given at
 * construction.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final Context context;

    public ContextClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showInfo(context);
    }
}
