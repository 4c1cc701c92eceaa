/*
 * Serves HomeActivity in two roles. As a Retrofit callback it saves sticker categories to
 * preferences. As an ItemSelectListener it receives a Unicode code point and types that symbol
 * into the text field of the pager page in view. Failed calls are ignored, leaving the stored list
 * as it was.
 */
package app.events;

import com.pelrebex.stylishtext.HomeActivity;
import com.pelrebex.stylishtext.fragments.FontListFragment;
import com.pelrebex.stylishtext.fragments.StyleListFragment;
import com.pelrebex.stylishtext.utility.AppUtils;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.story.model.StoryFrameResponse;
import app.ui2.ItemSelectListener;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public final class StickerListCallback implements ItemSelectListener, retrofit2.Callback {
    public final HomeActivity activity;

    public StickerListCallback(HomeActivity context) {
        this.activity = context;
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
    }

    @Override
    public void onPositionChanged(int codePoint) {
        HomeActivity home = this.activity;
        // Page 0 edits styleListFragment and page 1 fontListFragment. Other pages ignore the symbol, as
        // does a fragment whose input is null.
        if (home.mainPager.getCurrentItem() == 0) {
            StyleListFragment styleFragment = home.styleListFragment;
            if (styleFragment.inputText != null) {
                // getSelectionStart returns -1 when the field has no cursor, and clamping to 0
                // then inserts at the start. With the cursor at 5 in "hello world", the symbol
                // lands after "hello".
                int position = Math.max(styleFragment.inputText.getSelectionStart(), 0);
                // Character.toChars yields two chars for code points above U+FFFF, so such symbols
                // go in as one surrogate pair; an invalid code point throws
                // IllegalArgumentException.
                styleFragment.inputText.getText().insert(position, new String(Character.toChars(codePoint)));
            }
        } else if (home.mainPager.getCurrentItem() == 1) {
            FontListFragment fontFragment = home.fontListFragment;
            if (fontFragment.textInput != null) {
                int position = Math.max(fontFragment.textInput.getSelectionStart(), 0);
                fontFragment.textInput.getText().insert(position, new String(Character.toChars(codePoint)));
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            StoryFrameResponse body = (StoryFrameResponse) response.body();
            if (body.getStatus().equals("1")) {
                ArrayList list = (ArrayList) body.getData().getCategories();
                ArrayList items = AppUtils.items;
                String json = new com.google.gson.Gson().toJson(list);
                HomeActivity home = this.activity;
                // Saved as Gson JSON under "stickerList" only when the status is "1". The base
                // path goes to the shared key and static field, so the last callback to arrive
                // sets it.
                PreferenceUtils.putString(home, "stickerList", json);
                PreferenceUtils.putString(home, "iconsBasePath", body.getBasePath());
                AppHelpers.storyIconBaseUrl = body.getBasePath();
            }
        }
    }
}
