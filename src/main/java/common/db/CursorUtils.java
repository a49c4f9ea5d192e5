package common.db;

import android.database.Cursor;

public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * True when the cursor's projection holds the column.
     */
    public static boolean hasColumn(Cursor cursor, String column) {
        return cursor.getColumnIndex(column) != -1;
    }
}
