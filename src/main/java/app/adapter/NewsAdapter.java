/*
 * Holds news items as ContactInfo for a MyRecyclerView.LoadingAdapter, reports their count through
 * getDataCount, and defines NewsViewHolder with image, heading, description, date and a download
 * button. NewsFullClickListener and NewsSelectListener reach the adapter's context and list
 * through the static getContext and getNews accessors.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.MyRecyclerView;
import ge.project.barassociation.utils.QuicksandBold;
import ge.project.barassociation.utils.QuicksandRegular;

import app.model.ContactInfo;

import java.util.List;

public class NewsAdapter extends MyRecyclerView.LoadingAdapter<NewsAdapter.NewsViewHolder> {

    public Context context;
    public List<ContactInfo> news;

    public NewsAdapter(Context context, List<ContactInfo> news) {
        this.context = context;
        this.news = news;
    }

    public static Context getContext(NewsAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the raw List type, so callers cast each element to ContactInfo themselves.
     */
    public static List getNews(NewsAdapter adapter) {
        return adapter.news;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero items.
        return news == null ? 0 : news.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public QuicksandBold headingView;
        public QuicksandRegular descriptionView, dateView;
        public Button downloadButton;

        /**
         * Looks up each row view once, so later binds can reuse them.
         */
        public NewsViewHolder(View itemView, NewsFullClickListener listener) {
            super(itemView);
            image = itemView.findViewById(R.id.ivNImage);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            headingView = itemView.findViewById(R.id.tvNHeading);
            descriptionView = itemView.findViewById(R.id.tvNDesc);
            dateView = itemView.findViewById(R.id.tvNDate);
        }
    }
}
