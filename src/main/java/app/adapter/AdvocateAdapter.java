package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.k;

import app.model.Advocate;
import app.ui.AppUtils;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandBold;
import ge.project.barassociation.utils.QuicksandRegular;

import java.util.List;

public class AdvocateAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Advocate> advocates;
    public boolean isRegistered = false;

    public AdvocateAdapter(Context context, List<Advocate> advocates, boolean isRegistered) {
        this.context = context;
        this.advocates = advocates;
        this.isRegistered = isRegistered;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_advocate, parent, false);
        return new AdvocateViewHolder(view, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdvocateViewHolder advocateViewHolder = (AdvocateViewHolder) holder;

        if (AppUtils.isValid(advocates.get(position).firstName) && AppUtils.isValid(advocates.get(position).lastName) && AppUtils.isValid(advocates.get(position).title)) {
            advocateViewHolder.nameView.setText(advocates.get(position).title + " " + advocates.get(position).firstName + " " + advocates.get(position).lastName);
        }

        if (AppUtils.isValid(advocates.get(position).language)) {
            advocateViewHolder.languageView.setText(advocates.get(position).language);
        }
        if (AppUtils.isValid(advocates.get(position).mobile)) {
            advocateViewHolder.mobileView.setText(advocates.get(position).mobile);
        }
        if (AppUtils.isValid(advocates.get(position).email)) {
            advocateViewHolder.emailView.setText(advocates.get(position).email);
        }
        if (AppUtils.isValid(advocates.get(position).sponsored) && advocates.get(position).sponsored.equalsIgnoreCase("1")) {
            advocateViewHolder.sponsorBadge.setVisibility(View.VISIBLE);
        } else {
            advocateViewHolder.sponsorBadge.setVisibility(View.GONE);
        }

        c.b.a.c_2.c(context).a(advocateViewHolder.photo);
        k<Drawable> request;
        if (AppUtils.isValid(advocates.get(position).profilePic) && AppUtils.isValid(advocates.get(position).id)) {
            request = c.b.a.c_2.c(context).a("https://app-server.example/upload/profilePic/" + advocates.get(position).profilePic);
            request.b(0.1f);
        } else {
            request = (k) c.b.a.c_2.c(context).a(Integer.valueOf(R.mipmap.ic_launcher_round)).a(R.mipmap.ic_launcher_round);
        }
        request.a(advocateViewHolder.photo);
        advocateViewHolder.itemView.setTag(advocates.get(position));
        advocateViewHolder.itemView.setOnClickListener(new AdvocateClickListener(this, advocateViewHolder));
    }

    @Override
    public int getItemCount() {
        return advocates == null ? 0 : advocates.size();
    }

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
