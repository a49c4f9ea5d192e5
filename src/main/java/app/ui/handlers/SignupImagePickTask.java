/*
 * Runnable that acts only when the network is available and ApiClient reports storage permission.
 * It then sets fields on a builder obtained from c.d.a.a.b_2 for the signup activity, including
 * the GALLERY value, and calls the builder's a(). Otherwise it does nothing.
 */
package app.ui.handlers;

import app.ui.AppUtils;

import common.net.ApiClient;
import ge.project.barassociation.activity.SignupActivity;

public class SignupImagePickTask implements Runnable
{
    public final SignupActivity activity;


    public SignupImagePickTask(SignupActivity signupActivity)
    {
        this.activity = signupActivity;
    }

    @Override
    public void run()
    {
        if (AppUtils.isNetworkAvailable(activity))
        {
            if (ApiClient.hasStoragePermission(activity))
            {
                c.d.a.a.b_2.a_2 builder = c.d.a.a.b_2.a(activity);
                builder.c_4 = 1.0F;
                builder.d = 1.0F;
                builder.e = 512;
                builder.f_3 = 512;
                builder.b = c.d.a.a.a.a_2.GALLERY;
                builder.a();
            }
        }
    }

}
