package app.model;

/**
 * Plain data holder for a news item; only the created date has an accessor.
 */
public class ContactInfo {

    public String title;
    public String description;
    public String image;
    public String document;
    public String createdDate;

    public String getDate() {
        return createdDate;
    }
}
