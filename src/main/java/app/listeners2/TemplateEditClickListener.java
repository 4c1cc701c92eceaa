/*
 * Carries out taps in the story template editor on StoryEditTemplateActivity, with the action code
 * given at construction choosing the branch. Text branches look up the TextSticker selected for
 * keyboardEditTool and change its alignment, case or shadow, then redraw the StickerView. They
 * then clear all highlight backgrounds and mark the chosen buttons, and show the noTextSelected
 * message when no such sticker exists. Panel branches hide every panel and show one with its
 * toolbars; some also copy a rotation or alpha into a seek bar, or re-mark a case button from the
 * sticker. Nudge and scale steps reveal btnRedo, which TemplateEditHider hides again.
 */
package app.listeners2;

import android.os.SystemClock;
import android.text.Layout;
import android.view.View;

import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.highlights.StoryEditTemplateActivity;
import com.pelrebex.stylishtext.utility.AdFlags;
import com.xiaopo.flying.sticker.StickerView;
import util.DialogUtil;

public final class TemplateEditClickListener implements android.view.View.OnClickListener
{
	public final StoryEditTemplateActivity activity;

	/**
	 * The action code never changes after construction: codes 0 to 27 have their own branch, and
	 * any other value runs the default slide-down.
	 */
	public TemplateEditClickListener(StoryEditTemplateActivity storyedittemplateactivity, int i)
	{
		action = i;
		activity = storyedittemplateactivity;
	}

	@Override
	public final void onClick(View view)
	{
		// most actions ignore clicks that come within 500 ms of the previous accepted one
		switch(action)
		{
		case 0:
		{
			// lastClickTime is a static field on AdFlags, so the 500 ms window is shared by every
			// branch and listener that checks it. The time is stamped only when a tap is accepted,
			// so rejected taps don't extend the window; taps at 0, 300 and 600 ms give accept,
			// reject, accept.
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			StickerView stickerview = activity.stickerView;
			// Setting currentSticker to null directly and then invalidating deselects any sticker
			// and redraws the canvas without a selection.
			stickerview.currentSticker = null;
			stickerview.invalidate();
			// The background tool is re-selected only when it isn't the active tool or the bottom
			// sheet is in state 5; otherwise only the deselection above takes effect.
			if(activity.selectedToolId != R.id.backgroundEditTool || activity.bottomSheetBehavior.getState() == 5)
				activity.bottomNavigation.setSelectedItemId(R.id.backgroundEditTool);
			return;
		}
		case 1:
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			// Actions 1 and 2 pass their own code on to applyStickerAction unchanged.
			StoryEditTemplateActivity.applyStickerAction(activity, 1);
			return;
		case 2:
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			StoryEditTemplateActivity.applyStickerAction(activity, 2);
			return;
		case 3:
			// Nudge (3 to 6) and scale (7, 8) skip the debounce, so each tap applies one step.
			// Each makes btnRedo visible (0 is View.VISIBLE), and TemplateEditHider later sets it
			// back to 8.
			activity.btnRedo.setVisibility(0);
			StoryEditTemplateActivity.nudgeSticker(activity, 1);
			return;
		case 4:
			activity.btnRedo.setVisibility(0);
			StoryEditTemplateActivity.nudgeSticker(activity, 2);
			return;
		case 5:
			activity.btnRedo.setVisibility(0);
			StoryEditTemplateActivity.nudgeSticker(activity, 3);
			return;
		case 6:
			activity.btnRedo.setVisibility(0);
			StoryEditTemplateActivity.nudgeSticker(activity, 4);
			return;
		case 7:
			// Action 7 passes 2 and action 8 passes 1. btnRedo is shown after the change here, not
			// before it as in the nudges.
			StoryEditTemplateActivity.scaleSticker(activity, 2);
			activity.btnRedo.setVisibility(0);
			return;
		case 8:
			StoryEditTemplateActivity.scaleSticker(activity, 1);
			activity.btnRedo.setVisibility(0);
			return;
		case 9:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			// Each text branch accepts the keyboardEditTool sticker only when it is a TextSticker.
			// A null or any other sticker ends in the noTextSelected message and leaves the canvas
			// and highlights untouched.
			Sticker sticker2 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker2 != null && sticker2 instanceof TextSticker)
			{
				StickerView stickerview = activity.stickerView;
				TextSticker textsticker = (TextSticker)sticker2;
				stickerview.setCurrentSticker(textsticker);
				// fitText runs after the alignment change, so the text is laid out with the new
				// alignment before invalidate redraws it.
				textsticker.alignment = Layout.Alignment.ALIGN_NORMAL;
				textsticker.fitText();
				activity.stickerView.invalidate();
				// Clearing all highlights first leaves only the chosen alignment button and
				// btnAlignment marked. Every branch below that highlights buttons uses the same
				// clear-then-mark order.
				activity.clearBackgroundSelections();
				activity.btnAlignLeft.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 10:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker3 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker3 != null && sticker3 instanceof TextSticker)
			{
				StickerView stickerview = activity.stickerView;
				TextSticker textsticker1 = (TextSticker)sticker3;
				stickerview.setCurrentSticker(textsticker1);
				textsticker1.alignment = Layout.Alignment.ALIGN_CENTER;
				textsticker1.fitText();
				activity.stickerView.invalidate();
				activity.clearBackgroundSelections();
				activity.btnAlignCenter.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 11:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker4 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker4 != null && sticker4 instanceof TextSticker)
			{
				StickerView stickerview = activity.stickerView;
				TextSticker textsticker2 = (TextSticker)sticker4;
				stickerview.setCurrentSticker(textsticker2);
				textsticker2.alignment = Layout.Alignment.ALIGN_OPPOSITE;
				textsticker2.fitText();
				activity.stickerView.invalidate();
				activity.clearBackgroundSelections();
				activity.btnAlignRight.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 12:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker5 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker5 != null && sticker5 instanceof TextSticker)
			{
				activity.stickerView.setCurrentSticker(sticker5);
				TextSticker textsticker3 = (TextSticker)sticker5;
				// Action 12 re-applies the sticker's existing shadow values and sets its text back
				// to textContent as stored, with no case change.
				textsticker3.setShadow(textsticker3.shadowRadius, textsticker3.shadowDx, textsticker3.shadowDy, textsticker3.shadowColor);
				textsticker3.setText(textsticker3.textContent);
				// maxLines records which text-case button was chosen: 0 here, 2 for upper case
				// (13), 1 for title case (14) and 3 for lower case (15). Action 26 reads it back
				// to pick the button to highlight, so these numbers must stay in step with that
				// branch.
				textsticker3.maxLines = 0;
				activity.stickerView.invalidate();
				activity.clearBackgroundSelections();
				activity.btnUnderline.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnLetterSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 13:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker6 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker6 != null && sticker6 instanceof TextSticker)
			{
				activity.stickerView.setCurrentSticker(sticker6);
				TextSticker textsticker4 = (TextSticker)sticker6;
				// Upper-cases textContent with the default-locale String.toUpperCase and sets the
				// result, so "My Day" becomes "MY DAY".
				textsticker4.setText(textsticker4.textContent.toUpperCase());
				textsticker4.maxLines = 2;
				activity.stickerView.invalidate();
				activity.clearBackgroundSelections();
				activity.btnBold.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnLetterSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 14:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker7 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker7 != null && sticker7 instanceof TextSticker)
			{
				activity.stickerView.setCurrentSticker(sticker7);
				TextSticker textsticker5 = (TextSticker)sticker7;
				String s1 = textsticker5.textContent;
				String obj = null;
				if(s1 != null)
				{
					// title case: first letter of each word upper, the rest lower
					StringBuilder stringbuilder = new StringBuilder(s1);
					// flag means the next non-whitespace character starts a word. It is true at
					// the start and set again after each whitespace, so "hELLO  wORLD" becomes
					// "Hello  World", with the run of spaces kept.
					int n = stringbuilder.length();
					boolean flag = true;
					int j = 0;
					for(; j < n; j++)
					{
						char c = stringbuilder.charAt(j);
						if(flag)
						{
							if(!Character.isWhitespace(c))
							{
								// Character.toTitleCase can differ from toUpperCase for some
								// digraph letters.
								stringbuilder.setCharAt(j, Character.toTitleCase(c));
								flag = false;
							}
						} else
						if(Character.isWhitespace(c))
						{
							flag = true;
						} else
						{
							stringbuilder.setCharAt(j, Character.toLowerCase(c));
						}
					}

					obj = stringbuilder.toString();
				}
				// When textContent is null the loop is skipped and setText receives null.
				textsticker5.setText(obj);
				textsticker5.maxLines = 1;
				activity.stickerView.invalidate();
				activity.clearBackgroundSelections();
				activity.btnItalic.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnLetterSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 15:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker8 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker8 != null && sticker8 instanceof TextSticker)
			{
				activity.stickerView.setCurrentSticker(sticker8);
				TextSticker textsticker6 = (TextSticker)sticker8;
				// Lower-cases with the default locale and records mode 3.
				textsticker6.setText(textsticker6.textContent.toLowerCase());
				textsticker6.maxLines = 3;
				activity.stickerView.invalidate();
				activity.clearBackgroundSelections();
				activity.btnStrikethrough.setBackgroundResource(R.drawable.rounded_square_opacity);
				activity.btnLetterSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 16:
		{
			// The shadow-offset steps (16 to 19) skip the debounce and don't change which sticker
			// is current; they only touch the selected text sticker's shadow.
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker9 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker9 != null && sticker9 instanceof TextSticker)
			{
				TextSticker textsticker7 = (TextSticker)sticker9;
				// Each tap moves one offset by 1.0: 16 lowers dy, 17 raises dy, 18 lowers dx and
				// 19 raises dx. Radius and color are passed back unchanged, so dy 3.0 becomes 2.0
				// after one tap on 16.
				textsticker7.setShadow(textsticker7.shadowRadius, textsticker7.shadowDx, textsticker7.shadowDy - 1.0F, textsticker7.shadowColor);
				activity.stickerView.invalidate();
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 17:
		{
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker10 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker10 != null && sticker10 instanceof TextSticker)
			{
				TextSticker textsticker8 = (TextSticker)sticker10;
				textsticker8.setShadow(textsticker8.shadowRadius, textsticker8.shadowDx, textsticker8.shadowDy + 1.0F, textsticker8.shadowColor);
				activity.stickerView.invalidate();
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 18:
		{
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker11 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker11 != null && sticker11 instanceof TextSticker)
			{
				TextSticker textsticker9 = (TextSticker)sticker11;
				textsticker9.setShadow(textsticker9.shadowRadius, textsticker9.shadowDx - 1.0F, textsticker9.shadowDy, textsticker9.shadowColor);
				activity.stickerView.invalidate();
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 19:
		{
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			Sticker sticker12 = activity.findSelectedSticker(R.id.keyboardEditTool);
			if(sticker12 != null && sticker12 instanceof TextSticker)
			{
				TextSticker textsticker10 = (TextSticker)sticker12;
				textsticker10.setShadow(textsticker10.shadowRadius, textsticker10.shadowDx + 1.0F, textsticker10.shadowDy, textsticker10.shadowColor);
				activity.stickerView.invalidate();
			} else
			{
				DialogUtil.showMessage(activity, R.string.noTextSelected, activity, 0);
			}
			return;
		}
		case 20:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			// Panel branches (20 to 26) hide every panel and clear highlights first, so only the
			// panel and button chosen here end up shown.
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.opacityPanel.setVisibility(0);
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.toolBar.setVisibility(0);
			activity.btnLayerUp.setBackgroundResource(R.drawable.rounded_square_opacity);
			// Rotation comes from the sticker selected for whichever tool is active, not only the
			// text tool. With none selected, the seek bar keeps its previous progress.
			Sticker sticker13 = activity.findSelectedSticker(activity.selectedToolId);
			if(sticker13 != null)
			{
				float f;
				// Any sticker that isn't a TextSticker is read as a DrawableSticker. Negative
				// angles are shifted by 360, so -90.0 gives 270, and the int cast truncates, so
				// 45.7 gives 45.
				if(sticker13 instanceof TextSticker)
					f = ((TextSticker)sticker13).getRotation();
				else
					f = ((DrawableSticker)sticker13).getRotation();
				// the seek bar only covers 0..360
				if(f >= 0.0F)
					activity.opacitySeekBar.setProgress((int)f);
				else
					activity.opacitySeekBar.setProgress((int)(f + 360F));
			}
			return;
		}
		case 21:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.flipPanel.setVisibility(0);
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.toolBar.setVisibility(0);
			activity.btnLayerDown.setBackgroundResource(R.drawable.rounded_square_opacity);
			return;
		}
		case 22:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.fontPanel.setVisibility(0);
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.toolBar.setVisibility(0);
			activity.btnFlip.setBackgroundResource(R.drawable.rounded_square_opacity);
			return;
		}
		case 23:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.shadowPanel.setVisibility(0);
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.toolBar.setVisibility(0);
			activity.btnRotate.setBackgroundResource(R.drawable.rounded_square_opacity);
			// A sticker's alpha replaces the starting 255 only when the active tool has a matching
			// selected sticker, and only then is that sticker made current; otherwise the current
			// sticker is left as is.
			int i1 = activity.selectedToolId;
			// fully opaque unless the selected sticker says otherwise
			int i2 = 255;
			if(i1 != R.id.backgroundButtonColor1)
			{
				if(i1 != R.id.textEditTool)
				{
					if(i1 == R.id.keyboardEditTool)
					{
						Sticker sticker = activity.findSelectedSticker(R.id.keyboardEditTool);
						if(sticker != null)
						{
							activity.stickerView.setCurrentSticker(sticker);
							i2 = ((TextSticker)sticker).alpha;
						}
					}
				} else
				{
					Sticker sticker = activity.findSelectedSticker(R.id.textEditTool);
					if(sticker != null)
					{
						DrawableSticker drawablesticker = (DrawableSticker)sticker;
						// For textEditTool the DrawableSticker's alpha is used only when
						// flippedHorizontally is false, while the backgroundButtonColor1 branch
						// below needs it true. The same flag therefore decides which of the two
						// tools a drawable sticker answers to.
						if(!drawablesticker.flippedHorizontally)
						{
							activity.stickerView.setCurrentSticker(sticker);
							i2 = drawablesticker.alpha;
						}
					}
				}
			} else
			{
				Sticker sticker = activity.findSelectedSticker(R.id.backgroundButtonColor1);
				if(sticker != null)
				{
					DrawableSticker drawablesticker = (DrawableSticker)sticker;
					// Mirror of the textEditTool check: here flippedHorizontally must be true.
					if(drawablesticker.flippedHorizontally)
					{
						activity.stickerView.setCurrentSticker(sticker);
						i2 = drawablesticker.alpha;
					}
				}
			}
			activity.shadowAlphaSeekBar.setProgress(i2);
			return;
		}
		case 24:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.bottomToolBar.setVisibility(0);
			activity.layerPanel.setVisibility(0);
			activity.btnAlignment.setBackgroundResource(R.drawable.rounded_square_opacity);
			StoryEditTemplateActivity.updateTextAlignment(activity);
			return;
		}
		case 25:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.bottomToolBar.setVisibility(0);
			activity.spacingPanel.setVisibility(0);
			activity.btnSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			return;
		}
		case 26:
		{
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			int noOpValue = StoryEditTemplateActivity.NO_OP_VALUE;
			activity.hideAllPanels();
			activity.clearBackgroundSelections();
			activity.subToolBar.setVisibility(0);
			activity.secondaryRecycler.setVisibility(0);
			activity.bottomToolBar.setVisibility(0);
			activity.alignLeftPanel.setVisibility(0);
			activity.btnLetterSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			// l stays 0 when the active tool isn't keyboardEditTool or no TextSticker is selected,
			// so btnUnderline is marked by default.
			int k = activity.selectedToolId;
			int l = 0;
			if(k == R.id.keyboardEditTool)
			{
				Sticker sticker = activity.findSelectedSticker(R.id.keyboardEditTool);
				if(sticker != null && sticker instanceof TextSticker)
				{
					activity.stickerView.setCurrentSticker(sticker);
					l = ((TextSticker)sticker).maxLines;
				}
			}
			activity.clearBackgroundSelections();
			activity.btnLetterSpacing.setBackgroundResource(R.drawable.rounded_square_opacity);
			// Maps the stored maxLines back to the button that actions 12 to 15 mark: 0 underline,
			// 1 italic, 2 bold, 3 strikethrough. Any other value marks none of them.
			if(l == 0)
			{
				activity.btnUnderline.setBackgroundResource(R.drawable.rounded_square_opacity);
				return;
			}
			if(l == 1)
			{
				activity.btnItalic.setBackgroundResource(R.drawable.rounded_square_opacity);
				return;
			}
			if(l == 2)
			{
				activity.btnBold.setBackgroundResource(R.drawable.rounded_square_opacity);
				return;
			}
			if(l == 3)
				activity.btnStrikethrough.setBackgroundResource(R.drawable.rounded_square_opacity);
			return;
		}
		case 27:
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			// Back goes through the debounce too, so a quick second tap is ignored.
			activity.onBackPressed();
			return;
		// Reached for 28 and above or any negative code; after the debounce it slides
		// subToolContainer down.
		default:
			if(SystemClock.elapsedRealtime() - AdFlags.lastClickTime < 500L)
				return;
			AdFlags.lastClickTime = SystemClock.elapsedRealtime();
			activity.slideDown(activity.subToolContainer);
			return;
		}
	}

	public final int action;
}
