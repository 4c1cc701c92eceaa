/*
 * A keyboard built from an XML layout in which every key is a TouchSlopKey carrying the keyboard's
 * vertical gap. While parsing, it keeps the key with code 10 as enterKey. setImeOptions stores the
 * editor's imeOptions, and applyIcon later turns the action in them into an Enter icon, clearing
 * the key's label and preview.
 */
package app.keyboard.events;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import androidx.core.content.ContextCompat;
import com.pelrebex.stylishtext.R;

public final class StylishKeyboardLayout extends Keyboard {
    private final Context context;
    public TouchSlopKey enterKey;
    /**
     * Raw imeOptions saved by setImeOptions and read only by applyIcon.
     */
    public int iconMode;

    public StylishKeyboardLayout(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        this.context = context;
    }

    /**
     * Keeps the editor's imeOptions; applyIcon picks the Enter key's icon from its action.
     */
    public final void setImeOptions(int imeOptions) {
        this.iconMode = imeOptions;
    }

    public final void applyIcon(Keyboard.Key key) {
        if (key != null) {
            // The mask keeps the action bits (0xff) and the 0x40000000 no-enter-action flag. So
            // imeOptions 3 picks the search icon, but 0x40000003 matches no case and keeps the
            // default icon.
            int action = this.iconMode & 0x400000ff;
            int iconRes = R.drawable.ic_enter_default;
            if (action == 2) {
                iconRes = R.drawable.ic_enter_go;
            } else if (action == 3) {
                iconRes = R.drawable.ic_enter_search;
            } else if (action == 4) {
                iconRes = R.drawable.ic_enter_send;
            } else if (action == 5) {
                iconRes = R.drawable.ic_enter_next;
            } else if (action == 6) {
                iconRes = R.drawable.ic_enter_done;
            }
            // A null key is ignored. The label is cleared so the drawable shows instead of text.
            key.icon = ContextCompat.getDrawable(this.context, iconRes);
            key.iconPreview = null;
            key.label = null;
        }
    }

    @Override // android.inputmethodservice.Keyboard
    public final Keyboard.Key createKeyFromXml(Resources resources, Keyboard.Row row, int x, int y, XmlResourceParser xmlResourceParser) {
        TouchSlopKey touchSlopKey = new TouchSlopKey(resources, row, x, y, xmlResourceParser, getVerticalGap());
        int code = touchSlopKey.codes[0];
        // Only the first code is checked. Code 10 is newline, so a later key with that code
        // replaces an earlier one as enterKey.
        if (code == 10) {
            this.enterKey = touchSlopKey;
        } else if (code != 32) {
            if (code == -2) {
                new TouchSlopKey(resources, row, x, y, xmlResourceParser, getVerticalGap());
            } else if (code == -101) {
                new TouchSlopKey(resources, row, x, y, xmlResourceParser, getVerticalGap());
            }
        }
        return touchSlopKey;
    }
}
