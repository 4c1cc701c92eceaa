package background;

/**
 * Body of the storyHighlightsCover.php "getBackground" answer: status "1" carries the pattern
 * categories in data.items; basePath is where the story images are served.
 */
public class BackgroundResponse {

    private String status;

    private String message;

    private String basePath;

    private BackgroundData data;

    public String getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    public String getBasePath() {
        return this.basePath;
    }

    public BackgroundData getData() {
        return this.data;
    }
}
