/*
 * Receives an int; StyleClickListener passes it an entry of a SymbolAdapter's symbols array.
 */
package app.ui2;

public interface ItemSelectListener {
    void onPositionChanged(int position);
}
