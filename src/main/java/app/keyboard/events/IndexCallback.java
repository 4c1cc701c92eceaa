package app.keyboard.events;

/**
 * Told the index of the row, tab or swatch the user picked. Some callers pass -1 when a value
 * changed without a row being picked.
 */
public interface IndexCallback {
    void onIndexSelected(int index);
}
