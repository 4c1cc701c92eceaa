/*
 * Renders a Drawable as a transformable sticker, either tinted with a solid color or filled with a
 * bitmap pattern. The constructor rasterizes the drawable once into bitmap. draw composites that
 * bitmap through an offscreen buffer using paint, which setColor, setColorWithFlag and setPattern
 * switch between tint and pattern mode, but only while editable is true. copyFrom transfers
 * appearance and metadata between instances.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class DrawableSticker extends Sticker {
	public Paint paint;
	public final Bitmap bitmap;
	public final Drawable drawable;
	public final Rect bounds2;

	public boolean flippedHorizontally = false;
	public int alpha = 255;

	public boolean patternEnabled = false;
	public int patternOffsetX = 0;
	public int patternOffsetY = -1;

	/**
	 * -2 is both the start value and what setPattern stores; copyFrom treats it as no color.
	 */
	public int color = -2;
	public BitmapShader patternShader = null;

	public String textTag = "";
	public String extraTag = "";

	public int frameIndex = -1;
	public int frameCount = -1;
	public int layerIndex = -1;

	public boolean colorOverridden = false;
	public String stickerId = "";
	public String stickerName = "";
	public String stickerCategory = "";
	public String stickerGroup = "";

	public boolean editable = true;

	public DrawableSticker(Drawable drawable) {
		this.drawable = drawable;
		bitmap = toBitmap(drawable);
		// Must follow the bitmap assignment, because getWidth and getHeight2 read bitmap first.
		bounds2 = new Rect(0, 0, getWidth(), getHeight2());
		paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public final void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.save();
			canvas.concat(transform);
			drawable.setBounds(bounds2);
			Paint localAlphaPaint = new Paint();
			localAlphaPaint.setAlpha(this.alpha);
			// Offscreen buffer the size of the sticker, so the blend sees only the sticker's
			// pixels before the result is drawn with the sticker's alpha.
			Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight2(), Bitmap.Config.ARGB_8888);
			Canvas localCanvas = new Canvas(localBitmap);
			// Pattern mode: paint holds the shader plus an SRC_IN transfer mode, so filling the
			// whole rect over the raw bitmap shows the pattern only where the bitmap has opaque
			// pixels.
			if (patternEnabled && editable) {
				localCanvas.drawBitmap(bitmap, 0f, 0f, null);
				localCanvas.drawRect(0f, 0f, getWidth(), getHeight2(), paint);
			}
			else localCanvas.drawBitmap(bitmap, 0f, 0f, paint);
			canvas.drawBitmap(localBitmap, 0f, 0f, localAlphaPaint);
			canvas.restore();
		}
	}

	@Override
	public final int getHeight2() {
		if (bitmap != null) return bitmap.getHeight();
		else {
			if (drawable != null) {
				return drawable.getIntrinsicHeight();
			} else return 1000;
		}

	}

	@Override
	public final int getWidth() {
		if (bitmap != null) return bitmap.getWidth();
		else {
			if (drawable != null) {
				return drawable.getIntrinsicWidth();
			} else return 1000;
		}

	}


	/**
	 * A BitmapDrawable's own bitmap is returned directly. Other drawables are drawn into a new
	 * ARGB_8888 bitmap of their intrinsic size, or 1×1 when a dimension is not positive, which
	 * also resets the drawable's bounds. A null drawable yields null.
	 */
	public final Bitmap toBitmap(Drawable paramDrawable) {
		if (paramDrawable != null) {
			if (paramDrawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) paramDrawable;
				if (bitmapDrawable.getBitmap() != null) return bitmapDrawable.getBitmap();
			}
			Bitmap bitmap;
			if (paramDrawable.getIntrinsicWidth() <= 0 || paramDrawable.getIntrinsicHeight() <= 0)
				bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			else
				bitmap = Bitmap.createBitmap(paramDrawable.getIntrinsicWidth(), paramDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas localCanvas = new Canvas(bitmap);
			paramDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			paramDrawable.draw(localCanvas);
			return bitmap;
		}
		return null;
	}


	public final int getRotation() {
		float[] matrixValues = new float[9];
		this.transform.getValues(matrixValues);
		float f = matrixValues[0];
		f = (float) Math.sqrt(f * f + matrixValues[3] * matrixValues[3]);
		// Angle from matrix entries 0 (scale x) and 3 (skew y): a pure 90° rotation gives 0 and 1,
		// and atan2(1, 0) = π/2 rounds to 90.
		return (int) (float) Math.round(Math.atan2(matrixValues[3], matrixValues[0]) * (180.0 / Math.PI));
	}

	/**
	 * Does not copy the drawable, transform, editable, stickerId or stickerName. Pattern offsets
	 * come over only when the source is in pattern mode, and color only when the source has no
	 * pattern and its color is not -2.
	 */
	public final void copyFrom(DrawableSticker paramStickerDrawable) {
		flippedHorizontally = paramStickerDrawable.flippedHorizontally;
		alpha = paramStickerDrawable.alpha;
		if (editable) drawable.setAlpha(alpha);
		if (paramStickerDrawable.patternEnabled) {
			patternOffsetX = paramStickerDrawable.patternOffsetX;
			patternOffsetY = paramStickerDrawable.patternOffsetY;
			setPattern(paramStickerDrawable.patternShader);
		}
		if ((!paramStickerDrawable.patternEnabled) && (paramStickerDrawable.color != -2)) {
			Log.e("DrawableSticker", "Sticker data change " + paramStickerDrawable.color);
			setColorWithFlag(paramStickerDrawable.color,paramStickerDrawable.colorOverridden);
		}
		frameIndex = paramStickerDrawable.frameIndex;
		frameCount = paramStickerDrawable.frameCount;
		paramStickerDrawable.getRotation();
		layerIndex = paramStickerDrawable.layerIndex;
		textTag = paramStickerDrawable.textTag;
		extraTag = paramStickerDrawable.extraTag;
		stickerCategory = paramStickerDrawable.stickerCategory;
		stickerGroup = paramStickerDrawable.stickerGroup;
	}

	public final void setColor(int paramInt) {
		color = paramInt;
		patternEnabled = false;
		Log.e("setColor", "isEditable " + editable);
		// A non-editable sticker records the color and leaves pattern mode, but its paint is left
		// unchanged.
		if (!editable) return;
		paint.setXfermode(null);
		PorterDuffColorFilter tempFilter = new PorterDuffColorFilter(paramInt, PorterDuff.Mode.SRC_IN);
		paint.setColorFilter(tempFilter);
	}

	public final void setColorWithFlag(int paramInt, boolean isSave) {
		color = paramInt;
		patternEnabled = false;
		colorOverridden = isSave;
		Log.e("setColor", "isEditable " + editable);
		if (!editable) return;
		Log.e("DrawableSticker", "Sticker data change " + paramInt);
		paint.setXfermode(null);
		PorterDuffColorFilter tempFilter = new PorterDuffColorFilter(paramInt, PorterDuff.Mode.SRC_IN);
		paint.setColorFilter(tempFilter);
	}

	public final void setPattern(BitmapShader shader) {
		patternEnabled = true;
		patternShader = shader;
		Log.e("setPattern", "isEditable " + editable);
		if ((patternShader == null)) Log.e("setPattern", "null");
		// Non-editable: a fresh plain paint drops any earlier tint or shader.
		if (!editable) {
			paint = new Paint();
			paint.setDither(true);
			paint.setFilterBitmap(true);
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setColorFilter(null);
			paint.setShader(null);
			paint.setShader(patternShader);
			color = -2;
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		}
	}
}
