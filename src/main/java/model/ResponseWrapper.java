package model;

import java.util.List;

/**
 * Body of the statusMaster-v2.php "getStatus" answer (a category's statuses, or the bios): status 1
 * carries the items in data, any other status a message to show.
 */
public class ResponseWrapper {

    private int status;

    private String message;

    private List<StatusItem> data;

    public int getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public List<StatusItem> getData() {
        return this.data;
    }
}
