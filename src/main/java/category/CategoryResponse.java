package category;

import java.util.List;

import data.StatusCategory;

/**
 * Body of the statusMaster-v2.php "getCategory" answer: status 1 carries the categories in data,
 * any other status a message to show.
 */
public class CategoryResponse {

    private int status;

    private String message;

    private List<StatusCategory> data;

    public int getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public List<StatusCategory> getData() {
        return this.data;
    }
}
