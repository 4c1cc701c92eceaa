/*
 * Fills one page of labels: each row shows an item string in textColor over a rectangle background
 * built from bgColor and alpha. BritenixGroupAdapter sets the public style fields and
 * colorSettings after construction and before the rows bind, so every bind reads the current
 * values. The background is rebuilt on every bind by splitting bgColor on commas and choosing
 * either a two-color gradient or one solid color.
 */
package app.britenix;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.events.CommonUtils;
import app.keyboard.events.IndexCallback;

import listeners.ItemClickListener;

import app.ui.binding.FrameLabelBinding;
import com.pelrebex.stylishtext.R;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ColorAdapter extends RecyclerView.Adapter {
  public final List items;
  public IndexCallback colorSettings;
  public String bgColor = "0";
  public float alpha = 255.0f;
  public int textColor = -16777216;

  public ColorAdapter(List list) {
    this.items = list;
    // Replaces the field's "0" default with "-1", so an adapter that is never styled paints opaque
    // white.
    this.bgColor = "-1";
    this.alpha = 255.0f;
    notifyDataSetChanged();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final int getItemCount() {
    return this.items.size();
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    BritenixItemHolder britenixItemHolder = (BritenixItemHolder) viewHolder;
    Intrinsics.checkNotNullParameter(britenixItemHolder, "holder");
    FrameLabelBinding frameLabelBinding = britenixItemHolder.binding;
    // String.valueOf keeps a null entry from failing; it shows as "null".
    frameLabelBinding.labelView.setText(String.valueOf(this.items.get(i)));
    frameLabelBinding.labelView.setTextColor(this.textColor);
    View view = frameLabelBinding.frame;
    // Clears the drawable a recycled holder kept from its previous row before the new one is set.
    view.setBackground(null);
    String str = this.bgColor;
    // bgColor holds one color value or two comma-separated colors for a gradient
    Pattern compile = Pattern.compile(",");
    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
    Intrinsics.checkNotNullParameter(str, "input");
    Matcher matcher = compile.matcher(str);
    List arrayList;
    // Without a comma the whole string is the only part, e.g. "-1" gives ["-1"].
    if (!matcher.find()) {
      arrayList = java.util.Collections.singletonList(str.toString());
    } else {
      ArrayList arrayList2 = new ArrayList(10);
      int i2 = 0;
      do {
        i2 = CommonUtils.appendMatchSegment(matcher, str, i2, arrayList2);
      } while (matcher.find());
      CommonUtils.appendLastSegment(i2, str, arrayList2);
      arrayList = arrayList2;
    }
    // drop trailing empty parts
    Collection collection;
    trimmed: {
      if (!arrayList.isEmpty()) {
        // Walks back from the end to the last non-empty part and keeps everything up to it, so
        // "#FF0000,#0000FF," keeps two parts; when every part is empty, as for "", the result is
        // empty.
        ListIterator iterator = arrayList.listIterator(arrayList.size());
        while (iterator.hasPrevious()) {
          if (((String) iterator.previous()).length() != 0) {
            collection = CommonUtils.subListFromIndex(iterator, 1, arrayList);
            break trimmed;
          }
        }
      }
      collection = EmptyList.INSTANCE;
    }
    String[] strArr = (String[]) collection.toArray(new String[0]);
    // With two or more parts, the first two go through Color.parseColor as top and bottom colors.
    // A single part must be a decimal int and is used for both ends, so "#FF0000" alone throws
    // NumberFormatException, and an empty array throws ArrayIndexOutOfBoundsException.
    GradientDrawable gradientDrawable = strArr.length > 1 ? new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(strArr[0]), Color.parseColor(strArr[1])}) : new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Integer.parseInt(strArr[0]), Integer.parseInt(strArr[0])});
    // 0 is GradientDrawable.RECTANGLE.
    gradientDrawable.setShape(0);
    // The float is truncated, e.g. 127.9 becomes 127.
    gradientDrawable.setAlpha((int) this.alpha);
    view.setBackground(gradientDrawable);
    // Attached anew on each bind with this adapter and holder, replacing the listener a recycled
    // row carried.
    britenixItemHolder.itemView.setOnClickListener(new ItemClickListener(2, this, britenixItemHolder));
  }

  @Override // androidx.recyclerview.widget.RecyclerView.Adapter
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    int staticFlag = FrameLabelBinding.staticFlag;
    FrameLabelBinding frameLabelBinding = (FrameLabelBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.row_britenix_item, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(frameLabelBinding, "inflate(...)");
    return new BritenixItemHolder(frameLabelBinding);
  }
}
