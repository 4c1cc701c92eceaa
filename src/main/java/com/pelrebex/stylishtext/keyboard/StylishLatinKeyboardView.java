/*
 * Draws a preference-themed keyboard over the stock KeyboardView rendering and turns one long
 * press into a key event. onDraw first lets the base class paint the keys. Then, for every key, it
 * reads theme settings through PreferenceUtils, builds a GradientDrawable for the key face, may
 * paint a shadow bitmap under it, and draws the label or an icon with one shared Paint. A pressed
 * key is painted a second time with its text and background colours swapped. In solid colour
 * modes, a stored colour of 0 falls back to the light or dark ThemeColors value chosen by AppUtils
 * night mode. Every preference, night-mode and drawable lookup goes through mContext, which comes
 * from the constructor or from setMContext.
 */
package com.pelrebex.stylishtext.keyboard;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.keyboard.events.AppUtils;
import app.keyboard.events.ThemeColors;

import app.events.PrefKeys;

public final class StylishLatinKeyboardView extends KeyboardView {
    /**
     * Pixel size given to the label Paint at the start of each onDraw, so a new value shows on the
     * next draw pass.
     */
    public float keyTextSize = 58.0f;
    public Vibrator vibrator;
    public AudioManager audioManager;
    /**
     * Source of preferences, night mode and drawable resources for onDraw; set by the constructor
     * and replaceable through setMContext.
     */
    public Context mContext;

    public StylishLatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public final float getKeyTextSize() {
        return keyTextSize;
    }

    public final void setKeyTextSize(float f) {
        this.keyTextSize = f;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final void setMContext(Context context) {
        this.mContext = context;
    }

    /** The context under the name the keyboard service reads it by. */
    public final Context getKeyboardContext() {
        return this.mContext;
    }

    @Override // android.inputmethodservice.KeyboardView
    public final boolean onLongPress(Keyboard.Key key) {
        // Only a key whose first code is -3 is handled here; every other key goes to the base
        // class's long-press behaviour unchanged.
        if (key.codes[0] != -3) {
            return super.onLongPress(key);
        }
        // Instead of the base behaviour, the listener gets code -100 with no key codes, and
        // returning true tells KeyboardView the long press was consumed.
        getOnKeyboardActionListener().onKey(-100, null);
        return true;
    }

    /**
     * The subtype argument is not read; the call only forces every key to be redrawn, so onDraw
     * repaints with the current preferences.
     */
    public final void setSubtypeOnSpaceKey(InputMethodSubtype subtype) {
        invalidateAllKeys();
    }

    public final void setLanguageSwitchKeyVisible(boolean visible) {
    }

    @Override // android.inputmethodservice.KeyboardView, android.view.View
    public final void onDraw(Canvas canvas) {
        // The base class draws the stock keys first; everything below paints over them, key by
        // key, on the same canvas.
        super.onDraw(canvas);
        // All theme preferences except the shadow ones are read once per frame. Sizes and opacity
        // are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException out of onDraw.
        int keyShape = PreferenceUtils.getInt(mContext, 1, PrefKeys.keyShape);
        String keyCornerRadius = PreferenceUtils.getString(mContext, PrefKeys.keyCornerRadius, "15");
        float cornerRadius = Float.parseFloat(keyCornerRadius);
        String keyOpacity = PreferenceUtils.getString(mContext, PrefKeys.keyOpacity, "255");
        // Opacity is later cast to int for the GradientDrawable alpha, so the useful range is 0 to
        // 255; "127.9" becomes 127.
        float opacity = Float.parseFloat(keyOpacity);
        int backgroundType = PreferenceUtils.getInt(mContext, 1, PrefKeys.keyBackgroundType);
        // In solid mode these strings hold a decimal ARGB int, and 0 means follow the theme. In
        // gradient mode they hold two Color.parseColor strings separated by a comma, such as
        // "#FF0000,#0000FF".
        String backgroundColor = PreferenceUtils.getString(mContext, PrefKeys.keyBackgroundColor, "0");
        String specialBackgroundColor = PreferenceUtils.getString(mContext, PrefKeys.specialKeyBackgroundColor, "0");
        int textColorType = PreferenceUtils.getInt(mContext, 1, PrefKeys.keyTextColorType);
        String textColor = PreferenceUtils.getString(mContext, PrefKeys.keyTextColor, "0");
        String specialTextColor = PreferenceUtils.getString(mContext, PrefKeys.specialKeyTextColor, "0");
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(keyTextSize);
        paint.setAntiAlias(true);
        // In every branch below, value 2 selects the dark ThemeColors and 1 or any other value
        // selects the light ones.
        int nightMode = AppUtils.getNightMode(mContext);
        // Each key is drawn in layer order: shadow, face, label or icon, then the pressed overlay.
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // colour of the key's label or icon
            int contentColor;
            // The special key and normal keys have separate stored text colours, and each falls
            // back to the theme colour for the current night mode when its value is 0.
            if (textColorType == PrefKeys.textColorSolid) {
                // -111111 is the code of the special key
                if (key.codes[0] == -111111) {
                    if (Integer.parseInt(specialTextColor) != 0) {
                        contentColor = Integer.parseInt(specialTextColor);
                    } else if (nightMode != 1) {
                        if (nightMode != 2) {
                            contentColor = ThemeColors.specialKeyTextLight;
                        } else {
                            contentColor = ThemeColors.specialKeyTextDark;
                        }
                    } else {
                        contentColor = ThemeColors.specialKeyTextLight;
                    }
                } else if (Integer.parseInt(textColor) != 0) {
                    contentColor = Integer.parseInt(textColor);
                } else if (nightMode != 1) {
                    if (nightMode != 2) {
                        contentColor = ThemeColors.keyTextLight;
                    } else {
                        contentColor = ThemeColors.keyTextDark;
                    }
                } else {
                    contentColor = ThemeColors.keyTextLight;
                }
                paint.setColor(contentColor);
                // The same Paint is reused for every key, so a shader left by an earlier gradient
                // key must be cleared or it would override the solid colour.
                paint.setShader(null);
            } else if (textColorType == PrefKeys.textColorGradient) {
                // The string needs at least two comma-separated entries or an
                // ArrayIndexOutOfBoundsException is thrown. The second colour also becomes
                // contentColor for icon tinting.
                String[] textColors = textColor.split(",");
                contentColor = Color.parseColor(textColors[1]);
                // The gradient runs vertically in canvas coordinates, from y=0 to a y equal to the
                // canvas width, and is clamped beyond that. Keys in different rows therefore pick
                // up different parts of it.
                paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, canvas.getWidth(), Color.parseColor(textColors[0]), Color.parseColor(textColors[1]), Shader.TileMode.CLAMP));
            } else {
                // Any other text colour type leaves contentColor at 0 and keeps the Paint as the
                // previous key left it.
                contentColor = 0;
            }
            GradientDrawable gradientDrawable;
            // Face colours follow the same rules as text colours: a separate special-key colour,
            // and a stored 0 falling back to the theme colour.
            if (backgroundType == PrefKeys.backgroundSolid) {
                int keyBackground;
                if (key.codes[0] == -111111) {
                    if (Integer.parseInt(specialBackgroundColor) != 0) {
                        keyBackground = Integer.parseInt(specialBackgroundColor);
                    } else if (nightMode != 1) {
                        if (nightMode != 2) {
                            keyBackground = ThemeColors.specialKeyBackgroundLight;
                        } else {
                            keyBackground = ThemeColors.specialKeyBackgroundDark;
                        }
                    } else {
                        keyBackground = ThemeColors.specialKeyBackgroundLight;
                    }
                } else if (Integer.parseInt(backgroundColor) != 0) {
                    keyBackground = Integer.parseInt(backgroundColor);
                } else if (nightMode != 1) {
                    if (nightMode != 2) {
                        keyBackground = ThemeColors.keyBackgroundLight;
                    } else {
                        keyBackground = ThemeColors.keyBackgroundDark;
                    }
                } else {
                    keyBackground = ThemeColors.keyBackgroundLight;
                }
                // Two equal stops give a flat fill while keeping the same GradientDrawable path as
                // the gradient case.
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{keyBackground, keyBackground});
            } else {
                // Any background type other than solid is treated as a two-colour top-to-bottom
                // gradient, with the same comma format and two-entry requirement as the text
                // gradient.
                String[] backgroundColors = backgroundColor.split(",");
                int[] gradientColors = new int[2];
                gradientColors[0] = Color.parseColor(backgroundColors[0]);
                gradientColors[1] = Color.parseColor(backgroundColors[1]);
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
            }
            CharSequence label = key.label;
            // Alpha is set before the shape step because the fallback branch below overrides it
            // with 0.
            gradientDrawable.setAlpha((int) opacity);
            // Shape 0 is a rectangle whose corners get the stored radius, and shape 1 is an oval.
            // Any other shape value hides the face with alpha 0, which also skips the shadow
            // block, since that block requires a visible face.
            if (keyShape == PrefKeys.shapeRoundedRect) {
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(cornerRadius);
            } else if (keyShape == PrefKeys.shapeCircle) {
                gradientDrawable.setShape(1);
            } else {
                gradientDrawable.setAlpha(0);
            }
            // In circle mode the face is fitted inside the key instead of stretched over it.
            if (keyShape == PrefKeys.shapeCircle) {
                // The key with code 32 keeps a rounded rectangle with a fixed 35 px radius over
                // its whole area, so it spans its full width instead of shrinking to a circle.
                if (key.codes[0] == 32) {
                    gradientDrawable.setShape(0);
                    gradientDrawable.setCornerRadius(35.0f);
                    int left = key.x;
                    int top = key.y;
                    gradientDrawable.setBounds(left, top, key.width + left, key.height + top);
                } else {
                    gradientDrawable.setShape(1);
                    int width = key.width;
                    int height = key.height;
                    // A tall key gets a circle as wide as the key, centred vertically; for x=0,
                    // y=0 and 100x150 the bounds are (0, 25, 100, 125).
                    if (width < height) {
                        gradientDrawable.setSize(width, width);
                        int left = key.x;
                        int top = key.y;
                        int centerY = top + (key.height / 2);
                        int keyWidth = key.width;
                        int radius = keyWidth / 2;
                        gradientDrawable.setBounds(left, centerY - radius, keyWidth + left, centerY + radius);
                    } else {
                        gradientDrawable.setSize(height, height);
                        int left = key.x;
                        int centerX = left + (key.width / 2);
                        int keyHeight = key.height;
                        int radius = keyHeight / 2;
                        int top = key.y;
                        gradientDrawable.setBounds(centerX - radius, top, centerX + radius, top + keyHeight);
                    }
                }
            } else {
                // Rectangle mode, and a face hidden by alpha 0, cover the whole key.
                int left = key.x;
                int top = key.y;
                gradientDrawable.setBounds(left, top, key.width + left, key.height + top);
            }
            // Shadow preferences are read inside the loop, once per key, and a shadow colour of 0
            // turns shadows off.
            String shadowColorValue = PreferenceUtils.getString(mContext, PrefKeys.keyShadowColor, "0");
            int shadowColor = Integer.parseInt(shadowColorValue);
            if (shadowColor != 0 && gradientDrawable.getAlpha() > 0) {
                String shadowAlphaValue = PreferenceUtils.getString(mContext, PrefKeys.keyShadowOpacity, "255");
                int shadowAlpha = Integer.parseInt(shadowAlphaValue);
                // This boolean chooses between the blurred-fringe path and the offset-strip path
                // below.
                if (PreferenceUtils.getBoolean(mContext, PrefKeys.keyInnerShadow, false)) {
                    // inner shadow: blurred key mask cut out of the key shape, then tinted
                    Bitmap shadowBitmap = Bitmap.createBitmap(key.width + 6, key.height + 6, Bitmap.Config.ARGB_8888);
                    Canvas shadowCanvas = new Canvas(shadowBitmap);
                    GradientDrawable maskDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
                    maskDrawable.setShape(0);
                    maskDrawable.setCornerRadius(cornerRadius);
                    // The working bitmap is 6 px larger than the key, and the white mask sits 3 px
                    // in from its top-left corner, leaving room for the blur to spread. A 100x150
                    // key gives a 106x156 bitmap with the mask at (3, 3, 103, 153).
                    float padding = 6;
                    int inset = (int) (0.5f * padding);
                    maskDrawable.setBounds(inset, inset, key.width + inset, key.height + inset);
                    maskDrawable.draw(shadowCanvas);
                    Bitmap blurBitmap = Bitmap.createBitmap(key.width + 6, key.height + 6, Bitmap.Config.ARGB_8888);
                    Canvas blurCanvas = new Canvas(blurBitmap);
                    Paint blurPaint = new Paint();
                    blurPaint.setAntiAlias(true);
                    // extractAlpha keeps only the mask's coverage. That coverage is blurred with
                    // radius 1.8 (6 × 0.3) and drawn 0.8 px down and right into a second bitmap.
                    Bitmap alphaBitmap = shadowBitmap.extractAlpha();
                    blurPaint.setMaskFilter(new BlurMaskFilter(padding * 0.3f, BlurMaskFilter.Blur.NORMAL));
                    blurCanvas.drawBitmap(alphaBitmap, 0.8f, 0.8f, blurPaint);
                    Paint maskPaint = new Paint();
                    maskPaint.setAntiAlias(true);
                    // SRC_OUT keeps the blurred copy only where the mask is absent, so
                    // shadowBitmap ends up holding just the soft fringe lying outside the key
                    // shape.
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    shadowCanvas.drawBitmap(blurBitmap, 0.0f, 0.0f, maskPaint);
                    Bitmap colorBitmap = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(colorBitmap).drawColor(shadowColor);
                    // SRC_IN then fills that fringe with the shadow colour at the stored shadow
                    // opacity, using the fringe as the alpha mask.
                    maskPaint.setAlpha(shadowAlpha);
                    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    shadowCanvas.drawBitmap(colorBitmap, 0.0f, 0.0f, maskPaint);
                    // Moving back by 3 px lines up the mask inside the bitmap with the key's own
                    // position on the canvas.
                    canvas.drawBitmap(shadowBitmap, key.x - (padding * 0.5f), key.y - (padding * 0.5f), null);
                    // These bitmaps are created for each key on each frame and released right
                    // after they are drawn.
                    shadowBitmap.recycle();
                    blurBitmap.recycle();
                    colorBitmap.recycle();
                } else {
                    // The position and size are tracked separately because, in circle mode, the
                    // shadow shape is smaller than the key and must be shifted to match the face.
                    int shadowX = key.x;
                    int shadowY = key.y;
                    int shadowWidth = key.width;
                    int shadowHeight = key.height;
                    // Only the shape's coverage matters. extractAlpha copies just the alpha, and
                    // the later SRC_OUT pass keeps none of the destination colour, so black only
                    // has to be opaque.
                    int parseColor = Color.parseColor("#000000");
                    GradientDrawable shapeDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{parseColor, parseColor});
                    if (keyShape == PrefKeys.shapeCircle) {
                        if (key.codes[0] == 32) {
                            shapeDrawable.setShape(0);
                            shapeDrawable.setCornerRadius(35.0f);
                        } else {
                            shapeDrawable.setShape(1);
                            int width = key.width;
                            int height = key.height;
                            if (width < height) {
                                shapeDrawable.setSize(width, width);
                                // This uses the same centring as the face: a 100x150 key at y=0
                                // gives shadowY 25 and a shadow 100 px tall.
                                shadowY = key.y + ((key.height - key.width) / 2);
                                shadowHeight = key.width;
                            } else if (width > height) {
                                shapeDrawable.setSize(height, height);
                                // A 150x100 key at x=0 gives shadowX 25 and a shadow 100 px wide,
                                // matching the face bounds.
                                shadowX = key.x + ((key.width - key.height) / 2);
                                shadowWidth = key.height;
                            } else {
                                shapeDrawable.setSize(width, height);
                            }
                        }
                    } else {
                        shapeDrawable.setShape(0);
                        shapeDrawable.setCornerRadius(cornerRadius);
                    }
                    // The bitmap is 4 px larger than the shape, and the coloured copy is drawn at
                    // (2, 2), since 4 / half is 2, so the shifted copy stays inside the margin.
                    float half = 2;
                    Bitmap shadowBitmap = Bitmap.createBitmap(shadowWidth + 4, shadowHeight + 4, Bitmap.Config.ARGB_8888);
                    Canvas shadowCanvas = new Canvas(shadowBitmap);
                    shapeDrawable.setBounds(0, 0, shadowWidth, shadowHeight);
                    shapeDrawable.draw(shadowCanvas);
                    Bitmap offsetBitmap = Bitmap.createBitmap(shadowWidth + 4, shadowHeight + 4, Bitmap.Config.ARGB_8888);
                    Canvas offsetCanvas = new Canvas(offsetBitmap);
                    Bitmap alphaBitmap = shadowBitmap.extractAlpha();
                    Bitmap colorBitmap = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(colorBitmap).drawColor(shadowColor);
                    // The alpha-only copy of the shape is drawn shifted by 2 px right and down.
                    offsetCanvas.drawBitmap(alphaBitmap, 4 / half, 4 / half, null);
                    Paint shadowPaint = new Paint();
                    // SRC_IN recolours the shifted coverage with the shadow colour.
                    shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    offsetCanvas.drawBitmap(colorBitmap, 0.0f, 0.0f, shadowPaint);
                    // SRC_OUT with the shadow opacity replaces shadowBitmap with the part of the
                    // shifted copy not covered by the shape. For a 100x100 shape in a 104x104
                    // bitmap, only columns 100 to 101 and rows 100 to 101 of the shifted area
                    // remain.
                    shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    shadowPaint.setAlpha(shadowAlpha);
                    shadowCanvas.drawBitmap(offsetBitmap, 0.0f, 0.0f, shadowPaint);
                    // The bitmap is drawn at the shape's own origin, so the strip sits just beyond
                    // the face's lower-right edge.
                    canvas.drawBitmap(shadowBitmap, shadowX, shadowY, null);
                    shadowBitmap.recycle();
                    offsetBitmap.recycle();
                    colorBitmap.recycle();
                }
            }
            // The face is drawn after the shadow so that it covers the shadow's inner part.
            gradientDrawable.draw(canvas);
            CharSequence keyLabel = key.label;
            if (keyLabel != null) {
                String text = keyLabel.toString();
                // Text is centred horizontally by Align.CENTER, with its baseline 15 px below the
                // key's middle; a key at (0, 0) sized 100x150 gets (50, 90).
                canvas.drawText(text, key.x + (key.width / 2), key.y + (key.height / 2) + 15, paint);
            } else {
                // A key without a label uses its own icon, or else one chosen by its first code.
                // Any code not listed, including -3, falls to the default icon.
                Drawable drawable = key.icon;
                if (drawable == null) {
                    switch (key.codes[0]) {
                        case -101:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_globe);
                            break;
                        case -5:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_delete_icon);
                            break;
                        case -3:
                        default:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_translate_icon);
                            break;
                        case -2:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_smiley_emoji);
                            break;
                        case -1:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_shift_icon);
                            break;
                        case 10:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_enter_icon);
                            break;
                        case 32:
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_space_icon);
                            break;
                    }
                }
                DrawableCompat.setTint(drawable, contentColor);
                // Rendering into ALPHA_8 keeps only the icon's coverage. Drawing such a bitmap
                // with a Paint fills it with the paint's colour or shader, so icons follow the
                // label styling.
                Bitmap iconBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ALPHA_8);
                Canvas iconCanvas = new Canvas(iconBitmap);
                drawable.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
                drawable.draw(iconCanvas);
                if (key.codes[0] == -101) {
                    // small globe badge in the top right corner of the key
                    Drawable globeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_global);
                    DrawableCompat.setTint(globeDrawable, contentColor);
                    // The globe is rendered at its intrinsic size, copied through the label Paint,
                    // then scaled to a square badge.
                    Bitmap globeBitmap = Bitmap.createBitmap(globeDrawable.getIntrinsicWidth(), globeDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas globeCanvas = new Canvas(globeBitmap);
                    globeDrawable.setBounds(0, 0, globeBitmap.getWidth(), globeBitmap.getHeight());
                    globeDrawable.draw(globeCanvas);
                    Bitmap paintedGlobe = Bitmap.createBitmap(globeBitmap.getWidth(), globeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(paintedGlobe).drawBitmap(globeBitmap, 0.0f, 0.0f, paint);
                    // The badge side is a third of the key width, truncated; a 120 px key gives 39
                    // px.
                    int badgeSize = (int) (key.width * 0.33f);
                    Bitmap scaleBitmap = AppUtils.scaleBitmap(badgeSize, badgeSize, paintedGlobe);
                    // The badge sits 4 px inside the key's top-right corner; for a 120 px key at
                    // x=0 with a 39 px badge, its left edge is at 77.
                    canvas.drawBitmap(scaleBitmap, key.width - scaleBitmap.getWidth() + key.x - 4.0f, key.y + 4.0f, paint);
                    paintedGlobe.recycle();
                    scaleBitmap.recycle();
                    globeBitmap.recycle();
                }
                // The icon is centred on the key using integer halves; a 100x150 key at (0, 0)
                // with a 48x48 icon places it at (26, 51).
                canvas.drawBitmap(iconBitmap, key.x + (key.width / 2) - (iconBitmap.getWidth() / 2), key.y + (key.height / 2) - (iconBitmap.getHeight() / 2), paint);
            }
            if (key.pressed) {
                // the pressed key swaps its text and background colours
                if (textColorType == PrefKeys.textColorSolid) {
                    // The pressed face is filled with the normal-key text colour, with the same
                    // night-mode fallback when the stored value is 0.
                    contentColor = Integer.parseInt(textColor);
                    if (contentColor == 0) {
                        if (nightMode != 1) {
                            if (nightMode == 2) {
                                contentColor = ThemeColors.keyTextDark;
                            } else {
                                contentColor = ThemeColors.keyTextLight;
                            }
                        } else {
                            contentColor = ThemeColors.keyTextLight;
                        }
                    }
                    // Two equal stops give a flat fill, as for the unpressed face.
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{contentColor, contentColor});
                } else if (textColorType == PrefKeys.textColorGradient) {
                    // In gradient mode the pressed face gets the text gradient from top to bottom,
                    // and contentColor takes the second stop for icon tinting.
                    String[] textColors = textColor.split(",");
                    contentColor = Color.parseColor(textColors[1]);
                    int[] gradientColors = new int[2];
                    gradientColors[0] = Color.parseColor(textColors[0]);
                    gradientColors[1] = Color.parseColor(textColors[1]);
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                }
                // The label paint takes the background styling: either a vertical canvas-wide
                // gradient from the background colours, or the solid background colour with its
                // theme fallback.
                if (backgroundType != PrefKeys.backgroundSolid) {
                    String[] backgroundColors = backgroundColor.split(",");
                    paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, canvas.getWidth(), Color.parseColor(backgroundColors[0]), Color.parseColor(backgroundColors[1]), Shader.TileMode.CLAMP));
                } else {
                    int pressedTextColor = Integer.parseInt(backgroundColor);
                    if (pressedTextColor == 0) {
                        if (nightMode != 1) {
                            if (nightMode == 2) {
                                pressedTextColor = ThemeColors.keyBackgroundDark;
                            } else {
                                pressedTextColor = ThemeColors.keyBackgroundLight;
                            }
                        } else {
                            pressedTextColor = ThemeColors.keyBackgroundLight;
                        }
                    }
                    paint.setColor(pressedTextColor);
                    paint.setShader(null);
                }
                // labelled keys are drawn raised above the key while pressed
                int offset = key.label == null ? 0 : -100;
                // Shape setup repeats the unpressed rules so that the overlay matches the face's
                // outline.
                if (keyShape == PrefKeys.shapeRoundedRect) {
                    gradientDrawable.setShape(0);
                    gradientDrawable.setCornerRadius(cornerRadius);
                } else if (keyShape == PrefKeys.shapeCircle) {
                    gradientDrawable.setShape(1);
                } else {
                    gradientDrawable.setAlpha(0);
                }
                // Bounds match the face, shifted by offset; with offset -100, a key at y=300 gets
                // its overlay starting at y=200.
                if (keyShape == PrefKeys.shapeCircle) {
                    if (key.codes[0] == 32) {
                        gradientDrawable.setShape(0);
                        gradientDrawable.setCornerRadius(35.0f);
                        int left = key.x;
                        int top = key.y;
                        gradientDrawable.setBounds(left, top + offset, left + key.width, top + key.height + offset);
                    } else {
                        gradientDrawable.setShape(1);
                        int width = key.width;
                        int height = key.height;
                        if (width < height) {
                            gradientDrawable.setSize(width, width);
                            int left = key.x;
                            int top = key.y;
                            int centerY = top + (key.height / 2);
                            int keyWidth = key.width;
                            int radius = keyWidth / 2;
                            gradientDrawable.setBounds(left, (centerY - radius) + offset, keyWidth + left, centerY + radius + offset);
                        } else {
                            gradientDrawable.setSize(height, height);
                            int left = key.x;
                            int centerX = left + (key.width / 2);
                            int keyHeight = key.height;
                            int radius = keyHeight / 2;
                            int top = key.y;
                            gradientDrawable.setBounds(centerX - radius, top + offset, centerX + radius, top + keyHeight + offset);
                        }
                    }
                } else {
                    int left = key.x;
                    int top = key.y + offset;
                    gradientDrawable.setBounds(left, top, key.width + left, key.height + top);
                }
                // The overlay is drawn over the key already painted in this pass.
                gradientDrawable.draw(canvas);
                CharSequence pressedLabel = key.label;
                if (pressedLabel != null) {
                    String text = pressedLabel.toString();
                    // Same centring as the unpressed label, moved up by offset.
                    canvas.drawText(text, key.x + (key.width / 2), key.y + (key.height / 2) + 15 + offset, paint);
                } else {
                    // Icon keys have offset 0, so their overlay and icon stay in place; the
                    // fallback icon choice matches the unpressed switch.
                    Drawable pressedIcon = key.icon;
                    if (pressedIcon == null) {
                        switch (key.codes[0]) {
                            case -101:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_globe);
                                break;
                            case 32:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_space_icon);
                                break;
                            case -5:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_delete_icon);
                                break;
                            case -3:
                            default:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_translate_icon);
                                break;
                            case -2:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_smiley_emoji);
                                break;
                            case -1:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_shift_icon);
                                break;
                            case 10:
                                pressedIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_enter_icon);
                                break;
                        }
                    }
                    DrawableCompat.setTint(pressedIcon, contentColor);
                    Bitmap iconBitmap = Bitmap.createBitmap(pressedIcon.getIntrinsicWidth(), pressedIcon.getIntrinsicHeight(), Bitmap.Config.ALPHA_8);
                    Canvas iconCanvas = new Canvas(iconBitmap);
                    pressedIcon.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
                    pressedIcon.draw(iconCanvas);
                    if (key.codes[0] == -101) {
                        // For the pressed -101 key, the badge is composed in a key-sized bitmap 4
                        // px from its top-right corner. That bitmap is then drawn at the key's
                        // origin, which gives the same position as the unpressed badge.
                        Bitmap keyBitmap = Bitmap.createBitmap(key.width, key.height, Bitmap.Config.ARGB_8888);
                        Canvas keyCanvas = new Canvas(keyBitmap);
                        Drawable globeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_global);
                        DrawableCompat.setTint(globeDrawable, contentColor);
                        // The globe goes into ALPHA_8 here, so copying it into paintedGlobe with
                        // the label Paint fills it with the pressed label colour or gradient.
                        Bitmap globeBitmap = Bitmap.createBitmap(globeDrawable.getIntrinsicWidth(), globeDrawable.getIntrinsicHeight(), Bitmap.Config.ALPHA_8);
                        Canvas globeCanvas = new Canvas(globeBitmap);
                        globeDrawable.setBounds(0, 0, globeBitmap.getWidth(), globeBitmap.getHeight());
                        globeDrawable.draw(globeCanvas);
                        Bitmap paintedGlobe = Bitmap.createBitmap(globeBitmap.getWidth(), globeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        new Canvas(paintedGlobe).drawBitmap(globeBitmap, 0.0f, 0.0f, paint);
                        int badgeSize = (int) (key.width * 0.33f);
                        Bitmap scaleBitmap2 = AppUtils.scaleBitmap(badgeSize, badgeSize, paintedGlobe);
                        keyCanvas.drawBitmap(scaleBitmap2, keyBitmap.getWidth() - scaleBitmap2.getWidth() - 4.0f, 4.0f, paint);
                        canvas.drawBitmap(keyBitmap, (float) key.x, (float) key.y, paint);
                        keyBitmap.recycle();
                        scaleBitmap2.recycle();
                        paintedGlobe.recycle();
                        globeBitmap.recycle();
                    }
                    // The icon is centred the same way as in the unpressed case and is drawn after
                    // the badge.
                    canvas.drawBitmap(iconBitmap, key.x + (key.width / 2) - (iconBitmap.getWidth() / 2), key.y + (key.height / 2) - (iconBitmap.getHeight() / 2), paint);
                }
            }
        }
    }
}
