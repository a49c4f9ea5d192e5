/*
 * Shows one news image full screen. onCreate reads the image name from the "nImage" extra and
 * posts a NewsImageLoader to a main-thread Handler, and the static getters expose that name and
 * the target ImageView.
 */
package ge.project.barassociation.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.NewsImageLoader;

import ge.project.barassociation.R;

public class NewsFullActivity extends AppCompatActivity {
    public ImageView imgSrc;
    public String imgName;
    public Handler handler;
    public Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_item);
        imgSrc = (ImageView) findViewById(R.id.fullView);
        // imgName stays null when the extra is missing, and the loader is still posted.
        if (null != getIntent() && getIntent().hasExtra("nImage")) {
            imgName = getIntent().getExtras().getString("nImage");
        }
        handler = new Handler(getMainLooper());
        runnable = new NewsImageLoader(this);
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        // Posting puts the load on the main queue, so it runs after onCreate returns.
        handler.post(runnable);
    }

    public static String getImgName(NewsFullActivity newsFullActivity) {
        return newsFullActivity.imgName;
    }

    public static ImageView getImageView(NewsFullActivity newsFullActivity) {
        return newsFullActivity.imgSrc;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
