package app.model;

/**
 * Plain data holder for an address entry; it has no methods.
 */
public class AddressInfo {

    public String code;
    public String name;
    public String address;
    public String status;
    public String note;

}
