// Stand-in for an image-picker library that is not served here, under the names its callers use.
// The builder takes the crop ratio (c_4, d), the largest size (e, f_3) and the source (b); a()
// starts the system's image pick for a result, so the activity's onActivityResult gets the
// picked image's Uri in the result's data. It neither crops nor scales.
package c.d.a.a;

import android.app.Activity;
import android.content.Intent;

public final class b_2 {
    public static final int REQUEST_CODE = 1;

    private b_2() {
    }

    public static a_2 a(Activity activity) {
        return new a_2(activity);
    }

    public static final class a_2 {
        public final Activity activity;
        public float c_4;
        public float d;
        public int e;
        public int f_3;
        public c.d.a.a.a.a_2 b = c.d.a.a.a.a_2.GALLERY;

        a_2(Activity activity) {
            this.activity = activity;
        }

        public void a() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
