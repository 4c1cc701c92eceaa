package app.fonts;

import java.io.Serializable;

import org.json.JSONArray;

/**
 * Serializable font style record. Its toString labels some fields with other names.
 */
public final class FontsData implements Serializable {
    /**
     * transient, so this array is not serialized and is null after deserialization.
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

    @Override
    public final String toString() {
        // Labels here differ from the field names (FontsDataNew, supported_ver, language_support).
        // Anything matching this text depends on these labels.
        StringBuilder builder = new StringBuilder("FontsDataNew{charactersArray=");
        builder.append(this.charactersArray);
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
