package app.ui;

/**
 * Groups of permission names to request together.
 */
public interface Permissions {
    public static final String[] storagePermissions = new String[]{
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public static final String[] phonePermissions = initPhonePermissions();

    /**
     * The array returned is built here; the local one-element array is not part of it.
     */
    static String[] initPhonePermissions() {
        String[] permissions = new String[1];
        permissions[0] = "android.permission.READ_PHONE_STATE";
        return new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

}
