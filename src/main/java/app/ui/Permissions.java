/*
 * Constant arrays of permission names for storage and phone requests; both hold the external
 * storage read and write permissions.
 */
package app.ui;

public interface Permissions {
    public static final String[] storagePermissions = new String[]{
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public static final String[] phonePermissions = initPhonePermissions();

    /**
     * Builds a new array on every call; the static field keeps the one made when the interface was
     * initialized.
     */
    static String[] initPhonePermissions() {
        return new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

}
