/*
 * Holds one font style's settings as public fields, with bean-style accessors over some of them
 * and a toString that prints part of the state.
 */
package app.fonts;

import java.io.Serializable;

import org.json.JSONArray;

public final class FontsData implements Serializable {
    /**
     * Marked transient, so serialization skips it and a deserialized instance has it null until it
     * is assigned again.
     */
    public transient JSONArray charactersArray;
    public boolean isDefault;
    public boolean reverse;
    public boolean pro;
    public int supportedVersion;
    public boolean languageSupport;
    public String prefix;
    public String postfix;
    public boolean keyboard;
    public String name;
    public boolean englishOnly;
    public boolean selected;
    public boolean displayInKey;
    public float textSize;

    // The keyboard's Kotlin code reads these fields under property names.
    public boolean isPremium() { return pro; }
    /**
     * The premium property is backed by the pro field, so isPremium and setPremium read and write
     * pro directly.
     */
    public void setPremium(boolean premium) { pro = premium; }
    public boolean isLanguageSupport() { return languageSupport; }
    public void setLanguageSupport(boolean support) { languageSupport = support; }
    public boolean isEnglishOnly() { return englishOnly; }
    public void setEnglishOnly(boolean only) { englishOnly = only; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean isSelected) { selected = isSelected; }
    public boolean isDisplayInKey() { return displayInKey; }
    public void setDisplayInKey(boolean display) { displayInKey = display; }
    /**
     * getSizeFactor and setSizeFactor both use textSize, while getFontName returns name and has no
     * matching setter.
     */
    public float getSizeFactor() { return textSize; }
    public String getFontName() { return name; }
    public void setSizeFactor(float size) { textSize = size; }

    @Override
    public final String toString() {
        // Output begins with FontsDataNew{ and covers charactersArray through name; englishOnly,
        // selected, displayInKey and textSize are left out.
        StringBuilder builder = new StringBuilder("FontsDataNew{charactersArray=");
        builder.append(this.charactersArray);
        // String fields are wrapped in single quotes while booleans and ints are not; a null
        // prefix, postfix or name prints as the text null between the quotes.
        builder.append(", isDefault=")
                .append(isDefault)
                .append(", reverse=")
                .append(reverse)
                .append(", pro=")
                .append(pro)
                .append(", supported_ver=")
                .append(supportedVersion)
                .append(", language_support=")
                .append(languageSupport)
                .append(", prefix='")
                .append(prefix)
                .append('\'')
                .append(", postfix='")
                .append(postfix)
                .append('\'')
                .append(", keyboard=")
                .append(keyboard)
                .append(", name='")
                .append(name)
                .append('\'');
        builder.append('}');
        return builder.toString();
    }
}
