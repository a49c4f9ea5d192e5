package app.model;

/**
 * Plain data holder for one member: name, designation, year (kind) and photo; it has no logic.
 */
public class DocumentInfo {

    public String name;
    public String designation;
    public String kind;
    public String image;
}
