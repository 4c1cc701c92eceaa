/*
 * Margin layout parameters with an added stickerIndex, built either from XML attributes or by
 * copying other params.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class StickerLayoutParams extends ViewGroup.MarginLayoutParams {

  public StickerLayoutParams(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StickerLayoutParams(ViewGroup.LayoutParams lp) {
    super(lp);
  }

  /**
   * Neither constructor sets it, so it starts at 0.
   */
  public int stickerIndex;

}
