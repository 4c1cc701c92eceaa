/*
 * Receives a font grid position; FontClickListener calls it on every tap, locked or not.
 */
package app.ui2;

public interface ItemClickCallback {
    void onItemSelected(int position);
}
