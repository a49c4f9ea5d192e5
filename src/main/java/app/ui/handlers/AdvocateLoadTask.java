/*
 * Turns a JSON array of advocate records into Advocate objects, writes them to the advocateDetails
 * table in one transaction, and then refreshes the activity from the database. run() stores the
 * parsed list on the activity and inserts each entry. It then clears the list, calls reloadFromDb
 * and dismisses the progress dialog, and calls displayList only when the visible list is not
 * empty. For an empty array, or when the last insert returns -1, it only dismisses the dialog. The
 * activity's non-sponsored list is shared state: it is set here, read back for the insert loop,
 * and cleared after saving.
 */
package app.ui.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import advocate.database.DatabaseHelper;
import advocate.database.DatabaseRepository;
import app.model.Advocate;
import app.ui.AppUtils;
import ge.project.barassociation.activity.AdvocateActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvocateLoadTask implements Runnable {

    public final AdvocateActivity activity;
    public final JSONArray advocates;

    public AdvocateLoadTask(AdvocateActivity activity, JSONArray advocates) {
        this.activity = activity;
        this.advocates = advocates;
    }

    @Override
    public void run() {

        // Read the advocates from the JSON array
        AdvocateActivity.setNonSponsoredAdvocates(activity, extractAdvocates());

        // Proceed to save the data if advocate exists
        if (AppUtils.isNotEmpty(AdvocateActivity.getNonSponsoredAdvocates(activity))) {

            // Store advocates in DB within one transaction
            DatabaseRepository databaseRepository = new DatabaseRepository(activity);
            // Reads back the list that was just set, so the inserts run over the same objects
            // extractAdvocates built.
            List<?> savedAdvocates = AdvocateActivity.getNonSponsoredAdvocates(activity);
            SQLiteDatabase database = DatabaseHelper.getInstance(databaseRepository.context).getWritableDatabase();
            // All inserts share one transaction. Calling setTransactionSuccessful before
            // endTransaction is what commits them, and endTransaction without it rolls every row
            // back.
            database.beginTransaction();
            // Holds the row id of the most recent insert only, because SQLiteDatabase.insert
            // returns -1 for a failed row and each pass overwrites the value.
            long x = 0L;
            ContentValues values = null;
            for (int i = 0; i < savedAdvocates.size(); i++) {
                // Reuse the values of the previous row
                if (values != null) {
                    // Clearing removes the previous advocate's columns before the same
                    // ContentValues is filled again. On the first pass null is passed to
                    // userDetailsToValues, and its returned object is reused after that.
                    values.clear();
                }
                values = databaseRepository.userDetailsToValues((Advocate) savedAdvocates.get(i), values);
                // Each advocate becomes one row in advocateDetails, and the insert uses no
                // null-column hack.
                x = database.insert("advocateDetails", null, values);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            databaseRepository.closeDatabase(database);

            // Clear the list and proceed
            if (x != -1) {
                // Reached only when the last insert gave a row id. The in-memory list is emptied
                // because the rows now sit in the table, and reloadFromDb reads them back next.
                if (AppUtils.isNotEmpty(AdvocateActivity.getNonSponsoredAdvocates(activity))) {
                    AdvocateActivity.getNonSponsoredAdvocates(activity).clear();
                }
                AdvocateActivity.reloadFromDb(activity);
                AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));
                // displayList runs only when the reload left visible advocates, and the return
                // skips the second dismiss below.
                if (AppUtils.isNotEmpty(AdvocateActivity.getVisibleAdvocates(activity))) {
                    AdvocateActivity.displayList(activity);
                    return;
                }
            }

        }
        // Reached for an empty array, for a last insert of -1, or for an empty visible list after
        // reload. In that last case AppUtils.dismissDialog is called a second time.
        AppUtils.dismissDialog(AdvocateActivity.getProgressDialog(activity));

    }

    /**
     * Builds one Advocate per array entry and copies each property from its short JSON key with
     * optString. A missing key therefore gives an empty string rather than an exception, for
     * example an entry without "mName" leaves middleName as "".
     */
    private List<Advocate> extractAdvocates() {

        // Extract advocates from JSONArray
        List<Advocate> advocateList = new ArrayList<>();
        for (int i = 0; i < advocates.length(); i++) {

            JSONObject advocate = advocates.optJSONObject(i);
            Advocate mvocate = new Advocate();

            mvocate.userId = advocate.optString("uId");
            mvocate.token = advocate.optString("token");
            mvocate.firstName = advocate.optString("fName");
            mvocate.middleName = advocate.optString("mName");
            mvocate.lastName = advocate.optString("lName");
            mvocate.dob = advocate.optString("dob");
            mvocate.email = advocate.optString("email");
            mvocate.residenceAddress = advocate.optString("resAdd");
            mvocate.officeAddress = advocate.optString("offAdd");
            mvocate.mobileNo = advocate.optString("mobileNo");
            mvocate.landlineNo = advocate.optString("landlineNo");
            mvocate.feeReceipt = advocate.optString("feeReceipt");
            mvocate.feeYear = advocate.optString("feeYear");
            mvocate.welNoOne = advocate.optString("welNoOne");
            mvocate.welNoTwo = advocate.optString("welNoTwo");
            mvocate.welNoThree = advocate.optString("welNoThree");
            mvocate.vehStickerOne = advocate.optString("vehStickerOne");
            mvocate.vehStickerTwo = advocate.optString("vehStickerTwo");
            mvocate.vehStickerThree = advocate.optString("vehStickerThree");
            mvocate.vehStickerFour = advocate.optString("vehStickerFour");
            mvocate.vehStickerFive = advocate.optString("vehStickerFive");
            mvocate.vehNoOne = advocate.optString("vehNoOne");
            mvocate.vehNoTwo = advocate.optString("vehNoTwo");
            mvocate.vehNoThree = advocate.optString("vehNoThree");
            mvocate.vehNoFour = advocate.optString("vehNoFour");
            mvocate.vehNoFive = advocate.optString("vehNoFive");
            mvocate.sandhNo = advocate.optString("sandhNo");
            mvocate.sandhYear = advocate.optString("sandhYear");
            mvocate.profilePic = advocate.optString("profilePic");
            mvocate.fcmId = advocate.optString("fcmId");
            mvocate.ucDate = advocate.optString("ucDate");
            mvocate.uuDate = advocate.optString("uuDate");
            mvocate.uSponsored = advocate.optString("uSponsored");
            mvocate.uApproved = advocate.optString("uApproved");
            mvocate.uActive = advocate.optString("uActive");

            advocateList.add(mvocate);
        }

        return advocateList;
    }

}
