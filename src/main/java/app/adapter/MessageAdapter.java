/*
 * Shows AddressInfo records as message rows: code becomes the title, name the body, and note, when
 * it passes the check, the time formatted by AppUtils.formatDate. Binding and the item count read
 * the messages list. allMessages and filteredMessages are kept alongside it, and the constructor
 * fills filteredMessages with the initial entries. Each holder attaches a MessageClickListener
 * once, when it is created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AddressInfo;
import app.ui.AppUtils;

import ge.project.barassociation.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter that lists messages with their title, text and time.
 */

public class MessageAdapter extends RecyclerView.Adapter {

    public List<AddressInfo> messages;

    public List<AddressInfo> allMessages = new ArrayList<>();
    /**
     * Filled once in the constructor, so later changes to messages are not reflected here.
     */
    public ArrayList<AddressInfo> filteredMessages = new ArrayList<>();

    public MessageAdapter(Context context, List<AddressInfo> messages) {
        // The list is kept by reference, so changes the caller makes to it appear in later binds.
        this.messages = messages;
        filteredMessages.addAll(messages);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_msg, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        messageViewHolder.titleView.setText(messages.get(position).code);
        messageViewHolder.messageView.setText(messages.get(position).name);
        // note is turned into a string by String.valueOf before AppUtils.isValid checks it. When
        // it passes, a Date built from note is formatted by AppUtils.formatDate.
        if (AppUtils.isValid(String.valueOf(messages.get(position).note)))
            messageViewHolder.timeView.setText(AppUtils.formatDate(new Date(messages.get(position).note)));
    }

    @Override
    public int getItemCount() {
        // A null list means no rows.
        if (this.messages == null) {
            return 0;
        }
        return this.messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView timeView;
        public final TextView titleView;

        public MessageViewHolder(View view) {
            super(view);
            messageView = view.findViewById(R.id.tvMSG);
            timeView = view.findViewById(R.id.tvTime);
            titleView = view.findViewById(R.id.tvTitle);
            // The listener is attached once per holder, not on every bind, and receives both the
            // holder and this adapter.
            itemView.setOnClickListener(new MessageClickListener(MessageViewHolder.this, MessageAdapter.this));
        }
    }
}
