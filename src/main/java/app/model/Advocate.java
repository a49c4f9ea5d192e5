/*
 * Holds one member's record as public string fields and moves it through a Parcel. It writes the
 * fields one after another and reads them back in the same fixed order. A parcel stores values
 * without names, so the Parcel constructor and writeToParcel must list the fields identically. The
 * CREATOR field is what Android's Parcelable contract looks up to rebuild instances from a parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advocate or user row: the fields carry the same data as the userDetail keys and the
 * userDetails / advocateDetails columns. Parcelled whole, for the "user" extra of ViewAdvActivity.
 */
public class Advocate implements Parcelable {

    /**
     * Android finds the creator by this exact field name when unparcelling. Renaming it or making
     * it non-static breaks reading an Advocate from an Intent extra.
     */
    public static final Parcelable.Creator<Advocate> CREATOR = new UserProfileCreator();

    public String userId, token, firstName, middleName, lastName;
    public String dob, email, residenceAddress, officeAddress, mobileNo;
    public String landlineNo, feeReceipt, feeYear, welNoOne, welNoTwo;
    public String welNoThree, vehStickerOne, vehStickerTwo, vehStickerThree, vehStickerFour;
    public String vehStickerFive, vehNoOne, vehNoTwo, vehNoThree, vehNoFour;
    public String vehNoFive, sandhNo, sandhYear, profilePic, fcmId;
    public String ucDate, uuDate, uApproved, uSponsored, uActive;

    /**
     * Leaves every field null; callers fill in only the fields they have.
     */
    public Advocate() {
    }

    /**
     * Must read in exactly writeToParcel's order. If two lines are swapped here but not there, one
     * field's value lands in the other, for example the token ending up in userId. A null written
     * with writeString reads back as null, so missing fields survive the round trip.
     */
    public Advocate(Parcel source) {
        userId = source.readString();
        token = source.readString();
        firstName = source.readString();
        middleName = source.readString();
        lastName = source.readString();
        dob = source.readString();
        email = source.readString();
        residenceAddress = source.readString();
        officeAddress = source.readString();
        mobileNo = source.readString();
        landlineNo = source.readString();
        feeReceipt = source.readString();
        feeYear = source.readString();
        welNoOne = source.readString();
        welNoTwo = source.readString();
        welNoThree = source.readString();
        vehStickerOne = source.readString();
        vehStickerTwo = source.readString();
        vehStickerThree = source.readString();
        vehStickerFour = source.readString();
        vehStickerFive = source.readString();
        vehNoOne = source.readString();
        vehNoTwo = source.readString();
        vehNoThree = source.readString();
        vehNoFour = source.readString();
        vehNoFive = source.readString();
        sandhNo = source.readString();
        sandhYear = source.readString();
        profilePic = source.readString();
        fcmId = source.readString();
        ucDate = source.readString();
        uuDate = source.readString();
        uApproved = source.readString();
        uSponsored = source.readString();
        uActive = source.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel's layout. A new field must be written at the same place as it
        // is read in the Parcel constructor, and must be added to both.
        dest.writeString(userId);
        dest.writeString(token);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(dob);
        dest.writeString(email);
        dest.writeString(residenceAddress);
        dest.writeString(officeAddress);
        dest.writeString(mobileNo);
        dest.writeString(landlineNo);
        dest.writeString(feeReceipt);
        dest.writeString(feeYear);
        dest.writeString(welNoOne);
        dest.writeString(welNoTwo);
        dest.writeString(welNoThree);
        dest.writeString(vehStickerOne);
        dest.writeString(vehStickerTwo);
        dest.writeString(vehStickerThree);
        dest.writeString(vehStickerFour);
        dest.writeString(vehStickerFive);
        dest.writeString(vehNoOne);
        dest.writeString(vehNoTwo);
        dest.writeString(vehNoThree);
        dest.writeString(vehNoFour);
        dest.writeString(vehNoFive);
        dest.writeString(sandhNo);
        dest.writeString(sandhYear);
        dest.writeString(profilePic);
        dest.writeString(fcmId);
        dest.writeString(ucDate);
        dest.writeString(uuDate);
        dest.writeString(uApproved);
        dest.writeString(uSponsored);
        dest.writeString(uActive);
    }
}
