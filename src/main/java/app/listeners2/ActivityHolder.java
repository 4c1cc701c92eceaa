package app.listeners2;

import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

/**
 * Holds the editor screen for tasks posted on its behalf.
 */
public final class ActivityHolder {
    public final StoryEditTemplateActivity activity;

    public ActivityHolder(StoryEditTemplateActivity activity) {
        this.activity = activity;
    }
}
