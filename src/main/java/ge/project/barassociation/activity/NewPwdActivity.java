/*
 * Collects a new password, plus the old one when the screen is not in forgot-password mode. The
 * "type" and "email" intent extras select the mode and identify the user. In change mode the
 * stored active user supplies userId and userName. The submit button's NewPwdClickListener leads
 * to validateAndSubmit, which checks the inputs and then calls submitRequest. That method posts a
 * PwdRequestTask on a main-looper handler. The task works with the request state (call, headers,
 * body, result, progress dialog) through the static getters and setters, and onDestroy dismisses
 * any dialog still open.
 */
package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import ge.project.barassociation.R;
import advocate.api.AdvocateApi;
import advocate.database.DatabaseRepository;
import app.ui.handlers.NewPwdClickListener;
import app.ui.handlers.PwdRequestTask;
import app.model.Advocate;
import app.ui.AppUtils;

import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This activity will collect new password
 * from user.
 */
public class NewPwdActivity extends AppCompatActivity {

    /**
     * actionType holds the "type" extra. The value "forgotPwd", compared without regard to case,
     * selects the forgot flow, and any other value selects the change flow.
     */
    public String email, oldPassword, newPassword, confirmPassword, resultMessage, errorMessage, token, actionType,
            userId, userName;
    public AdvocateApi apiRequest;
    public Object responseBody;
    public Call apiCall;
    public Retrofit apiClient;
    /**
     * The request objects, response and result fields are written only through the static setters
     * below, not by this class's own methods.
     */
    public Map requestBody;
    public JSONObject resultObject;
    public HashMap headers;
    public ProgressDialog progressDialog;
    public Handler handler;
    public Advocate session;
    public EditText oldPasswordET, newPasswordET, confirmPasswordET;
    public Runnable runnable;
    public boolean oldPasswordValid, newPasswordValid, confirmValid;
    public Button submitButton;

    // Validates the entered passwords and submits a forgot or change password request.
    public static void validateAndSubmit(NewPwdActivity activity) {
        // Both fields are validated before the comparison, so validateInput runs on each of them
        // even when they differ.
        activity.newPassword = activity.newPasswordET.getText().toString();
        activity.confirmPassword = activity.confirmPasswordET.getText().toString();
        activity.newPasswordValid = AppUtils.validateInput(activity, activity.newPassword, activity.newPasswordET);
        activity.confirmValid = AppUtils.validateInput(activity, activity.confirmPassword, activity.confirmPasswordET);
        // A mismatch such as "abc" against "abd" shows the confirmPass message and sends nothing,
        // whatever the validation results were.
        if (activity.newPassword.equals(activity.confirmPassword)) {
            if (activity.actionType.equalsIgnoreCase("forgotPwd")) {
                if (activity.newPasswordValid && activity.confirmValid) {
                    activity.submitRequest("forgotPwd");
                }
            } else {
                // The old password is read and validated only in the change flow. All three checks
                // must pass before "changePwd" is submitted.
                activity.oldPassword = activity.oldPasswordET.getText().toString();
                activity.oldPasswordValid = AppUtils.validateInput(activity, activity.oldPassword, activity.oldPasswordET);
                if (activity.newPasswordValid && activity.confirmValid && activity.oldPasswordValid) {
                    activity.submitRequest("changePwd");
                }
            }
        } else {
            AppUtils.showMessage((View) activity.findViewById(R.id.newPwdLL),
                    activity.getResources().getString(R.string.confirmPass));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);

        // These result fields start as null on every creation, so a recreated activity does not
        // carry an earlier request's outcome.
        responseBody = null;
        token = null;
        resultMessage = null;
        errorMessage = null;
        // Binding the handler to the main looper makes the posted request task run on the UI
        // thread.
        handler = new Handler(getMainLooper());
        // An extra is taken only when it is present and non-empty; otherwise actionType or email
        // keeps its previous value, which on creation is null.
        if (getIntent() != null) {
            if ((getIntent().hasExtra("type")) && (AppUtils.isNotEmpty(getIntent().getStringExtra("type")))) {
                actionType = getIntent().getStringExtra("type");
            }
            if ((getIntent().hasExtra("email")) && (AppUtils.isNotEmpty(getIntent().getStringExtra("email")))) {
                email = getIntent().getStringExtra("email");
            }
        }

        oldPasswordET = (EditText)findViewById(R.id.edtOldPwd);
        // The old-password field is hidden at first and made visible again only in the change flow
        // below.
        oldPasswordET.setVisibility(View.GONE);
        newPasswordET = (EditText)findViewById(R.id.edtNewPwd);
        confirmPasswordET = (EditText)findViewById(R.id.edtCnfPwd);
        submitButton = (Button)findViewById(R.id.btnSubmit);

        if (actionType.equalsIgnoreCase("forgotPwd")) {
            oldPasswordET.setVisibility(View.GONE);
        } else {
            oldPasswordET.setVisibility(View.VISIBLE);
            // The change flow reads the active user from the local database. userName takes the
            // session's token and userId its userId, each only when non-empty.
            DatabaseRepository repository = new DatabaseRepository(this);
            session = repository.getActiveUser();

            if (session != null) {
                if (AppUtils.isNotEmpty(session.token)) {
                    userName = session.token;
                }
                if (AppUtils.isNotEmpty(String.valueOf(session.userId))) {
                    userId = session.userId;
                }
            }
        }

        submitButton.setOnClickListener(new NewPwdClickListener(this));
    }

    public final void submitRequest(String request) {
        // A request needs an email from the extras or a userId from the session. With neither, the
        // method returns silently without a message.
        if ((AppUtils.isNotEmpty(email)) || (AppUtils.isNotEmpty(userId))) {
            if (AppUtils.isNetworkAvailable(this)) {
                // PwdRequestTask receives the request kind, "forgotPwd" or "changePwd". The
                // handler is recreated if null, and post runs the task on the main thread after
                // the current message.
                runnable = new PwdRequestTask(this, request);
                if (handler == null) {
                    handler = new Handler(getMainLooper());
                }
                handler.post(runnable);
            } else {
                AppUtils.showMessage(findViewById(R.id.newPwdLL),
                        getResources().getString(R.string.noint));
            }
        }
    }

    // Static accessors for the activity's state.

    public static ProgressDialog setProgressDialog(NewPwdActivity activity, ProgressDialog dialog) {
        // As in the other accessors, each setter returns the value it stored.
        activity.progressDialog = dialog;
        return dialog;
    }

    public static AdvocateApi setApiRequest(NewPwdActivity activity, AdvocateApi api) {
        activity.apiRequest = api;
        return api;
    }

    public static Call setApiCall(NewPwdActivity activity, Call call) {
        activity.apiCall = call;
        return call;
    }

    public static Retrofit setApiClient(NewPwdActivity activity, Retrofit client) {
        activity.apiClient = client;
        return client;
    }

    public static Object setResponseBody(NewPwdActivity activity, Object body) {
        activity.responseBody = body;
        return body;
    }

    public static String setToken(NewPwdActivity activity, String value) {
        activity.token = value;
        return value;
    }

    public static HashMap setHeaders(NewPwdActivity activity, HashMap map) {
        activity.headers = map;
        return map;
    }

    public static Map setRequestBody(NewPwdActivity activity, Map map) {
        activity.requestBody = map;
        return map;
    }

    public static JSONObject setResultObject(NewPwdActivity activity, JSONObject object) {
        activity.resultObject = object;
        return object;
    }

    public static String setResultMessage(NewPwdActivity activity, String message) {
        activity.resultMessage = message;
        return message;
    }

    public static Map getRequestBody(NewPwdActivity activity) {
        return activity.requestBody;
    }

    public static Call getApiCall(NewPwdActivity activity) {
        return activity.apiCall;
    }

    public static String setErrorMessage(NewPwdActivity activity, String message) {
        activity.errorMessage = message;
        return message;
    }

    public static ProgressDialog getProgressDialog(NewPwdActivity activity) {
        return activity.progressDialog;
    }

    public static JSONObject getResultObject(NewPwdActivity activity) {
        return activity.resultObject;
    }

    public static Object getResponseBody(NewPwdActivity activity) {
        return activity.responseBody;
    }

    public static String getToken(NewPwdActivity activity) {
        return activity.token;
    }

    public static String getResultMessage(NewPwdActivity activity) {
        return activity.resultMessage;
    }

    public static String getErrorMessage(NewPwdActivity activity) {
        return activity.errorMessage;
    }

    public static String getEmail(NewPwdActivity activity) {
        return activity.email;
    }

    public static String getNewPassword(NewPwdActivity activity) {
        return activity.newPassword;
    }

    public static String getUserId(NewPwdActivity activity) {
        return activity.userId;
    }

    public static String getOldPassword(NewPwdActivity activity) {
        return activity.oldPassword;
    }

    public static HashMap getHeaders(NewPwdActivity activity) {
        return activity.headers;
    }

    public static String getUserName(NewPwdActivity activity) {
        return activity.userName;
    }

    public static Retrofit getApiClient(NewPwdActivity activity) {
        return activity.apiClient;
    }

    public static AdvocateApi getApiRequest(NewPwdActivity activity) {
        return activity.apiRequest;
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen without any exit confirmation.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here closes a progress dialog the task may have left showing; a dialog still
        // attached when its activity is destroyed leaks its window.
        AppUtils.dismissDialog(progressDialog);
    }

    /**
     * getRequestCall and setRequestCall read and write the same apiCall field as getApiCall and
     * setApiCall.
     */
    public static Call getRequestCall(NewPwdActivity activity) {
        return activity.apiCall;
    }

    public static Call setRequestCall(NewPwdActivity activity, Call value) {
        activity.apiCall = value;
        return value;
    }
}
