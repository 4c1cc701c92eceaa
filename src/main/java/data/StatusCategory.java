package data;

/**
 * One status category of the getCategory answer. A count of -1 shows countText alone, and a
 * showKeyword of 1 shows the keyword under the name.
 */
public class StatusCategory {

    private long id;

    private String name;

    private int count;

    private String countText;

    private int showKeyword;

    private String keyword;

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return this.count;
    }

    public String getCountText() {
        return this.countText;
    }

    public int getShowKeyword() {
        return this.showKeyword;
    }

    public String getKeyword() {
        return this.keyword;
    }
}
