package app.model;

/**
 * Plain data holder for a contact entry; only note has an accessor.
 */
public class ContactInfo {

    public String code;
    public String name;
    public String address;
    public String status;
    public String note;

    public String getNote() {
        return note;
    }
}
