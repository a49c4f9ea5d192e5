/*
 * Draws a text view in the bold Quicksand font file loaded from assets, keeping the default text
 * view style.
 */
package ge.project.barassociation.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class QuicksandBold extends AppCompatTextView {

    public QuicksandBold(Context context, AttributeSet set) {
    super(context, set, android.R.attr.textViewStyle);
    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/qkBold.ttf"));
    }
}
