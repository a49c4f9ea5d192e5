package app.model;

/**
 * Plain data holder for one labelled value; it has no logic.
 */
public class DocumentInfo {

    public String label;
    public String value;
    public String kind;
    public String extra;
}
