package app.ui2;

/**
 * Receives the style string at the clicked row of the mixed style list.
 */
public interface StyleSelectListener {
    void onStyleSelected(String text);
}
