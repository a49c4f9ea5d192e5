/*
 * Binds a list of Advocate records into rows of the custom_advocate layout, filling name,
 * landline, mobile and email text, a sponsor badge and a photo loaded with Glide. Each bound row
 * carries its Advocate as the view tag and gets an AdvocateClickListener. That listener reads the
 * adapter's context, the isRegistered flag and the tag to decide whether to open the detail
 * screen. The list is kept as passed, not copied.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.Advocate;
import app.ui.AppUtils;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandBold;
import ge.project.barassociation.utils.QuicksandRegular;

import java.util.List;

public class AdvocateAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Advocate> advocates;
    /**
     * Read by AdvocateClickListener at click time; when false, a tap only shows a toast instead of
     * opening the detail screen.
     */
    public boolean isRegistered = false;

    public AdvocateAdapter(Context context, List<Advocate> advocates, boolean isRegistered) {
        this.context = context;
        this.advocates = advocates;
        this.isRegistered = isRegistered;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_advocate, parent, false);
        return new AdvocateViewHolder(view, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdvocateViewHolder advocateViewHolder = (AdvocateViewHolder) holder;

        // The name is shown only when both parts pass AppUtils.isValid, so a missing first or last
        // name gives an empty label rather than half a name. Each field is reset in its else
        // branch because holders are recycled and would otherwise keep the previous advocate's
        // text.
        if (AppUtils.isValid(advocates.get(position).firstName) && AppUtils.isValid(advocates.get(position).lastName)) {
            advocateViewHolder.nameView.setText(advocates.get(position).firstName + " " + advocates.get(position).lastName);
        } else {
            advocateViewHolder.nameView.setText("");
        }

        // languageView receives the landline number here.
        if (AppUtils.isValid(advocates.get(position).landlineNo)) {
            advocateViewHolder.languageView.setText(advocates.get(position).landlineNo);
        } else {
            advocateViewHolder.languageView.setText("");
        }
        if (AppUtils.isValid(advocates.get(position).mobileNo)) {
            advocateViewHolder.mobileView.setText(advocates.get(position).mobileNo);
        } else {
            advocateViewHolder.mobileView.setText("");
        }
        if (AppUtils.isValid(advocates.get(position).email)) {
            advocateViewHolder.emailView.setText(advocates.get(position).email);
        } else {
            advocateViewHolder.emailView.setText("");
        }
        // The badge shows only when uSponsored is the string "1", compared case-insensitively: "1"
        // gives VISIBLE, while "0" or an invalid value gives GONE.
        if (AppUtils.isValid(advocates.get(position).uSponsored) && advocates.get(position).uSponsored.equalsIgnoreCase("1")) {
            advocateViewHolder.sponsorBadge.setVisibility(View.VISIBLE);
        } else {
            advocateViewHolder.sponsorBadge.setVisibility(View.GONE);
        }

        // Cancels any pending load on this recycled ImageView, so a slow request for an earlier
        // row cannot land in it after the new one starts.
        Glide.with(context).clear(advocateViewHolder.photo);
        RequestBuilder<Drawable> request;
        // A server photo is requested only when both profilePic and userId are valid. Otherwise
        // the launcher icon is loaded, with the same icon as the error fallback.
        if (AppUtils.isValid(advocates.get(position).profilePic) && AppUtils.isValid(advocates.get(position).userId)) {
            request = Glide.with(context).load("https://app-server.example/upload/profilePic/" + advocates.get(position).profilePic);
            // Asks Glide for a thumbnail at one tenth of the full size, shown while the full image
            // loads.
            request.thumbnail(0.1f);
        } else {
            request = (RequestBuilder) Glide.with(context).load(Integer.valueOf(R.mipmap.ic_launcher_round)).error(R.mipmap.ic_launcher_round);
        }
        request.into(advocateViewHolder.photo);
        // AdvocateClickListener reads this tag to find the advocate for the row, so it has to be
        // set on every bind.
        advocateViewHolder.itemView.setTag(advocates.get(position));
        // A new listener is made on each bind; it keeps the holder rather than the position and
        // reads the tag at click time.
        advocateViewHolder.itemView.setOnClickListener(new AdvocateClickListener(this, advocateViewHolder));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return advocates == null ? 0 : advocates.size();
    }

    /**
     * Looks up the row's views once per inflated view, so later binds reuse them without repeating
     * findViewById.
     */
    class AdvocateViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo, sponsorBadge;
        public QuicksandBold nameView;
        public QuicksandRegular languageView, mobileView, emailView;

        public AdvocateViewHolder(View itemView, AdvocateClickListener listener) {
            super(itemView);
            photo = itemView.findViewById(R.id.ivProCat);
            sponsorBadge = itemView.findViewById(R.id.ivCSpons);
            nameView = itemView.findViewById(R.id.tvCFName);
            languageView = itemView.findViewById(R.id.tvCLan);
            mobileView = itemView.findViewById(R.id.tvCMob);
            emailView = itemView.findViewById(R.id.tvCEmail);
        }
    }
}
