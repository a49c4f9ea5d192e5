package app.model;

/**
 * Plain data holder for one push notification; it has no methods. code holds the title, name the
 * message, status the image, note the created date and address the active flag.
 */
public class AddressInfo {

    public String code;
    public String name;
    public String address;
    public String status;
    public String note;

}
