package background;

/**
 * One background pattern image. The id is a decimal string; the path is the image URL, whose last
 * segment is the file name.
 */
public class PatternItem {

    private String id;

    private String path;

    public boolean selected = false;

    public String getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }
}
