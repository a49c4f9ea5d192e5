/*
 * Reads and writes the local user and notification rows through the DatabaseHelper singleton. Each
 * public operation opens the database from the helper, does its query or write, and closes the
 * cursor and database before returning, so no connection is held between calls. Advocate objects
 * are turned into ContentValues by userDetailsToValues and back by toUserDetails. Values that
 * AppUtils.isNotEmpty rejects are omitted, so updates leave those stored columns untouched. The
 * row whose uActive is '1' is treated as the active user by the three getActive methods.
 */
package advocate.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import common.db.CursorUtils;

import com.google.firebase.messaging.RemoteMessage;

import app.model.AddressInfo;
import app.model.Advocate;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseRepository {

    /**
     * Used only to reach the DatabaseHelper singleton; the helper itself keeps the application
     * context.
     */
    public Context context;

    public DatabaseRepository(Context context) {
        this.context = context;
    }

    /**
     * Upserts by uId. If a row with the text form of userId exists, every matching row is updated
     * and the return value is the number of rows changed; otherwise a row is inserted and the
     * return value is the new row id, or -1 if the insert fails. For example, a first save of a
     * user might return row id 1, and saving the same user again returns 1 because one row was
     * updated.
     */
    public long saveUserDetails(final Advocate user) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        // Only non-empty fields are put into the values, so on update a stored column such as
        // email keeps its old value when the new Advocate leaves it empty, rather than being
        // blanked.
        ContentValues contentValues = userDetailsToValues(user, null);
        long dbRowId;
        Cursor cursor = db
                .rawQuery(
                        "SELECT uId FROM userDetails WHERE uId= ? ",
                        new String[]{String.valueOf(user.userId)});
        if (cursor.moveToFirst()) {
            dbRowId = db
                    .update(
                            "userDetails",
                            contentValues,
                            "uId= ? ",
                            new String[]{String.valueOf(user.userId)});
        } else {
            dbRowId = db.insert("userDetails", null, contentValues);
        }
        closeCursor(cursor);
        closeDatabase(db);

        return dbRowId;
    }

    /**
     * Updates profilePic only and never inserts: it returns the number of rows changed, which is 0
     * when no row has this uId.
     */
    public long updateProfilePic(final String uId, final String profilePic) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("profilePic", profilePic);
        long dbRowId;
        dbRowId = db
                .update(
                        "userDetails",
                        contentValues,
                        "uId= ? ",
                        new String[]{uId});
        closeDatabase(db);

        return dbRowId;
    }

    /**
     * Same as updateProfilePic but for fcmId, and also returns 0 when no row matches the uId.
     */
    public long updateFcmId(final String uId, final String fcmId) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("fcmId", fcmId);
        long dbRowId;
        dbRowId = db
                .update(
                        "userDetails",
                        contentValues,
                        "uId= ? ",
                        new String[]{uId});
        closeDatabase(db);

        return dbRowId;
    }

    /**
     * Returns "" when no row has uActive '1'. Without ORDER BY, if several rows match, the one
     * returned is the first the query yields.
     */
    public String getActiveUserId() {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT uId FROM userDetails WHERE uActive = '1'", null);
        String uId = "";
        if (cursor.moveToFirst()) {
            if (CursorUtils.hasColumn(cursor, "uId")) {
                uId = cursor.getString(cursor.getColumnIndex("uId"));
            }
        }
        closeCursor(cursor);
        closeDatabase(db);

        return uId;
    }

    /**
     * Like getActiveUserId but reads the token column; it returns "" when no row is active.
     */
    public String getActiveToken() {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT token FROM userDetails WHERE uActive = '1'", null);
        String uId = "";
        if (cursor.moveToFirst()) {
            if (CursorUtils.hasColumn(cursor, "token")) {
                uId = cursor.getString(cursor.getColumnIndex("token"));
            }
        }
        closeCursor(cursor);
        closeDatabase(db);

        return uId;
    }

    /**
     * Checks for null and for an already closed cursor first, so calling it more than once on the
     * same cursor does nothing extra.
     */
    public final void closeCursor(Cursor cursor){
        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
    }

    /**
     * Closes the connection obtained from the shared helper. A later getReadableDatabase or
     * getWritableDatabase call on the helper opens a new one.
     */
    public final void closeDatabase(SQLiteDatabase db){
        if(db != null && db.isOpen()){
            db.close();
        }
    }

    /**
     * Deletes every advocateDetails row by dropping the table, then rebuilds it with the same
     * column list as DatabaseHelper.onCreate.
     */
    public void recreateAdvocateTable(){
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS advocateDetails");
        db.execSQL("CREATE TABLE IF NOT EXISTS advocateDetails(pri_key INTEGER PRIMARY KEY AUTOINCREMENT, uId TEXT, token TEXT, fName TEXT, mName TEXT, lName TEXT, dob TEXT, email TEXT, resAdd TEXT, offAdd TEXT, mobileNo TEXT, landlineNo TEXT, feeReceipt TEXT, feeYear TEXT, welNoOne TEXT, welNoTwo TEXT, welNoThree TEXT, vehStickerOne TEXT, vehStickerTwo TEXT, vehStickerThree TEXT, vehStickerFour TEXT, vehStickerFive TEXT, vehNoOne TEXT, vehNoTwo TEXT, vehNoThree TEXT, vehNoFour TEXT, vehNoFive TEXT, sandhNo TEXT, sandhYear TEXT, profilePic TEXT, fcmId TEXT, ucDate TEXT, uuDate TEXT, uApproved TEXT, uSponsored TEXT, uActive TEXT)");
        closeDatabase(db);
    }

    // Drops every non-internal table and recreates the schema.
    public void dropAllTables() {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        // Reads every table name from the schema catalog before any table is touched.
        final Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        try {
            // Names are collected into a list first, so the drops do not change the catalog while
            // the cursor is still reading it.
            final List<String> tableNames = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                tableNames.add(c.getString(0));
            }
            for (String tableName : tableNames) {
                // Skips SQLite's internal tables, such as sqlite_sequence, which SQLite creates
                // for the AUTOINCREMENT keys and which cannot be dropped.
                if (tableName.startsWith("sqlite_")) {
                    continue;
                }
                db.execSQL("DROP TABLE IF EXISTS " + tableName);
            }
        } finally {
            c.close();
        }
        // Recreates the three tables on the same open connection, leaving the schema as on first
        // install with no rows.
        DatabaseHelper.getInstance(context).onCreate(db);
        closeCursor(c);
        closeDatabase(db);
    }

    /**
     * Stores the "title" and "body" values from remoteMessage.getData() as a new notification row. Any
     * exception is printed and swallowed. The caller still receives the object, possibly only
     * partly filled, even when no row was written.
     */
    public AddressInfo saveNotification(RemoteMessage remoteMessage){
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        AddressInfo notification = null;
        try {
            notification = new AddressInfo();
            notification.code = remoteMessage.getData().get("title");
            notification.name = remoteMessage.getData().get("body");
            // notificationToValues stores address as isActive and note as createdDate, so this row
            // is written as active. status is never set, so the image column stays NULL.
            notification.address = "Y";
            // createdDate holds the toString text of whatever AppUtils.getCurrentDate returns.
            notification.note = AppUtils.getCurrentDate().toString();
            ContentValues values = notificationToValues(notification, null);
            db.insert("notificationDetails", null, values);
            closeDatabase(db);
        }catch (Exception e){
            e.printStackTrace();
        }

        return notification;
    }

    /**
     * Builds a fresh ContentValues from an AddressInfo, adding only fields that
     * AppUtils.isNotEmpty accepts. It maps code to notificationTitle, name to notificationMessage,
     * status to image, note to createdDate and address to isActive. Omitted fields are left NULL
     * on insert.
     */
    public final ContentValues notificationToValues(AddressInfo notification, ContentValues in) {
        ContentValues values = new ContentValues();
        if(AppUtils.isNotEmpty(notification.code)){
            values.put("notificationTitle", notification.code);
            // isRead is set to "N" only when a title is present. A notification with a body but no
            // title is inserted with both title and isRead NULL.
            values.put("isRead", "N");
        }
        if(AppUtils.isNotEmpty(notification.name)){
            values.put("notificationMessage", notification.name);
        }
        if(AppUtils.isNotEmpty(notification.status)) {
            values.put("image", notification.status);
        }
        if(AppUtils.isNotEmpty(notification.note)){
            values.put("createdDate", notification.note);
        }
        if(AppUtils.isNotEmpty(notification.address)){
            values.put("isActive", notification.address);
        }
        return values;
    }

    /**
     * Maps each Advocate field to its userDetails column by name, for example firstName to fName
     * and residenceAddress to resAdd. A field is added only when AppUtils.isNotEmpty accepts it.
     * If userId is rejected, uId is omitted, and a row inserted from these values has a NULL uId.
     */
    public final ContentValues userDetailsToValues(Advocate user, ContentValues in) {
        ContentValues values = new ContentValues();
        if(AppUtils.isNotEmpty(user.userId)){
            values.put("uId", user.userId);
        }if(AppUtils.isNotEmpty(user.token)){
            values.put("token", user.token);
        }if(AppUtils.isNotEmpty(user.firstName)){
            values.put("fName", user.firstName);
        }if(AppUtils.isNotEmpty(user.middleName)){
            values.put("mName", user.middleName);
        }if(AppUtils.isNotEmpty(user.lastName)){
            values.put("lName", user.lastName);
        }if(AppUtils.isNotEmpty(user.email)){
            values.put("email", user.email);
        }if(AppUtils.isNotEmpty(user.welNoOne)){
            values.put("welNoOne", user.welNoOne);
        }if(AppUtils.isNotEmpty(user.welNoTwo)){
            values.put("welNoTwo", user.welNoTwo);
        }if(AppUtils.isNotEmpty(user.welNoThree)){
            values.put("welNoThree", user.welNoThree);
        }if(AppUtils.isNotEmpty(user.residenceAddress)){
            values.put("resAdd", user.residenceAddress);
        }if(AppUtils.isNotEmpty(user.officeAddress)){
            values.put("offAdd", user.officeAddress);
        }if(AppUtils.isNotEmpty(user.mobileNo)){
            values.put("mobileNo", user.mobileNo);
        }if(AppUtils.isNotEmpty(user.dob)){
            values.put("dob", user.dob);
        }if(AppUtils.isNotEmpty(user.landlineNo)){
            values.put("landlineNo", user.landlineNo);
        }if(AppUtils.isNotEmpty(user.feeReceipt)){
            values.put("feeReceipt", user.feeReceipt);
        }if(AppUtils.isNotEmpty(user.feeYear)){
            values.put("feeYear", user.feeYear);
        }if(AppUtils.isNotEmpty(user.vehStickerOne)){
            values.put("vehStickerOne", user.vehStickerOne);
        }if(AppUtils.isNotEmpty(user.vehStickerTwo)){
            values.put("vehStickerTwo", user.vehStickerTwo);
        }if(AppUtils.isNotEmpty(user.vehStickerThree)){
            values.put("vehStickerThree", user.vehStickerThree);
        }if(AppUtils.isNotEmpty(user.vehStickerFour)){
            values.put("vehStickerFour", user.vehStickerFour);
        }if(AppUtils.isNotEmpty(user.vehStickerFive)){
            values.put("vehStickerFive", user.vehStickerFive);
        }if(AppUtils.isNotEmpty(user.vehNoOne)){
            values.put("vehNoOne", user.vehNoOne);
        }if(AppUtils.isNotEmpty(user.vehNoTwo)){
            values.put("vehNoTwo", user.vehNoTwo);
        }if(AppUtils.isNotEmpty(user.vehNoThree)){
            values.put("vehNoThree", user.vehNoThree);
        }if(AppUtils.isNotEmpty(user.vehNoFour)){
            values.put("vehNoFour", user.vehNoFour);
        }if(AppUtils.isNotEmpty(user.vehNoFive)){
            values.put("vehNoFive", user.vehNoFive);
        }if(AppUtils.isNotEmpty(user.sandhNo)){
            values.put("sandhNo", user.sandhNo);
        }if(AppUtils.isNotEmpty(user.sandhYear)){
            values.put("sandhYear", user.sandhYear);
        }if(AppUtils.isNotEmpty(user.profilePic)){
            values.put("profilePic", user.profilePic);
        }if(AppUtils.isNotEmpty(user.fcmId)){
            values.put("fcmId", user.fcmId);
        }if(AppUtils.isNotEmpty(user.ucDate)){
            values.put("ucDate", user.ucDate);
        }if(AppUtils.isNotEmpty(user.uuDate)){
            values.put("uuDate", user.uuDate);
        }if(AppUtils.isNotEmpty(user.uApproved)){
            values.put("uApproved", user.uApproved);
        }if(AppUtils.isNotEmpty(user.uSponsored)){
            values.put("uSponsored", user.uSponsored);
        }if(AppUtils.isNotEmpty(user.uActive)){
            values.put("uActive", user.uActive);
        }

        return values;
    }

    /**
     * Fills a new Advocate from the cursor's current row without moving the cursor, so the caller
     * must position it first. Each column is read only if the cursor has it, so a query selecting
     * a subset of columns still works, and the fields it lacks keep their default values. A NULL
     * column gives a null field.
     */
    public final Advocate toUserDetails(final Cursor cursor) {

        final Advocate user = new Advocate();
        if (CursorUtils.hasColumn(cursor, "uId")) {
            user.userId = cursor.getString(cursor.getColumnIndex("uId"));
        }
        if (CursorUtils.hasColumn(cursor, "token")) {
            user.token = cursor.getString(cursor.getColumnIndex("token"));
        }
        if (CursorUtils.hasColumn(cursor, "fName")) {
            user.firstName = cursor.getString(cursor.getColumnIndex("fName"));
        }
        if (CursorUtils.hasColumn(cursor, "mName")) {
            user.middleName = cursor.getString(cursor.getColumnIndex("mName"));
        }
        if (CursorUtils.hasColumn(cursor, "lName")) {
            user.lastName = cursor.getString(cursor.getColumnIndex("lName"));
        }
        if (CursorUtils.hasColumn(cursor, "dob")) {
            user.dob = cursor.getString(cursor.getColumnIndex("dob"));
        }
        if (CursorUtils.hasColumn(cursor, "email")) {
            user.email = cursor.getString(cursor.getColumnIndex("email"));
        }
        if (CursorUtils.hasColumn(cursor, "welNoOne")) {
            user.welNoOne = cursor.getString(cursor.getColumnIndex("welNoOne"));
        }
        if (CursorUtils.hasColumn(cursor, "welNoTwo")) {
            user.welNoTwo = cursor.getString(cursor.getColumnIndex("welNoTwo"));
        }
        if (CursorUtils.hasColumn(cursor, "welNoThree")) {
            user.welNoThree = cursor.getString(cursor.getColumnIndex("welNoThree"));
        }if (CursorUtils.hasColumn(cursor, "resAdd")) {
            user.residenceAddress = cursor.getString(cursor.getColumnIndex("resAdd"));
        }
        if (CursorUtils.hasColumn(cursor, "offAdd")) {
            user.officeAddress = cursor.getString(cursor.getColumnIndex("offAdd"));
        }
        if (CursorUtils.hasColumn(cursor, "mobileNo")) {
            user.mobileNo = cursor.getString(cursor.getColumnIndex("mobileNo"));
        }
        if (CursorUtils.hasColumn(cursor, "landlineNo")) {
            user.landlineNo = cursor.getString(cursor.getColumnIndex("landlineNo"));
        }
        if (CursorUtils.hasColumn(cursor, "feeReceipt")) {
            user.feeReceipt = cursor.getString(cursor.getColumnIndex("feeReceipt"));
        }
        if (CursorUtils.hasColumn(cursor, "feeYear")) {
            user.feeYear = cursor.getString(cursor.getColumnIndex("feeYear"));
        }
        if (CursorUtils.hasColumn(cursor, "vehStickerOne")) {
            user.vehStickerOne = cursor.getString(cursor.getColumnIndex("vehStickerOne"));
        }if (CursorUtils.hasColumn(cursor, "vehStickerTwo")) {
            user.vehStickerTwo = cursor.getString(cursor.getColumnIndex("vehStickerTwo"));
        }
        if (CursorUtils.hasColumn(cursor, "vehStickerThree")) {
            user.vehStickerThree = cursor.getString(cursor.getColumnIndex("vehStickerThree"));
        }
        if (CursorUtils.hasColumn(cursor, "vehStickerFour")) {
            user.vehStickerFour = cursor.getString(cursor.getColumnIndex("vehStickerFour"));
        }
        if (CursorUtils.hasColumn(cursor, "vehStickerFive")) {
            user.vehStickerFive = cursor.getString(cursor.getColumnIndex("vehStickerFive"));
        }
        if (CursorUtils.hasColumn(cursor, "vehNoOne")) {
            user.vehNoOne = cursor.getString(cursor.getColumnIndex("vehNoOne"));
        }if (CursorUtils.hasColumn(cursor, "vehNoTwo")) {
            user.vehNoTwo = cursor.getString(cursor.getColumnIndex("vehNoTwo"));
        }
        if (CursorUtils.hasColumn(cursor, "vehNoThree")) {
            user.vehNoThree = cursor.getString(cursor.getColumnIndex("vehNoThree"));
        }
        if (CursorUtils.hasColumn(cursor, "vehNoFour")) {
            user.vehNoFour = cursor.getString(cursor.getColumnIndex("vehNoFour"));
        }
        if (CursorUtils.hasColumn(cursor, "vehNoFive")) {
            user.vehNoFive = cursor.getString(cursor.getColumnIndex("vehNoFive"));
        }
        if (CursorUtils.hasColumn(cursor, "sandhNo")) {
            user.sandhNo = cursor.getString(cursor.getColumnIndex("sandhNo"));
        }if (CursorUtils.hasColumn(cursor, "sandhYear")) {
            user.sandhYear = cursor.getString(cursor.getColumnIndex("sandhYear"));
        }
        if (CursorUtils.hasColumn(cursor, "profilePic")) {
            user.profilePic = cursor.getString(cursor.getColumnIndex("profilePic"));
        }
        if (CursorUtils.hasColumn(cursor, "fcmId")) {
            user.fcmId = cursor.getString(cursor.getColumnIndex("fcmId"));
        }
        if (CursorUtils.hasColumn(cursor, "ucDate")) {
            user.ucDate = cursor.getString(cursor.getColumnIndex("ucDate"));
        }if (CursorUtils.hasColumn(cursor, "uuDate")) {
            user.uuDate = cursor.getString(cursor.getColumnIndex("uuDate"));
        }
        if (CursorUtils.hasColumn(cursor, "uApproved")) {
            user.uApproved = cursor.getString(cursor.getColumnIndex("uApproved"));
        }if (CursorUtils.hasColumn(cursor, "uSponsored")) {
            user.uSponsored = cursor.getString(cursor.getColumnIndex("uSponsored"));
        }
        if (CursorUtils.hasColumn(cursor, "uActive")) {
            user.uActive = cursor.getString(cursor.getColumnIndex("uActive"));
        }
        return user;

    }

    /**
     * Returns null when no row has uActive '1'; otherwise it returns the first matching row
     * converted by toUserDetails.
     */
    public Advocate getActiveUser() {

        Advocate user = null;
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        // Names every profile column explicitly and leaves out pri_key, which the Advocate model
        // has no field for.
        Cursor cursor = db.rawQuery("SELECT uId, token, fName, mName, lName, dob, email, resAdd, offAdd, mobileNo, landlineNo, " +
                "feeReceipt, feeYear, welNoOne, welNoTwo, welNoThree, vehStickerOne, vehStickerTwo, vehStickerThree, vehStickerFour, " +
                "vehStickerFive, vehNoOne, vehNoTwo, vehNoThree, vehNoFour, vehNoFive, sandhNo, sandhYear, profilePic, fcmId, " +
                "ucDate, uuDate, uApproved, uSponsored, uActive FROM userDetails WHERE uActive = '1'", null);
        if (cursor.moveToFirst()) {
            user = toUserDetails(cursor);
        }
        closeCursor(cursor);
        closeDatabase(db);

        return user;
    }
}
