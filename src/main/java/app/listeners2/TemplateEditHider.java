/*
 * Hides btnRedo (8 is View.GONE) on the editor activity when a sticker operation completes or
 * loading ends, with hideLoadingView forwarding to onComplete. TemplateEditClickListener makes the
 * button visible again.
 */
package app.listeners2;

import com.xiaopo.flying.sticker.StickerView;
import app.sticker.LoadingListener;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;

public final class TemplateEditHider implements StickerView.OnStickerOperationListener, LoadingListener
{
	public final StoryEditTemplateActivity activity;

	public TemplateEditHider(StoryEditTemplateActivity storyedittemplateactivity)
	{
		activity = storyedittemplateactivity;
	}

	@Override
	public final void onComplete()
	{
		activity.btnRedo.setVisibility(8);
	}

	@Override
	public final void hideLoadingView()
	{
		onComplete();
	}
}
