package fontmodel;

import app.fonts.FontsData;

import org.json.JSONArray;

/**
 * One font as the process-text and status previews read it: the flags and glyph table of a
 * FontsData, under the names those adapters use.
 */
public final class FontStyle {
    public final FontsData font;
    /** Styled by AppUtils.applyStyledCharacters (the font's languageSupport). */
    public final boolean isSpecial;
    /** Walked from the last character to the first (the font's reverse). */
    public final boolean isReversed;
    /** Glyphs in the order of SymbolTable.symbols (the font's charactersArray). */
    public final JSONArray symbols;

    public FontStyle(FontsData font) {
        this.font = font;
        this.isSpecial = font.languageSupport;
        this.isReversed = font.reverse;
        this.symbols = font.charactersArray;
    }
}
