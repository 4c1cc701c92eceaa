/*
 * Draws a themed preview keyboard over the parent KeyboardView's own rendering. Each onDraw reads
 * the key style from preferences whose keys end in "_1": shape, corner radius, alpha, fill type
 * and colors, text type and colors, and shadow settings. For every key it builds a
 * GradientDrawable background, may paint a shadow bitmap beneath it, draws the drawable, and then
 * draws either the label or an icon. A color stored as "0" falls back to ThemeColors entries
 * chosen by the night mode. The context and the label text size are the only state kept between
 * draws, and a long press on one key code is sent to the action listener under another code.
 */
package com.pelrebex.stylishtext.keyboard;

import androidx.core.content.ContextCompat;

import kotlin.collections.EmptyList;

import androidx.core.graphics.drawable.DrawableCompat;

import app.events.PrefKeys;

import kotlin.jvm.internal.Intrinsics;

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
import android.util.AttributeSet;

import kotlin.text.StringsKt;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import app.keyboard.events.AppUtils;
import app.keyboard.events.CommonUtils;
import app.keyboard.events.ThemeColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StylishLatinKeyboardViewPreview extends KeyboardView {
    /**
     * Context used for every preference read and drawable lookup in onDraw, so replacing it
     * through setMContext changes what the next draw reads.
     */
    public Context mContext;
    /**
     * Label text size in pixels, given to the Paint at the start of each onDraw.
     */
    public float keyTextSize = 58f;

    public StylishLatinKeyboardViewPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    public final float getKeyTextSize() {
        return this.keyTextSize;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int textColor;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The parent draws first, so everything below is painted over its output.
        super.onDraw(canvas);
        // Every style preference is read with the "_1" suffix. Numeric strings are parsed
        // directly, so a stored value that isn't a number makes parseFloat or parseInt throw
        // during drawing.
        int keyShape = PreferenceUtils.getPreferenceInt(this.mContext, 1, PrefKeys.keyShape + "_1");
        String cornerRadiusValue = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keyCornerRadius + "_1", "15");
        Intrinsics.checkNotNull(cornerRadiusValue);
        float cornerRadius = Float.parseFloat(cornerRadiusValue);
        String alphaValue = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keyAlpha + "_1", "255");
        Intrinsics.checkNotNull(alphaValue);
        // Kept as a float but cast to int for setAlpha, so "255" gives an opaque key background
        // and "0" an invisible one.
        float keyAlpha = Float.parseFloat(alphaValue);
        int fillType = PreferenceUtils.getPreferenceInt(this.mContext, 1, PrefKeys.keyFillType + "_1");
        // Holds either one integer color for a solid fill or a comma separated list of color
        // strings for a gradient fill, so its format has to match fillType.
        String keyColors = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keyGradientColors + "_1", "0");
        Intrinsics.checkNotNull(keyColors);
        String specialKeyColor = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keySolidColor + "_1", "0");
        Intrinsics.checkNotNull(specialKeyColor);
        int textType = PreferenceUtils.getPreferenceInt(this.mContext, 1, PrefKeys.keyTextType + "_1");
        // Like keyColors, this is an integer color when textType is solid and a comma separated
        // color list when it is a gradient.
        String textColors = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keyTextColors + "_1", "0");
        Intrinsics.checkNotNull(textColors);
        String specialTextColor = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keySpecialTextColor + "_1", "0");
        Intrinsics.checkNotNull(specialTextColor);
        // One Paint serves every label and every icon mask in this draw; the text-type branch sets
        // its color or shader again for each key.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.keyTextSize);
        paint.setAntiAlias(true);
        boolean isFirstEvent = AppUtils.isFirstEvent;
        // Night mode 2 picks the dark* ThemeColors entries below; any other value picks the light*
        // ones.
        int nightMode = AppUtils.getNightMode(mContext);

        for (Keyboard.Key key : this.getKeyboard().getKeys()) {
            // textColor is also the tint later given to icons, so each branch assigns it.
            if (textType == PrefKeys.textTypeSolid) {
                // Keys with code -11111 use the special color
                if (key.codes[0] == -11111) {
                    // A stored "0" means no custom color: for example "0" with night mode 2 gives
                    // darkBackgroundBright for these keys, while "0" with mode 1 gives
                    // lightTextAlt.
                    if (Integer.parseInt(specialTextColor) == 0) {
                        switch (nightMode) {
                            case 2:
                                textColor = ThemeColors.darkBackgroundBright;
                                break;
                            case 1:
                            default:
                                textColor = ThemeColors.lightTextAlt;
                                break;

                        }
                    } else {
                        // A non-zero value is used as an ARGB int as it stands, for example a
                        // negative int for an opaque color.
                        textColor = Integer.parseInt(specialTextColor);
                    }
                } else {
                    if (Integer.parseInt(textColors) == 0) {
                        switch (nightMode) {
                            case 2:
                                textColor = ThemeColors.lightText;
                                break;
                            case 1:
                            default:
                                textColor = ThemeColors.darkBackgroundAlt;
                                break;

                        }
                    } else {
                        textColor = Integer.parseInt(textColors);
                    }
                }
                paint.setColor(textColor);
                // With the shader set to null, the plain color set just above is what the text and
                // icon masks use.
                paint.setShader(null);
            } else if (textType == PrefKeys.textTypeGradient) {
                // Split the comma separated colors, dropping trailing empty parts
                Pattern pattern = Pattern.compile(",");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Matcher matcher = pattern.matcher(textColors);
                List<String> listSplit;
                // With no comma at all, the whole string becomes the only entry.
                if (!matcher.find()) {
                    listSplit = java.util.Collections.singletonList(textColors.toString());
                } else {
                    ArrayList list = new ArrayList(10);
                    int index = 0;
                    do {
                        index = CommonUtils.appendMatchSegment(matcher, textColors, index, list);
                    } while (matcher.find());
                    CommonUtils.addSubstring(index, textColors, list);
                    listSplit = list;
                }
                Collection collection;
                // Walks backward from the end to the last non-empty part; a string made only of
                // empty parts yields an empty list.
                if (!listSplit.isEmpty()) {
                    ListIterator<String> listIterator = listSplit.listIterator(listSplit.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            collection = EmptyList.INSTANCE;
                            break;
                        }
                        if (listIterator.previous().length() != 0) {
                            collection = CommonUtils.subListFromIndex(listIterator, 1, listSplit);
                            break;
                        }
                    }
                } else {
                    collection = EmptyList.INSTANCE;
                }
                // Needs at least two parts: "#FF0000,#0000FF" gives colorParts[0] "#FF0000" and
                // colorParts[1] "#0000FF". Fewer parts throw ArrayIndexOutOfBoundsException, and
                // each part must be a format Color.parseColor accepts.
                String[] colorParts = (String[]) collection.toArray(new String[0]);
                // The second gradient color becomes the icon tint.
                textColor = Color.parseColor(colorParts[1]);
                float height = canvas.getWidth();
                int color1 = Color.parseColor(colorParts[0]);
                int color2 = Color.parseColor(colorParts[1]);
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                Shader shader = new LinearGradient(0.0f, 0.0f, 0.0f, height, color1, color2, tileMode);
                // The shader replaces the paint color for labels and for the alpha-mask icons
                // drawn with this paint.
                paint.setShader(shader);
            } else {
                // Any other text type leaves the paint as it is and gives icons a tint of 0.
                textColor = 0;
            }

            GradientDrawable gradientDrawable;
            // A solid fill still uses a GradientDrawable, with both stops set to the same color.
            if (fillType == PrefKeys.fillTypeSolid) {
                int keyColor;
                // Same split into special and default colors as the text color, but using the
                // surface and background theme colors.
                if (key.codes[0] == -11111) {
                    if (Integer.parseInt(specialKeyColor) == 0) {
                        if (nightMode == 2) {
                            keyColor = ThemeColors.darkSurfaceAlt;
                        } else {
                            keyColor = ThemeColors.lightSurface;
                        }
                    } else {
                        keyColor = Integer.parseInt(specialKeyColor);
                    }
                } else {
                    if (Integer.parseInt(keyColors) == 0) {
                        if (nightMode == 2) {
                            keyColor = ThemeColors.darkSurface;
                        } else {
                            keyColor = ThemeColors.lightBackground;
                        }
                    } else {
                        keyColor = Integer.parseInt(keyColors);
                    }
                }

                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                // Two equal stops make the gradient a flat color.
                int[] colors = new int[]{keyColor, keyColor};
                gradientDrawable = new GradientDrawable(orientation, colors);
            } else {
                // A gradient fill parses keyColors the same way as the text gradient; the first
                // two parts become the top and bottom colors, so fewer than two parts throw.
                Pattern pattern = Pattern.compile(",");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Matcher matcher = pattern.matcher(keyColors);
                List<String> listSplit;
                if (!matcher.find()) {
                    listSplit = java.util.Collections.singletonList(keyColors.toString());
                } else {
                    ArrayList list = new ArrayList(10);
                    int index = 0;
                    do {
                        index = CommonUtils.appendMatchSegment(matcher, keyColors, index, list);
                    } while (matcher.find());
                    CommonUtils.addSubstring(index, keyColors, list);
                    listSplit = list;
                }
                String[] colorParts;
                if (!listSplit.isEmpty()) {
                    ListIterator<String> listIterator = listSplit.listIterator(listSplit.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            colorParts = (String[]) (EmptyList.INSTANCE.toArray(new String[0]));
                            break;
                        }
                        if (listIterator.previous().length() != 0) {
                            colorParts = (String[]) (CommonUtils.subListFromIndex(listIterator, 1, listSplit).toArray(new String[0]));
                            break;
                        }
                    }
                } else {
                    colorParts = (String[]) (EmptyList.INSTANCE.toArray(new String[0]));
                }
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                int[] gradientColors = new int[2];
                gradientColors[0] = Color.parseColor(colorParts[0]);
                gradientColors[1] = Color.parseColor(colorParts[1]);
                gradientDrawable = new GradientDrawable(orientation, gradientColors);
            }
            GradientDrawable keyDrawable = gradientDrawable;
            CharSequence keyLabel = key.label;
            // The shape decides visibility: rounded and circle keep the user alpha, and any other
            // shape sets alpha to 0, which also skips the shadow below.
            keyDrawable.setAlpha((int) keyAlpha);
            if (keyShape == PrefKeys.shapeRounded) {
                keyDrawable.setShape(GradientDrawable.RECTANGLE);
                keyDrawable.setCornerRadius(cornerRadius);
            } else if (keyShape == PrefKeys.shapeCircle) {
                keyDrawable.setShape(GradientDrawable.OVAL);
            } else {
                keyDrawable.setAlpha(0);
            }

            if (keyShape == PrefKeys.shapeCircle) {
                // The space key stays a rounded rectangle, other keys become centered circles
                if (key.codes[0] == 32) {
                    keyDrawable.setShape(GradientDrawable.RECTANGLE);
                    keyDrawable.setCornerRadius(35.0f);
                    int left = key.x;
                    int top = key.y;
                    int right = left + key.width;
                    int bottom = top + key.height;
                    keyDrawable.setBounds(left, top, right, bottom);
                } else {
                    keyDrawable.setShape(GradientDrawable.OVAL);
                    // A key narrower than it is tall gets a width-sized circle centered
                    // vertically. For a key at y=0 that is 100 wide and 150 tall: top = 75, bottom
                    // = 125, then top = 25, giving bounds 25..125, a 100x100 circle.
                    if (key.width < key.height) {
                        keyDrawable.setSize(key.width, key.width);
                        int left = key.x;
                        int top = key.y + (key.height / 2);
                        int right = left + key.width;
                        int bottom = top + (key.width / 2);
                        top -= (key.width / 2);
                        keyDrawable.setBounds(left, top, right, bottom);
                    } else {
                        keyDrawable.setSize(key.height, key.height);
                        int left = key.x + (key.width / 2) - (key.height / 2);
                        int top = key.y;
                        int right = key.x + (key.width / 2) + (key.height / 2);
                        int bottom = top + key.height;
                        keyDrawable.setBounds(left, top, right, bottom);
                    }
                }
            } else {
                // Rounded and hidden shapes both cover the whole key rectangle.
                int left = key.x;
                int top = key.y;
                int right = left + key.width;
                int bottom = top + key.height;
                keyDrawable.setBounds(left, top, right, bottom);
            }

            // Shadow settings are read again for each key; a stored shadow color of "0" turns
            // shadows off.
            String shadowColorValue = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keyShadowColor + "_1", "0");
            Intrinsics.checkNotNull(shadowColorValue);
            int shadowColor = Integer.parseInt(shadowColorValue);

            // Keys whose drawable alpha is 0 get no shadow, so keys of a hidden shape never show
            // one.
            if (shadowColor != 0 && keyDrawable.getAlpha() > 0) {
                String shadowAlphaValue = PreferenceUtils.getPreferenceString(this.mContext, PrefKeys.keyShadowAlpha + "_1", "255");
                Intrinsics.checkNotNull(shadowAlphaValue);
                int shadowAlpha = Integer.parseInt(shadowAlphaValue);
                boolean useBlurShadow = PreferenceUtils.getPreferenceBoolean(this.mContext, PrefKeys.keyUseBlurShadow + "_1", false);
                if (useBlurShadow) {
                    // The blur path pads the key by 3 px on each side so the blur can spread past
                    // its edges. It always uses a rounded rectangle with the user corner radius,
                    // whatever keyShape is.
                    int shadowWidth = key.width + 6;
                    int shadowHeight = key.height + 6;
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    Bitmap shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, config);
                    Intrinsics.checkNotNullExpressionValue(shadowBitmap, "createBitmap(...)");
                    Canvas shadowCanvas = new Canvas(shadowBitmap);

                    GradientDrawable.Orientation shadowOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    int[] shadowColors = {-1, -1};
                    GradientDrawable shadowDrawable = new GradientDrawable(shadowOrientation, shadowColors);
                    shadowDrawable.setShape(GradientDrawable.RECTANGLE);
                    shadowDrawable.setCornerRadius(cornerRadius);
                    shadowDrawable.setBounds(3, 3, key.width + 3, key.height + 3);
                    shadowDrawable.draw(shadowCanvas);

                    Bitmap blurredBitmap = Bitmap.createBitmap(key.width + 6, key.height + 6, config);
                    Intrinsics.checkNotNullExpressionValue(blurredBitmap, "createBitmap(...)");
                    Canvas blurredCanvas = new Canvas(blurredBitmap);
                    Paint blurPaint = new Paint();
                    blurPaint.setAntiAlias(true);
                    // extractAlpha gives a coverage mask. The BlurMaskFilter, with radius 1.8,
                    // softens it, and it is drawn 0.8 px right and down.
                    Bitmap alphaShadow = shadowBitmap.extractAlpha();
                    Intrinsics.checkNotNullExpressionValue(alphaShadow, "extractAlpha(...)");
                    BlurMaskFilter blurMaskFilter = new BlurMaskFilter(6 * 0.3f, BlurMaskFilter.Blur.NORMAL);
                    blurPaint.setMaskFilter(blurMaskFilter);
                    blurredCanvas.drawBitmap(alphaShadow, 4 * 0.2f, 4 * 0.2f, blurPaint);

                    Paint erasePaint = new Paint();
                    erasePaint.setAntiAlias(true);
                    // SRC_OUT keeps the blurred mask only where the white key shape is absent,
                    // leaving a soft rim around the outline.
                    PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
                    erasePaint.setXfermode(porterDuffXfermode);
                    shadowCanvas.drawBitmap(blurredBitmap, 0f, 0f, erasePaint);

                    Bitmap coloredShadowBitmap = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), config);
                    Intrinsics.checkNotNullExpressionValue(coloredShadowBitmap, "createBitmap(...)");
                    Canvas coloredCanvas = new Canvas(coloredShadowBitmap);
                    coloredCanvas.drawColor(shadowColor);

                    erasePaint.setAlpha(shadowAlpha);
                    // SRC_IN then recolors that rim with shadowColor at shadowAlpha and keeps its
                    // shape.
                    PorterDuffXfermode porterDuffXfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                    erasePaint.setXfermode(porterDuffXfermode1);
                    shadowCanvas.drawBitmap(coloredShadowBitmap, 0f, 0f, erasePaint);

                    // Shifting back by the 3 px padding lines the rim up around the key.
                    canvas.drawBitmap(shadowBitmap, key.x - 3f, key.y - 3f, null);

                    // These bitmaps are created for each key on every draw, so they are recycled
                    // right after use.
                    shadowBitmap.recycle();
                    blurredBitmap.recycle();
                    coloredShadowBitmap.recycle();
                } else {
                    // The hard-shadow path starts from the full key rectangle; for circle keys,
                    // other than the space key, it shrinks that to the circle's square.
                    int left = key.x;
                    int top = key.y;
                    int width = key.width;
                    int height = key.height;

                    // Black only supplies an opaque mask here; the visible color comes from
                    // shadowColor.
                    String blackHex = "#000000";
                    int blackColor = Color.parseColor(blackHex);
                    int[] colors = {blackColor, blackColor};
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    GradientDrawable shadowDrawable = new GradientDrawable(orientation, colors);

                    if (keyShape == PrefKeys.shapeCircle) {
                        if (key.codes[0] == 32) {
                            shadowDrawable.setShape(GradientDrawable.RECTANGLE);
                            shadowDrawable.setCornerRadius(35.0f);
                        } else {
                            shadowDrawable.setShape(GradientDrawable.OVAL);
                            if (key.width < key.height) {
                                shadowDrawable.setSize(key.width, key.width);
                                left = key.x;
                                // Same centering as the key drawable: a 100x150 key gets top = y +
                                // 25 and a 100x100 square.
                                top = key.y + (key.height - key.width) / 2;
                                width = key.width;
                                height = key.width;
                            } else if (key.width > key.height) {
                                shadowDrawable.setSize(key.height, key.height);
                                left = key.x + (key.width - key.height) / 2;
                                top = key.y;
                                width = key.height;
                                height = key.height;
                            } else {
                                // A square key keeps its full rectangle as the circle's bounds.
                                shadowDrawable.setSize(key.width, key.height);
                            }
                        }
                    } else {
                        shadowDrawable.setShape(GradientDrawable.RECTANGLE);
                        shadowDrawable.setCornerRadius(cornerRadius);
                    }

                    // The extra 4 px leaves room for the copy shifted by 2 px to fit inside the
                    // bitmap.
                    int shadowWidth = width + 4;
                    int shadowHeight = height + 4;
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    Bitmap shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, config);
                    Intrinsics.checkNotNullExpressionValue(shadowBitmap, "createBitmap(...)");
                    Canvas shadowCanvas = new Canvas(shadowBitmap);
                    shadowDrawable.setBounds(0, 0, width, height);
                    shadowDrawable.draw(shadowCanvas);

                    Bitmap blurredBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, config);
                    Intrinsics.checkNotNullExpressionValue(blurredBitmap, "createBitmap(...)");
                    Canvas blurredCanvas = new Canvas(blurredBitmap);
                    Bitmap alphaShadow = shadowBitmap.extractAlpha();
                    Intrinsics.checkNotNullExpressionValue(alphaShadow, "extractAlpha(...)");

                    Bitmap coloredShadowBitmap = Bitmap.createBitmap(shadowBitmap.getWidth(), shadowBitmap.getHeight(), config);
                    Intrinsics.checkNotNullExpressionValue(coloredShadowBitmap, "createBitmap(...)");
                    Canvas coloredCanvas = new Canvas(coloredShadowBitmap);
                    coloredCanvas.drawColor(shadowColor);

                    float offset = 2.0f;
                    // The mask is shifted 2 px right and down, and SRC_IN then fills it with
                    // shadowColor.
                    blurredCanvas.drawBitmap(alphaShadow, offset, offset, null);

                    Paint erasePaint = new Paint();
                    PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                    erasePaint.setXfermode(porterDuffXfermode);
                    blurredCanvas.drawBitmap(coloredShadowBitmap, 0f, 0f, erasePaint);

                    // SRC_OUT against the unshifted shape keeps only the part of the shifted copy
                    // that sticks out, a thin crescent along the bottom and right edges, at
                    // shadowAlpha.
                    PorterDuffXfermode porterDuffXfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
                    erasePaint.setXfermode(porterDuffXfermode1);
                    erasePaint.setAlpha(shadowAlpha);
                    shadowCanvas.drawBitmap(blurredBitmap, 0f, 0f, erasePaint);

                    // Drawn at the shape's origin, which is centered for circles, and before the
                    // key drawable, which covers the inner part.
                    canvas.drawBitmap(shadowBitmap, left, top, null);

                    shadowBitmap.recycle();
                    blurredBitmap.recycle();
                    coloredShadowBitmap.recycle();
                }
            }

            // The key drawable comes after any shadow so it covers the shadow's overlap with the
            // key.
            keyDrawable.draw(canvas);
            CharSequence label = key.label;

            if (label != null) {
                String text = label.toString();
                // The paint centers text, so x is the middle of the key; the +15 moves the
                // baseline below the vertical center.
                canvas.drawText(text, key.x + (key.width / 2), key.y + (key.height / 2) + 15, paint);
            } else {
                int drawableId;
                Drawable iconDrawable;
                Drawable keyIcon = key.icon;

                // A key with no label and no icon gets a fallback drawable picked by its code;
                // unknown codes get ic_key_bg.
                if (keyIcon == null) {
                    switch (key.codes[0]) {
                        case Keyboard.KEYCODE_SHIFT:
                            drawableId = R.drawable.ic_shift_2;
                            break;
                        case Keyboard.KEYCODE_DELETE:
                            drawableId = R.drawable.ic_delete;
                            break;
                        case 10:
                            drawableId = R.drawable.ic_enter;
                            break;
                        case Keyboard.KEYCODE_MODE_CHANGE:
                            drawableId = R.drawable.ic_switch;
                            break;
                        case 32:
                            drawableId = R.drawable.ic_space;
                            break;
                        case -101:
                            drawableId = R.drawable.ic_cut_24;
                            break;
                        default:
                            drawableId = R.drawable.ic_key_bg;
                            break;
                    }
                    // Intrinsics.checkNotNull throws a NullPointerException if the resource lookup
                    // returns null.
                    iconDrawable = ContextCompat.getDrawable(mContext, drawableId);
                    Intrinsics.checkNotNull(iconDrawable);
                } else {
                    iconDrawable = keyIcon;
                }

                DrawableCompat.setTint(iconDrawable, textColor);
                // The icon goes into an ALPHA_8 bitmap, which keeps only coverage. Drawing that
                // mask with paint colors it with the paint's current color or gradient shader, so
                // icons match the labels. Both intrinsic sizes must be positive, or createBitmap
                // throws.
                Bitmap iconBitmap = Bitmap.createBitmap(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), Bitmap.Config.ALPHA_8);
                Intrinsics.checkNotNullExpressionValue(iconBitmap, "createBitmap(...)");
                Canvas iconCanvas = new Canvas(iconBitmap);
                Drawable keyIconDrawable1 = iconDrawable;
                keyIconDrawable1.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
                keyIconDrawable1.draw(iconCanvas);
                // Centers the mask on the key: a 48x48 icon on a key at x=0 that is 120 wide gets
                // left 60 - 24 = 36.
                canvas.drawBitmap(iconBitmap, key.x + (key.width / 2) - (iconBitmap.getWidth() / 2), key.y + (key.height / 2) - (iconBitmap.getHeight() / 2), paint);

                // Key -101 also gets a small icon in its top right corner
                if (key.codes[0] == -101) {
                    Drawable keyIconDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_cut_24);
                    Intrinsics.checkNotNull(keyIconDrawable);
                    Drawable cutIcon = keyIconDrawable;
                    DrawableCompat.setTint(cutIcon, textColor);

                    // The corner icon's intrinsic size sets the bitmap size. It is drawn, then
                    // copied with the label paint into a second ARGB bitmap before scaling.
                    int iconWidth = cutIcon.getIntrinsicWidth();
                    int iconHeight = cutIcon.getIntrinsicHeight();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    Bitmap cutBitmap = Bitmap.createBitmap(iconWidth, iconHeight, config);
                    Intrinsics.checkNotNullExpressionValue(cutBitmap, "createBitmap(...)");
                    Canvas keyIconDrawable2 = new Canvas(cutBitmap);
                    Drawable tintedDrawable = ((Drawable) cutIcon);
                    tintedDrawable.setBounds(0, 0, cutBitmap.getWidth(), cutBitmap.getHeight());
                    tintedDrawable.draw(keyIconDrawable2);
                    Bitmap coloredBitmap = Bitmap.createBitmap(cutBitmap.getWidth(), cutBitmap.getHeight(), config);
                    Intrinsics.checkNotNullExpressionValue(coloredBitmap, "createBitmap(...)");
                    Canvas coloredCanvas = new Canvas(coloredBitmap);
                    coloredCanvas.drawBitmap(cutBitmap, 0f, 0f, paint);
                    // Both sides come from the key width, giving a square about a third of that
                    // width: a 120-wide key gives (int) 39.6 = 39 px.
                    int desiredWidth = (int) (key.width * 0.33f);
                    int desiredHeight = (int) (key.width * 0.33f);
                    boolean isFirstEvent1 = AppUtils.isFirstEvent;
                    Bitmap scaledBitmap = AppUtils.scaleBitmap(desiredWidth, desiredHeight, coloredBitmap);
                    // Placed 4 px in from the top right corner: a key at x=0 that is 120 wide with
                    // a 39 px icon gives drawX = 120 - 39 - 4 = 77.
                    float drawX = (float) key.x + key.width - scaledBitmap.getWidth() - 4f;
                    float drawY = (float) key.y + 4f;
                    canvas.drawBitmap(scaledBitmap, drawX, drawY, paint);
                    // Each of these bitmaps exists only for this key and this draw.
                    coloredBitmap.recycle();
                    scaledBitmap.recycle();
                    cutBitmap.recycle();
                }
            }
        }
    }

    /**
     * Returning true marks the long press as handled, so the parent's default long-press handling
     * does not run for that key; every other key keeps the parent's behavior.
     */
    @Override
    public final boolean onLongPress(Keyboard.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        boolean handled;
        // A long press on key -3 is reported to the listener as code -100
        if (key.codes[0] == -3) {
            getOnKeyboardActionListener().onKey(-100, null);
            handled = true;
        } else {
            handled = super.onLongPress(key);
        }
        return handled;
    }

    /**
     * Takes effect at the next onDraw, when the value is given to the label paint; this setter
     * asks for no redraw.
     */
    public final void setKeyTextSize(float keyTextSize) {
        this.keyTextSize = keyTextSize;
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }
}
