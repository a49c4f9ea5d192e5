/*
 * Runs the sign-in screen. onCreate requests the Firebase instance id asynchronously through
 * TokenListener and wires the signup, forgot-password and submit listeners. login posts a
 * LoginTask to a main-looper handler when the network is available. handleLoginResponse stores the
 * returned Advocate, sets the IsLogin preference and replaces the task with MainActivity. Handler
 * classes share the request and response state through public fields and static accessors.
 */
package ge.project.barassociation.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;

import app.ui.handlers.DismissListener;
import app.ui.handlers.LoginForgotPwdClickListener;
import app.ui.handlers.LoginSignupClickListener;
import app.ui.handlers.LoginSubmitClickListener;
import app.ui.handlers.LoginTask;
import app.ui.handlers.TokenListener;
import advocate.database.DatabaseRepository;
import app.model.Advocate;
import app.ui.AppUtils;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandMedium;

import retrofit2.Call;
import retrofit2.Retrofit;

import advocate.api.AdvocateApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
   public EditText numberField;
   public EditText passwordField;
   public Button loginButton;
   public QuicksandMedium forgotLink;
   public QuicksandMedium signupLink;

   public ProgressDialog progressDialog;
   public JSONObject json;
   public Call apiCall;
   public Retrofit httpClient;
   public AdvocateApi apiResponse;

   public Object result = null;
   public Map<String,String> params;
   /**
    * Both the token and deviceId start null; this file has no setter for either.
    */
   public String token = null;
   public String deviceId = null;
   public String message = null;
   public String status = null;

   public String password;

   public String phoneNumber;
   public String pendingValue;
   public HashMap<String,String> headers;
   public Runnable task;
   public Handler handler;


   /**
    * The passed context supplies the builder and the strings, while the OK button's
    * DismissListener always gets this activity.
    */
   public final void showAlert(Context context,String message){
       // title, message and the OK button
       AlertDialog.Builder builder = new AlertDialog.Builder(context);
       builder.setTitle(context.getResources().getString(R.string.attention));
       builder.setMessage(message);
       builder.setPositiveButton(context.getResources().getString(R.string.ok), new DismissListener(this));
       builder.create().show();
   }

   /**
    * The task runs later on the UI thread, not on a worker; without network it shows a message
    * against the loginCl view and posts nothing.
    */
   public final void login(){
       if (AppUtils.isNetworkAvailable(LoginActivity.this)){
           task = new LoginTask(this);
           Runnable r = task;
           if (handler == null){
               handler = new Handler(getMainLooper());
           }
           handler.post(r);
       }
       else {
           AppUtils.showMessage(findViewById(R.id.loginCl),getResources().getString(R.string.noint));
       }
   }

   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_login);
       handler = new Handler(getMainLooper());

       // The id request completes asynchronously, so TokenListener can be called after the user
       // has already tapped login.
       FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenListener(this));

       numberField = findViewById(R.id.edtLNumber);
       passwordField = findViewById(R.id.edtLPwd);
       loginButton = findViewById(R.id.btnLogin);
       forgotLink = findViewById(R.id.tvForgot);
       signupLink = findViewById(R.id.tvSignup);
       signupLink.setOnClickListener(new LoginSignupClickListener(this));
       forgotLink.setOnClickListener(new LoginForgotPwdClickListener(this));
       loginButton.setOnClickListener(new LoginSubmitClickListener(this));
   }

   public final void handleLoginResponse(Advocate advocate){
       // An empty userId or a row id of 0 or less ends the method silently, and a null advocate
       // throws here.
       if (AppUtils.isNotEmpty(advocate.userId)){
           final DatabaseRepository repository = new DatabaseRepository(this);
         // A row id above zero is taken as a successful save; only then is the login flag written
         // and the screen changed.
         long id = repository.saveUserDetails(advocate);
         if (id > 0){
             SharedPreferences preferencesManager = PreferenceManager.getDefaultSharedPreferences(this);
             if (preferencesManager!=null){
                 preferencesManager.edit().putBoolean("IsLogin",true).apply();
             }
             Intent intent = new Intent(LoginActivity.this,MainActivity.class);
             // finish() right after starting MainActivity removes the login screen, so back from
             // MainActivity does not return here.
             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
             startActivity(intent);
             finish();
         }

       }
   }
   @Override
    public void onBackPressed(){
       super.onBackPressed();
       finish();
   }
   @Override
    public void onDestroy(){
       super.onDestroy();
       // Closes the progress dialog with the activity so it does not outlive the window.
       AppUtils.dismissProgress(progressDialog);
   }

    /**
     * Each getter returns one field of the given activity, and each setter stores the value and
     * returns it for inline use.
     */
    public static JSONObject getJson(LoginActivity activity) {
        return activity.json;
    }

    public static JSONObject setJson(LoginActivity activity, JSONObject value) {
        activity.json = value;
        return value;
    }

    public static String getMessage(LoginActivity activity) {
        return activity.message;
    }

    public static String setMessage(LoginActivity activity, String value) {
        activity.message = value;
        return value;
    }

    public static String getStatus(LoginActivity activity) {
        return activity.status;
    }

    public static String setStatus(LoginActivity activity, String value) {
        activity.status = value;
        return value;
    }

    public static Object getResult(LoginActivity activity) {
        return activity.result;
    }

    public static Object setResult(LoginActivity activity, Object value) {
        activity.result = value;
        return value;
    }

    /**
     * Despite its name, this pair reads and writes the pendingValue field.
     */
    public static String getResponseText(LoginActivity activity) {
        return activity.pendingValue;
    }

    public static String setResponseText(LoginActivity activity, String value) {
        activity.pendingValue = value;
        return value;
    }

    public static String getPhoneNumber(LoginActivity activity) {
        return activity.phoneNumber;
    }

    public static String setPhoneNumber(LoginActivity activity, String value) {
        activity.phoneNumber = value;
        return value;
    }

    public static String getPassword(LoginActivity activity) {
        return activity.password;
    }

    public static String setPassword(LoginActivity activity, String value) {
        activity.password = value;
        return value;
    }

    /**
     * The input fields and the progress dialog have getters only, because onCreate or other code
     * assigns them directly.
     */
    public static EditText getNumberField(LoginActivity activity) {
        return activity.numberField;
    }

    public static EditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    public static ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    public static String getDeviceId(LoginActivity activity) {
        return activity.deviceId;
    }
}
