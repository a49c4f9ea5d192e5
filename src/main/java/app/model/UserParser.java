/*
 * Turns a JSON user record from the server into an Advocate, and either returns it or saves it
 * through DatabaseRepository. Both methods read the same keys with optString, so an absent key
 * gives an empty string instead of null or an exception. Short server keys such as "uId", "fName"
 * and "resAdd" map onto the longer field names. The Context is used only to open the repository
 * when saving.
 */
package app.model;

import android.content.Context;

import advocate.database.DatabaseRepository;

import app.ui.AppUtils;

import org.json.JSONObject;

public class UserParser {
    public Context context;

    public UserParser(Context context) {
        this.context = context;
    }

    /**
     * Builds an Advocate without touching the database, and every field gets a value even when the
     * JSON lacks it. For example, {"uId":"7"} gives userId "7" and "" for every other field. A
     * null json argument throws NullPointerException on the first read.
     */
    public Advocate parseUser(JSONObject json) {
        Advocate input = new Advocate();
        input.userId = json.optString("uId");
        input.token = json.optString("token");
        input.firstName = json.optString("fName");
        input.middleName = json.optString("mName");
        input.lastName = json.optString("lName");
        input.email = json.optString("email");
        input.dob = json.optString("dob");
        input.residenceAddress = json.optString("resAdd");
        input.officeAddress = json.optString("offAdd");
        input.mobileNo = json.optString("mobileNo");
        input.landlineNo = json.optString("landlineNo");
        input.feeReceipt = json.optString("feeReceipt");
        input.feeYear = json.optString("feeYear");
        input.welNoOne = json.optString("welNoOne");
        input.welNoTwo = json.optString("welNoTwo");
        input.welNoThree = json.optString("welNoThree");
        input.vehStickerOne = json.optString("vehStickerOne");
        input.vehStickerTwo = json.optString("vehStickerTwo");
        input.vehStickerThree = json.optString("vehStickerThree");
        input.vehStickerFour = json.optString("vehStickerFour");
        input.vehStickerFive = json.optString("vehStickerFive");
        input.vehNoOne = json.optString("vehNoOne");
        input.vehNoTwo = json.optString("vehNoTwo");
        input.vehNoThree = json.optString("vehNoThree");
        input.vehNoFour = json.optString("vehNoFour");
        input.vehNoFive = json.optString("vehNoFive");
        input.sandhNo = json.optString("sandhNo");
        input.sandhYear = json.optString("sandhYear");
        input.profilePic = json.optString("profilePic");
        input.fcmId = json.optString("fcmId");
        input.ucDate = json.optString("ucDate");
        input.uuDate = json.optString("uuDate");
        input.uSponsored = json.optString("uSponsored");
        input.uActive = json.optString("uActive");
        input.uApproved = json.optString("uApproved");
        return input;
    }

    /**
     * Uses the same key mapping as parseUser, then saves the record. When adding a field, update
     * both key lists together, because a key added to only one method is silently absent from the
     * other path.
     */
    public long saveUser(JSONObject json) {
        Advocate input = new Advocate();
        input.userId = json.optString("uId");
        input.token = json.optString("token");
        input.firstName = json.optString("fName");
        input.middleName = json.optString("mName");
        input.lastName = json.optString("lName");
        input.email = json.optString("email");
        input.dob = json.optString("dob");
        input.residenceAddress = json.optString("resAdd");
        input.officeAddress = json.optString("offAdd");
        input.mobileNo = json.optString("mobileNo");
        input.landlineNo = json.optString("landlineNo");
        input.feeReceipt = json.optString("feeReceipt");
        input.feeYear = json.optString("feeYear");
        input.welNoOne = json.optString("welNoOne");
        input.welNoTwo = json.optString("welNoTwo");
        input.welNoThree = json.optString("welNoThree");
        input.vehStickerOne = json.optString("vehStickerOne");
        input.vehStickerTwo = json.optString("vehStickerTwo");
        input.vehStickerThree = json.optString("vehStickerThree");
        input.vehStickerFour = json.optString("vehStickerFour");
        input.vehStickerFive = json.optString("vehStickerFive");
        input.vehNoOne = json.optString("vehNoOne");
        input.vehNoTwo = json.optString("vehNoTwo");
        input.vehNoThree = json.optString("vehNoThree");
        input.vehNoFour = json.optString("vehNoFour");
        input.vehNoFive = json.optString("vehNoFive");
        input.sandhNo = json.optString("sandhNo");
        input.sandhYear = json.optString("sandhYear");
        input.profilePic = json.optString("profilePic");
        input.fcmId = json.optString("fcmId");
        input.ucDate = json.optString("ucDate");
        input.uuDate = json.optString("uuDate");
        input.uSponsored = json.optString("uSponsored");
        input.uActive = json.optString("uActive");
        input.uApproved = json.optString("uApproved");
        // A record without a user id is never written, and 0 is returned without saving. For
        // example, {"fName":"A"} gives userId "" and returns 0; any other return value comes from
        // saveUserDetails.
        if (AppUtils.isNotEmpty(input.userId)) {
            return new DatabaseRepository(context).saveUserDetails(input);
        } else {
            return 0L;
        }
    }
}
