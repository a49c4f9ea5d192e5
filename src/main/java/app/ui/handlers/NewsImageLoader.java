/*
 * Loads the news image with Glide into the full-screen activity's ImageView, building the URL by
 * appending the stored image name to a fixed upload path. If there is no valid image name, it
 * leaves the screen through onBackPressed instead.
 */
package app.ui.handlers;

import ge.project.barassociation.activity.NewsFullActivity;

import app.ui.AppUtils;

public class NewsImageLoader implements Runnable {
    public final NewsFullActivity activity;

    public NewsImageLoader(NewsFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppUtils.isValid(NewsFullActivity.getImgName(activity))) {
            com.bumptech.glide.Glide.with(activity).load(new StringBuilder("https://content.example/upload/news/").append(NewsFullActivity.getImgName(activity)).toString()).into(NewsFullActivity.getImageView(activity));
        } else {
            activity.onBackPressed();
        }

    }
}
