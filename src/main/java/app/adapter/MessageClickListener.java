/*
 * Click listener for message rows; its constructor takes the holder and the adapter, and onClick
 * takes no action.
 */
package app.adapter;

import android.view.View;

public class MessageClickListener implements View.OnClickListener {
    public MessageClickListener(MessageAdapter.MessageViewHolder holder, MessageAdapter messageAdapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
