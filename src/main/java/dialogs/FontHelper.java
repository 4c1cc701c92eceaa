/*
 * Shows a dialog for typing story text and, on Done, writes it onto the text sticker the editor's
 * text tool is acting on, or creates a new one when that tool has none. show fills the field from
 * that same sticker, so the dialog edits in place. Any dismissal, by Cancel, by Done or otherwise,
 * calls the optional listener's hideLoadingView.
 */
package dialogs;

import android.app.Dialog;
import android.text.Layout;
import android.widget.EditText;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AdFlags;

import app.fonts.TypefaceData;
import app.sticker.LoadingListener;
import app.sticker.Sticker;
import app.sticker.TextSticker;

/**
 * The story editor's text dialog. Done puts the typed text on the text sticker the text tool acts
 * on, or adds a new centred text sticker in the first story font and the preset's colour.
 */
public final class FontHelper extends Dialog {
    public final StoryEditTemplateActivity activity;
    public final EditText input;
    public LoadingListener listener;

    public FontHelper(StoryEditTemplateActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_story_text);
        input = findViewById(R.id.storyTextInput);
        findViewById(R.id.storyTextCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.storyTextDone).setOnClickListener(v -> applyText());
        setOnDismissListener(d -> {
            if (listener != null) {
                listener.hideLoadingView();
            }
        });
    }

    @Override
    public void show() {
        Sticker sticker = activity.getStickerForTool(R.id.keyboardEditTool);
        // Anything other than a text sticker, or no sticker, starts the field empty; the cursor
        // goes after the last character.
        input.setText(sticker instanceof TextSticker ? ((TextSticker) sticker).textContent : "");
        input.setSelection(input.getText().length());
        super.show();
    }

    private void applyText() {
        String text = input.getText().toString().trim();
        // Blank or whitespace-only input returns without dismissing, so the dialog stays open.
        if (text.length() == 0) {
            return;
        }
        Sticker current = activity.getStickerForTool(R.id.keyboardEditTool);
        TextSticker sticker;
        if (current instanceof TextSticker) {
            sticker = (TextSticker) current;
        } else {
            sticker = new TextSticker(activity);
            sticker.alignment = Layout.Alignment.ALIGN_CENTER;
            // With no story fonts loaded, the new sticker keeps its default typeface and fontName.
            if (AdFlags.fontItems.size() > 0) {
                TypefaceData font = AdFlags.fontItems.get(0);
                sticker.textPaint.setTypeface(font.typeface);
                sticker.fontName = font.name;
            }
            sticker.textColor = activity.frameColor;
            sticker.textPaint.setColor(activity.frameColor);
        }
        sticker.textContent = text;
        sticker.setText(text);
        sticker.fitText();
        // Only a newly made sticker is added to the view and to textStickers, so editing an
        // existing one never lists it twice.
        if (current != sticker) {
            activity.stickerView.addSticker(sticker);
            activity.textStickers.add(sticker);
        }
        activity.stickerView.setCurrentSticker(sticker);
        dismiss();
    }
}
