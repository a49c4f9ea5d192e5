/*
 * Opens the local SQLite database through a process-wide SQLiteOpenHelper singleton and defines
 * its three tables: two with identical user-profile columns and one for notifications. Every
 * column except the autoincrement keys is TEXT, so all values are stored and read back as strings.
 * Any version change is handled by dropping and recreating every table.
 */
package advocate.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "bar_assoc_db";
    /**
     * Raising this number runs onUpgrade on the next open, which discards every stored row.
     */
    private static final int DATABASE_VERSION = 4;

    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so concurrent first calls create only one helper. The application context is
     * kept instead of the passed one, so the singleton does not hold on to an Activity or another
     * short-lived context.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // userDetails and advocateDetails share this exact column list, and
        // DatabaseRepository.recreateAdvocateTable repeats it, so a column change must be made in
        // all three places.
        db.execSQL("CREATE TABLE IF NOT EXISTS userDetails(pri_key INTEGER PRIMARY KEY AUTOINCREMENT, uId TEXT, token TEXT, fName TEXT, mName TEXT, lName TEXT, dob TEXT, email TEXT, resAdd TEXT, offAdd TEXT, mobileNo TEXT, landlineNo TEXT, feeReceipt TEXT, feeYear TEXT, welNoOne TEXT, welNoTwo TEXT, welNoThree TEXT, vehStickerOne TEXT, vehStickerTwo TEXT, vehStickerThree TEXT, vehStickerFour TEXT, vehStickerFive TEXT, vehNoOne TEXT, vehNoTwo TEXT, vehNoThree TEXT, vehNoFour TEXT, vehNoFive TEXT, sandhNo TEXT, sandhYear TEXT, profilePic TEXT, fcmId TEXT, ucDate TEXT, uuDate TEXT, uApproved TEXT, uSponsored TEXT, uActive TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS advocateDetails(pri_key INTEGER PRIMARY KEY AUTOINCREMENT, uId TEXT, token TEXT, fName TEXT, mName TEXT, lName TEXT, dob TEXT, email TEXT, resAdd TEXT, offAdd TEXT, mobileNo TEXT, landlineNo TEXT, feeReceipt TEXT, feeYear TEXT, welNoOne TEXT, welNoTwo TEXT, welNoThree TEXT, vehStickerOne TEXT, vehStickerTwo TEXT, vehStickerThree TEXT, vehStickerFour TEXT, vehStickerFive TEXT, vehNoOne TEXT, vehNoTwo TEXT, vehNoThree TEXT, vehNoFour TEXT, vehNoFive TEXT, sandhNo TEXT, sandhYear TEXT, profilePic TEXT, fcmId TEXT, ucDate TEXT, uuDate TEXT, uApproved TEXT, uSponsored TEXT, uActive TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS notificationDetails(nId INTEGER PRIMARY KEY AUTOINCREMENT, notificationTitle TEXT, notificationMessage TEXT, isRead TEXT, image TEXT, createdDate TEXT, isActive TEXT)");
    }

    /**
     * Both version numbers are ignored: any upgrade, for example from 3 to 4, drops all three
     * tables and calls onCreate, so no data is migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS userDetails");
        db.execSQL("DROP TABLE IF EXISTS advocateDetails");
        db.execSQL("DROP TABLE IF EXISTS notificationDetails");
        onCreate(db);
    }
}
