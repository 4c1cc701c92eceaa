package views;

/**
 * Hides a view that was shown while work was going on.
 */
public interface HideViewListener {
    void hideLoadingView();
}
