package styles;

import com.pelrebex.stylishtext.utility.AdFlags;

/**
 * The plain characters a font's glyph table is indexed by.
 */
public final class SymbolTable {
    public static final String[] symbols = AdFlags.plainCharacters;

    private SymbolTable() {
    }
}
