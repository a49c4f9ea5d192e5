package app.ui.handlers;

import app.ui.AppUtils;
import ge.project.barassociation.R;
import ge.project.barassociation.activity.SignupActivity;

/**
 * Copies every signup field into the activity, then validates them, checks the password match and
 * the image, and finally calls B with "check".
 */
public class SignupValidationTask implements Runnable {

    public final SignupActivity activity;

    public SignupValidationTask(SignupActivity activity) {
        this.activity = activity;
    }

    /**
     * All texts are read before any check, so the stored values match the screen. The && chain
     * stops at the first failing field, so later fields go unchecked.
     */
    @Override
    public void run() {

        //Get data to validate
        SignupActivity.k(activity, SignupActivity.I(activity).getText().toString());
        SignupActivity.v(activity, SignupActivity.ea(activity).getText().toString());
        SignupActivity.C(activity, SignupActivity.wa(activity).getText().toString());
        SignupActivity.G(activity, SignupActivity.c(activity).getText().toString());
        SignupActivity.a(activity, SignupActivity.e(activity).getText().toString());
        SignupActivity.b(activity, SignupActivity.g(activity).getText().toString());
        SignupActivity.c(activity, SignupActivity.i(activity).getText().toString());
        SignupActivity.d(activity, SignupActivity.k(activity).getText().toString());
        SignupActivity.e(activity, SignupActivity.n(activity).getText().toString());
        SignupActivity.f(activity, SignupActivity.p(activity).getText().toString());
        SignupActivity.g(activity, SignupActivity.r(activity).getText().toString());
        SignupActivity.h(activity, SignupActivity.t(activity).getText().toString());
        SignupActivity.i(activity, SignupActivity.v(activity).getText().toString());
        SignupActivity.j(activity, SignupActivity.y(activity).getText().toString());
        SignupActivity.l(activity, SignupActivity.A(activity).getText().toString());
        SignupActivity.m(activity, SignupActivity.C(activity).getText().toString());
        SignupActivity.n(activity, SignupActivity.E(activity).getText().toString());
        SignupActivity.o(activity, SignupActivity.G(activity).getText().toString());
        SignupActivity.p(activity, SignupActivity.J(activity).getText().toString());
        SignupActivity.q(activity, SignupActivity.L(activity).getText().toString());
        SignupActivity.r(activity, SignupActivity.N(activity).getText().toString());
        SignupActivity.s(activity, SignupActivity.P(activity).getText().toString());
        SignupActivity.t(activity, SignupActivity.R(activity).getText().toString());
        SignupActivity.u(activity, SignupActivity.U(activity).getText().toString());
        SignupActivity.w(activity, SignupActivity.W(activity).getText().toString());
        SignupActivity.x(activity, SignupActivity.b(activity).getText().toString());
        SignupActivity.y(activity, SignupActivity.Z(activity).getText().toString());
        SignupActivity.z(activity, SignupActivity.ba(activity).getText().toString());

        //Validate fields
        if (AppUtils.validateField(SignupActivity.I(activity), SignupActivity.x(activity)) &&
                AppUtils.validateField(SignupActivity.ea(activity), SignupActivity.T(activity)) &&
                AppUtils.validateField(SignupActivity.wa(activity), SignupActivity.oa(activity)) &&
                AppUtils.validateField(SignupActivity.c(activity), SignupActivity.xa(activity))  &&
                AppUtils.validateField(SignupActivity.e(activity), SignupActivity.d(activity)) &&
                AppUtils.validateSecondary(SignupActivity.g(activity), SignupActivity.f(activity)) &&
                AppUtils.validateField(SignupActivity.i(activity), SignupActivity.h(activity)) &&
                AppUtils.validateField(SignupActivity.k(activity), (CharSequence) SignupActivity.j(activity)) &&
                AppUtils.validateField(SignupActivity.n(activity), SignupActivity.l(activity)) &&
                AppUtils.validateField(SignupActivity.p(activity), SignupActivity.o(activity)) &&
                AppUtils.validateField(SignupActivity.r(activity), SignupActivity.q(activity)) &&
                AppUtils.validateField(SignupActivity.t(activity), SignupActivity.s(activity)) &&
                AppUtils.validateField(SignupActivity.v(activity), SignupActivity.u(activity)) &&
                AppUtils.validateField(SignupActivity.y(activity), SignupActivity.w(activity)) &&
                AppUtils.validateField(SignupActivity.A(activity), SignupActivity.z(activity)) &&
                AppUtils.validateRequired(SignupActivity.ca(activity)) &&
                AppUtils.validateSecondary(SignupActivity.b(activity), SignupActivity.X(activity)) &&
                AppUtils.validateFields(activity, SignupActivity.Y(activity), SignupActivity.Z(activity)) &&
                AppUtils.validateFields(activity, SignupActivity.aa(activity), SignupActivity.ba(activity))) {

            // Validate password match
            if(SignupActivity.Y(activity).equals(SignupActivity.aa(activity))){
                // Needs da non-null and fa passing validateRequired. Otherwise the image snackbar
                // shows.
                if(SignupActivity.da(activity) != null && AppUtils.validateRequired(SignupActivity.fa(activity))){

                    //All is well, proceed with processing
                    SignupActivity.B(activity, "check");
                } else {
                    // Also shown when only fa fails, not just when no image is set.
                    AppUtils.showSnackbar(activity.findViewById(R.id.signupCL), "Please Select Image");
                }
            } else{
                // Y and aa must match exactly, since String.equals is case-sensitive.
                AppUtils.showSnackbar(activity.findViewById(R.id.signupCL), activity.getResources().getString(R.string.confirmPass));
            }
        }
    }
}
