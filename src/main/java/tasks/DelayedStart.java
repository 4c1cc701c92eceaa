/*
 * When kind is 21 and the story editor is not finishing, selects the background tool in its bottom
 * navigation. Any other kind does nothing. The finishing check keeps a late post off a closing
 * screen.
 */
package tasks;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

/**
 * Posted once the story editor has started. Kind 21 opens the background tools.
 */
public final class DelayedStart implements Runnable {
    public final StoryEditTemplateActivity activity;
    public final int kind;

    public DelayedStart(StoryEditTemplateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21 && !activity.isFinishing()) {
            activity.bottomNavigation.setSelectedItemId(R.id.backgroundEditTool);
        }
    }
}
