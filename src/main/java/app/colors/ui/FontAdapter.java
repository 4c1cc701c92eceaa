/*
 * Drives a RecyclerView in one of two fixed modes, chosen by which constructor runs, and every
 * adapter callback branches on that mode. In color mode, each item string is split on commas into
 * one or two colors and drawn as an oval swatch. The row matching the color saved in preferences
 * for the current type gets a mark, and ApplyFontClickListener updates that saved color when a
 * custom pick is confirmed. In font mode, each FontsData row renders a short sample through that
 * font's character rules. Every bind installs a fresh click listener that captures the bound
 * position or the parsed colors.
 */
package app.colors.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.events.PrefKeys;

import app.keyboard.events.AppUtils;
import app.keyboard.events.CommonUtils;
import app.keyboard.events.IndexCallback;
import app.fonts.FontsData;

import app.menu.CardClickListener;
import app.menu.CardViewHolder;

import app.ui.binding.CardTitleBinding;
import app.ui.binding.RowSelectColorListBinding;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.PreferenceUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

/**
 * Serves two lists, chosen by mode: 0 shows color swatches built from comma-separated color
 * strings, and 1 shows font preview cards from FontsData. Fields change meaning with mode. In mode
 * 1, settings holds Resources and transparentLabel holds the Context.
 */
public final class FontAdapter extends RecyclerView.Adapter
{
   /**
    * Fixed by the constructor: 0 for color swatches, 1 for font cards. getItemCount,
    * onCreateViewHolder and onBindViewHolder all branch on it.
    */
   public final int mode;
   
   /**
    * In color mode these are label strings and comma-separated color strings. In font mode this is
    * the caller's own list, not a copy.
    */
   public final ArrayList items;
   /**
    * Picks the preference key read when binding: 1 secondary, 2 tertiary, 3 background, anything
    * else font color. Type 3 also adds the Transparent and Custom rows and leaves out the
    * gradients.
    */
   public int type;
   /**
    * A value of 0 means no color is loaded yet. The first bind of the Custom row fills it from
    * preferences, and ApplyFontClickListener overwrites it with a confirmed pick.
    */
   public int selectedColor;
   /**
    * Left null by the color-mode constructor. ApplyFontClickListener casts it to IndexCallback, so
    * anything assigned to it in that mode must be one.
    */
   public Object settings;
   /**
    * In color mode this is the "Transparent" string. Rows are matched against it with equals, so
    * an item string with the same text is treated as the transparent row.
    */
   public final Object transparentLabel;
   public Object customLabel;
   /** Font cards (mode 1): their text colour, the faded one, and who is told of a tapped card. */
   public int textColor;
   public int fadedTextColor;
   public IndexCallback listener;
   
   /**
    * For type 3 the list is Transparent, Custom, then the solid colors, so N solids give N+2 rows.
    * Every other type lists the solids followed by the gradients.
    */
   public FontAdapter(int type)
   {
      super();
      this.mode = 0;
      this.type = type;
      this.items = new ArrayList();
      this.transparentLabel = "Transparent";
      this.customLabel = "Custom";
      
         this.items.clear();
         if (type == 3)
         {
            this.items.add(this.transparentLabel);
            this.items.add(this.customLabel);
         }
         
         this.items.addAll(PrefKeys.solidColors);
         if (type != 3) {
            this.items.addAll(PrefKeys.gradientColors);
         }
   }
   
   /**
    * Font list for mode 1. textColor becomes Color.parseColor of #FFFFFF, which is -1, and
    * fadedTextColor is that white passed through AppUtils.withAlpha with 150.
    */
   public FontAdapter(Context context, ArrayList fontsData) {
      super();
      this.mode = 1;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(fontsData, "fontsData");
      this.transparentLabel = context;
      this.items = fontsData;
      this.fadedTextColor = AppUtils.withAlpha(this.textColor = Color.parseColor("#FFFFFF"), 150);
      boolean firstEvent = AppUtils.isFirstEvent;
      this.settings = AppUtils.getLocalizedResources(context, false);
   }
   
   /** The keyboard reads the faded text colour as subTextColor. */
   public int getSubTextColor() {
      return fadedTextColor;
   }

   /**
    * Only cards bound after this call pick up the new color; rows already on screen keep the old
    * one.
    */
   public void setSubTextColor(int color) {
      fadedTextColor = color;
   }

   @Override
   public int getItemCount()
   {
      switch (this.mode) {
         case 0: {
            return items.size();
         }
         default: {
            return items.size();
         }
      }
   }
   
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
   {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(holder, "viewHolder");
            if (holder instanceof FontItemViewHolder)
            {
               String colorKey;
               switch (this.type) {
                  case 1:
                     colorKey = PrefKeys.secondaryColorKey;
                     break;
                  case 2:
                     colorKey = PrefKeys.tertiaryColorKey;
                     break;
                  case 3:
                     colorKey = PrefKeys.backgroundColorKey;
                     break;
                  default:
                     colorKey = PrefKeys.fontColorKey;
               }
               
               // "0" is the fallback when nothing is stored. Solid colors are stored as decimal
               // ints. A gradient selection is compared as the raw item string, as on the line
               // checking isGradient below.
               String colorString = PreferenceUtils.getString(((FontItemViewHolder)holder).context, CommonUtils.concatStrings(colorKey, "_1"), "0");
               Object item = items.get(position);
               Intrinsics.checkNotNullExpressionValue(item, "get(...)");
               CharSequence sequence = (CharSequence)item;
               // Splits the item string on every comma. "#FF0000,#0000FF" gives two parts, a
               // string with no comma gives one part, and "#FF0000," gives "#FF0000" plus an empty
               // part.
               Pattern nativePattern = Pattern.compile(",");
               Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(...)");
               Matcher matcher0 = nativePattern.matcher(sequence);
               List parts;
               if (!matcher0.find()) {
                  parts = Collections.singletonList(sequence.toString());
               } else {
                  ArrayList list = new ArrayList(10);
                  int last = 0;
                  do {
                     list.add(sequence.subSequence(last, matcher0.start()).toString());
                     last = matcher0.end();
                  } while (matcher0.find());
                  
                  list.add(sequence.subSequence(last, sequence.length()).toString());
                  parts = list;
               }
               
               // Drop trailing empty parts
               Collection trimmed;
               // Scans backwards for the last non-empty part and keeps everything up to it. If
               // every part is empty, an empty list is used instead.
               trim:
               {
                  if (!parts.isEmpty())
                  {
                     ListIterator iterator = parts.listIterator(parts.size());
                     while (iterator.hasPrevious()) {
                        if (((String)iterator.previous()).length() != 0) {
                           trimmed = CommonUtils.subListFromIndex(iterator, 1, parts);
                           break trim;
                        }
                     }
                  }
                  trimmed = kotlin.collections.EmptyList.INSTANCE;
               }
               
               String[] fontColors = (String[])trimmed.toArray(new String[0]);
               // Only the first two colors are ever drawn, so any parts beyond two are ignored.
               boolean isGradient = fontColors.length > 1;
               RowSelectColorListBinding binding1 = ((FontItemViewHolder)holder).binding;
               // Holders are recycled, so the custom icon is hidden on every bind and shown again
               // only on the Custom row.
               binding1.imgCustom.setVisibility(8);
               AppCompatImageView preview = binding1.imgColor;
               AppCompatImageView custom = binding1.imgCustom;
               if (Intrinsics.areEqual(items.get(position), this.transparentLabel))
               {
                  preview.setBackgroundResource(R.drawable.transparent_text);
                  boolean firstEvent = AppUtils.isFirstEvent;
                  preview.setColorFilter(AppUtils.resolveThemeAttr(R.attr.colorIcon, ((FontItemViewHolder)holder).context));
               }
               else if (Intrinsics.areEqual(items.get(position), customLabel))
               {
                  // Loaded lazily the first time: a stored "0" or null becomes -1, which is white;
                  // a stored "-16777216" becomes black. Later binds keep whatever value is already
                  // set.
                  if (this.selectedColor == 0) {
                     this.selectedColor = colorString != null && !colorString.equals("0") ? Integer.parseInt(colorString) : -1;
                  }
                  
                  custom.setVisibility(0);
                  // Giving the gradient the same color at both ends draws a solid oval. The
                  // overlay icon is tinted with AppUtils.invertColor of that color.
                  GradientDrawable customGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{this.selectedColor, this.selectedColor});
                  customGradient.setShape(GradientDrawable.OVAL);
                  preview.setBackground(customGradient);
                  boolean firstEvent = AppUtils.isFirstEvent;
                  custom.setColorFilter(AppUtils.invertColor(this.selectedColor));
               }
               else
               {
                  GradientDrawable someGradient;
                  if (isGradient)
                  {
                     someGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                             new int[]{Color.parseColor(fontColors[0]),
                                     Color.parseColor(fontColors[1])});
                  }
                  else
                  {
                     // A solid swatch is a two-stop gradient with the first color repeated, so
                     // both cases share one drawable type.
                     someGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                             new int[]{Color.parseColor(fontColors[0]),
                                     Color.parseColor(fontColors[0])});
                  }
                  someGradient.setShape(GradientDrawable.OVAL);
                  
                  preview.setBackground(someGradient);
               }
               
               // The selection mark is skipped in two cases: type 0 with the color mode preference
               // equal to noSelectionMode, and type 3 with the background flag set. Every other
               // case goes on to look for a match.
               if ((this.type != 0 ||
                       PreferenceUtils.getInt(((FontItemViewHolder)holder).context, 1, PrefKeys.colorModeKey + "_1") != PrefKeys.noSelectionMode) && (this.type != 3 ||
                       !PreferenceUtils.getBoolean(((FontItemViewHolder)holder).context, PrefKeys.backgroundFlagKey + "_1", false)))
               {
                  // Gradient rows match by exact string equality with colorString. The Transparent
                  // row matches when "0" is stored. The Custom row never matches. Solid rows match
                  // when the parsed color equals the stored int, so "#FFFFFF" parses to -1 and
                  // matches a stored "-1".
                  int indexOfSelectedColor = -1;
                  try {
                     if (isGradient)
                     {
                        if (Intrinsics.areEqual(items.get(position), colorString)) {
                           indexOfSelectedColor = position;
                        }
                     }
                     else if (!Intrinsics.areEqual(items.get(position), this.transparentLabel) ||
                             !Intrinsics.areEqual(colorString, "0"))
                     {
                        if (Intrinsics.areEqual(items.get(position), this.customLabel))
                        {
                           indexOfSelectedColor = -1;
                        }
                        else
                        {
                           int parsedColor = Color.parseColor(fontColors[0]);
                           Intrinsics.checkNotNull(colorString);
                           if (parsedColor == Integer.parseInt(colorString)) {
                              indexOfSelectedColor = position;
                           }
                        }
                     }
                     else
                     {
                        indexOfSelectedColor = position;
                     }
                  } catch (Exception e) {
                     indexOfSelectedColor = -1;
                  }
                  
                  AppCompatImageView preViewselection = binding1.imgSelected;
                  if (position == indexOfSelectedColor)
                  {
                     boolean firstEvent = AppUtils.isFirstEvent;
                     int markColor;
                     // The mark is tinted with the inverse of the swatch's first color. The
                     // Transparent row has no parsable color, so white is used in its place.
                     if (Intrinsics.areEqual(items.get(position), this.transparentLabel)) {
                        markColor = -1;
                     } else {
                        markColor = Color.parseColor(fontColors[0]);
                     }
                     
                     preViewselection.setColorFilter(AppUtils.invertColor(markColor));
                     preViewselection.setVisibility(0);
                  }
                  else
                  {
                     preViewselection.setVisibility(8);
                  }
               }
               else
               {
                  binding1.imgSelected.setVisibility(8);
               }
               
               // A new listener is attached on every bind, capturing this holder and the row's
               // parsed colors, so a recycled view never keeps a stale one.
               holder.itemView.setOnClickListener(new com.applovin.impl.U0_2(this, holder, fontColors, 1));
            }
            return;
         default:
         {
            CardViewHolder cardHolder = (CardViewHolder)holder;
            Intrinsics.checkNotNullParameter(cardHolder, "holder");
            String customText;
            // Row 0 shows the localized custom label with no styling. Every other row previews the
            // word "Abc" in its own font, though row 0's FontsData still decides the badge and
            // text color below.
            if (position == 0) {
               customText = ((Resources)settings).getString(R.string.custom);
            } else {
               customText = "Abc";
            }
            
            Intrinsics.checkNotNull(customText);
            if (position != 0) {
               // Each character except a space is wrapped in the font's prefix and postfix, so
               // "Abc" becomes prefix A postfix, prefix b postfix, prefix c postfix.
               if (((FontsData)items.get(position)).languageSupport)
               {
                  String styled = "";
                  
                  for (int text = 0, length = customText.length(); text < length; ++text)
                  {
                     String letter = "" + customText.charAt(text);
                     if (letter.contains(" ") && !letter.contains("\n"))
                     {
                        styled = styled + customText.charAt(text);
                     }
                     else
                     {
                        styled = styled + ((FontsData)items.get(position)).prefix + customText.charAt(text) + ((FontsData)items.get(position)).postfix;
                     }
                  }
                  
                  customText = styled;
               }
               else if (!((FontsData)items.get(position)).reverse)
               {
                  JSONArray first = ((FontsData)items.get(position)).charactersArray;
                  Intrinsics.checkNotNull(first);
                  String part0 = first.optString(0);
                  JSONArray second = ((FontsData)items.get(position)).charactersArray;
                  Intrinsics.checkNotNull(second);
                  String part1 = second.optString(1);
                  JSONArray third = ((FontsData)items.get(position)).charactersArray;
                  Intrinsics.checkNotNull(third);
                  customText = CommonUtils.concatThree(part0, part1, third.optString(2));
               }
               else
               {
                  String styled = "";
                  
                  // Walks the text from the last character to the first, so the output comes out
                  // reversed: "Abc" becomes the mapping of c, then b, then A.
                  for (int counter = customText.length() - 1; -1 < counter; --counter)
                  {
                     boolean skip = false;
                     if (((FontsData)items.get(position)).keyboard)
                     {
                        // Keyboard fonts find the character in PrefKeys.alphabet and append the
                        // charactersArray entry at that same index.
                        int count = PrefKeys.alphabet.length;
                        
                        for (int index = 0; index < count; ++index)
                        {
                           if (Intrinsics.areEqual(PrefKeys.alphabet[index], "" + customText.charAt(counter)))
                           {
                              JSONArray characters = ((FontsData)items.get(position)).charactersArray;
                              Intrinsics.checkNotNull(characters);
                              styled = CommonUtils.concatStrings(styled, characters.optString(index));
                              skip = true;
                              break;
                           }
                        }
                     }
                     else
                     {
                        JSONArray characters = ((FontsData)items.get(position)).charactersArray;
                        Intrinsics.checkNotNull(characters);
                        int count = characters.length();
                        
                        for (int index = 0; index < count; ++index)
                        {
                           JSONArray source = ((FontsData)items.get(position)).charactersArray;
                           Intrinsics.checkNotNull(source);
                           if (Intrinsics.areEqual(source.optString(index), "" + customText.charAt(counter)))
                           {
                              JSONArray target = ((FontsData)items.get(position)).charactersArray;
                              Intrinsics.checkNotNull(target);
                              styled = CommonUtils.concatStrings(styled, target.optString(index));
                              skip = true;
                              break;
                           }
                        }
                     }
                     
                     // A character with no match is appended unchanged.
                     if (!skip) {
                        styled = styled + customText.charAt(counter);
                     }
                  }
                  
                  customText = styled;
               }
            }
            
            // Only the default font shows its badge and uses the full textColor. Other fonts hide
            // the badge and use fadedTextColor.
            int badgeVisibility = 8;
            CardTitleBinding cardBinding = cardHolder.binding;
            cardBinding.card.setCardBackgroundColor(this.textColor);
            boolean isDefault = ((FontsData)items.get(position)).isDefault;
            TextView txtTemplate = cardBinding.txtTemplate;
            if (isDefault) {
               txtTemplate.setTextColor(this.textColor);
               badgeVisibility = 0;
            } else {
               txtTemplate.setTextColor(this.fadedTextColor);
            }
            
            cardBinding.cardBadge.setVisibility(badgeVisibility);
            txtTemplate.setText(customText);
            // The listener captures the position at bind time.
            cardHolder.itemView.setOnClickListener(new CardClickListener(this, position, cardHolder));
            return;
         }
      }
      
   }
   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
      switch (this.mode) {
         case 0:
         {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row is inflated without being attached to the parent, since RecyclerView
            // attaches the returned holder's view itself.
            RowSelectColorListBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_select_color_list, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new FontItemViewHolder(context, binding);
         }
         default:
         {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int initFlag = CardTitleBinding.initFlag;
            CardTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_keypad_fonts, parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            return new CardViewHolder(binding);
         }
      }
      
   }
}
