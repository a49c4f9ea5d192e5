/*
 * Shows a read-only profile of the advocate passed in the launching intent's "user" parcelable
 * extra. It loads the photo with Glide and joins several related fields into single text lines.
 * When the extra is absent or null, no view is set and the layout's own content stays.
 */
package ge.project.barassociation.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.model.Advocate;
import app.ui.AppUtils;

import ge.project.barassociation.R;
import ge.project.barassociation.utils.QuicksandBold;

public class ViewAdvActivity extends AppCompatActivity {
    public Advocate userProfile;
    public ImageView profileImageView;
    public RequestOptions imageRequestOptions;

    /**
     * These are the profile text views, bound in onCreate and filled with setText.
     */
    public QuicksandBold emailText, mobileText, landlineText, dobText, residenceText, officeText, regNumberText, feeText, sanadText, vehicleText, nameText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_profile);
        // The extra is used only when the intent exists, carries the "user" key and yields a
        // non-null parcel; otherwise userProfile stays null.
        if (this.getIntent() != null && this.getIntent().hasExtra("user") && this.getIntent().getParcelableExtra("user") != null) {
            this.userProfile = this.getIntent().getParcelableExtra("user");
        }
        // View's
        profileImageView = findViewById(R.id.ivDp);
        this.mobileText = findViewById(R.id.tvPMobNo);
        this.landlineText = findViewById(R.id.tvPLanNo);
        this.nameText = findViewById(R.id.tvPName);
        this.emailText = findViewById(R.id.tvPEmail);
        this.dobText = findViewById(R.id.tvPDob);
        this.regNumberText = findViewById(R.id.tvPRegNo);
        this.sanadText= findViewById(R.id.tvPSanNo);
        this.feeText = findViewById(R.id.tvPFeeNo);
        this.residenceText = findViewById(R.id.tvPResAdd);
        this.officeText = findViewById(R.id.tvPOffAdd);
        this.vehicleText = findViewById(R.id.tvPVehNo);
        if (this.userProfile != null) {
            if (AppUtils.isValid(String.valueOf(userProfile.userId))) {
                // These options turn off both the memory and the disk cache, so the photo is
                // fetched again on each open. The launcher icon shows while it loads and if
                // loading fails.
                imageRequestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round);
                if (AppUtils.isValid(userProfile.profilePic)) {
                    // The photo address is a fixed upload prefix followed by the profilePic file
                    // name. It is loaded only when both userId and profilePic pass
                    // AppUtils.isValid.
                    RequestBuilder<Drawable> imageRequestBuilder = Glide.with(this).load("https://portal.example/upload/profilePic/" + userProfile.profilePic);
                    imageRequestBuilder.thumbnail(0.1f);
                    imageRequestBuilder.apply(imageRequestOptions).into(profileImageView);
                }
            }
            // The name is shown only when all three parts are valid, ordered last name, first
            // name, then middle name.
            if (AppUtils.isValid(userProfile.firstName) && AppUtils.isValid(userProfile.middleName) && AppUtils.isValid(userProfile.lastName)) {
                this.nameText.setText(userProfile.lastName + " " + userProfile.firstName + " " + userProfile.middleName);
            }
            if (AppUtils.isValid(userProfile.email)) {
                this.emailText.setText(userProfile.email);
            }
            if (AppUtils.isValid(userProfile.mobileNo)) {
                this.mobileText.setText(userProfile.mobileNo);
            }
            if (AppUtils.isValid(userProfile.landlineNo)) {
                this.landlineText.setText(userProfile.landlineNo);
            }
            if (AppUtils.isValid(userProfile.residenceAddress)) {
                this.residenceText.setText(userProfile.residenceAddress);
            }
            if (AppUtils.isValid(userProfile.officeAddress)) {
                this.officeText.setText(userProfile.officeAddress);
            }
            if (AppUtils.isValid(userProfile.dob)) {
                this.dobText.setText(userProfile.dob);
            }
            // The registration line needs all three welfare numbers and joins them with " / ".
            if (AppUtils.isValid(userProfile.welNoOne) &&
                    AppUtils.isValid(userProfile.welNoTwo) && AppUtils.isValid(userProfile.welNoThree)) {
                this.regNumberText.setText(userProfile.welNoOne + " / " + userProfile.welNoTwo + " / " + userProfile.welNoThree);
            }
            if (AppUtils.isValid(userProfile.feeReceipt) && AppUtils.isValid(userProfile.feeYear)) {
                this.feeText.setText(userProfile.feeReceipt + " / " + userProfile.feeYear);
            }

            // Each vehicle line needs both the number and its sticker. Missing pairs are skipped
            // but the others keep their position labels. For example, if only pair two is valid,
            // the builder holds "2. AB12 | S7, \n".
            StringBuilder vehicleNumbers = new StringBuilder();
            if (AppUtils.isValid(userProfile.vehNoOne) && AppUtils.isValid(userProfile.vehStickerOne)) {
                vehicleNumbers.append("1. " + userProfile.vehNoOne + " | " + userProfile.vehStickerOne + ", \n");
            }
            if (AppUtils.isValid(userProfile.vehNoTwo) && AppUtils.isValid(userProfile.vehStickerTwo)) {
                vehicleNumbers.append("2. " + userProfile.vehNoTwo + " | " + userProfile.vehStickerTwo + ", \n");
            }
            if (AppUtils.isValid(userProfile.vehNoThree) && AppUtils.isValid(userProfile.vehStickerThree)) {
                vehicleNumbers.append("3. " + userProfile.vehNoThree + " | " + userProfile.vehStickerThree + ", \n");
            }
            if (AppUtils.isValid(userProfile.vehNoFour) && AppUtils.isValid(userProfile.vehStickerFour)) {
                vehicleNumbers.append("4. " + userProfile.vehNoFour + " | " + userProfile.vehStickerFour + ", \n");
            }
            if (AppUtils.isValid(userProfile.vehNoFive) && AppUtils.isValid(userProfile.vehStickerFive)) {
                // Pair five is appended without the trailing separator.
                vehicleNumbers.append("5. " + userProfile.vehNoFive + " | " + userProfile.vehStickerFive);
            }

            // Drop the trailing ", \n" separator
            if (vehicleNumbers.length() > 2 && vehicleNumbers.substring(vehicleNumbers.length() - 3).contains(", ")) {
                vehicleNumbers.setLength(vehicleNumbers.length() - 3);
            }

            // Unlike the other views, the vehicle text is always set, even to an empty string when
            // no pair is valid, so any layout text there is cleared.
            vehicleText.setText(vehicleNumbers.toString().trim());

            if (AppUtils.isValid(userProfile.sandhNo) && AppUtils.isValid(userProfile.sandhYear)) {
                // The sanad line needs both the number and the year and starts with a fixed "G / "
                // prefix.
                this.sanadText.setText("G / " + userProfile.sandhNo + " / " + userProfile.sandhYear);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
