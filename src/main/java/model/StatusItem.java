package model;

/**
 * One status or bio text. The id is what "statusUsed" reports back.
 */
public class StatusItem {

    private long id;

    private String text;

    public long getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }
}
