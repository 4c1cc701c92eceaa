/*
 * Drives a RecyclerView in one of three fixed modes chosen by the constructor: intro pages built
 * from resource arrays for GetStartedActivity, a row of symbol tabs built from code-point arrays,
 * or a row of category labels built from BritenixItem ids. onCreateViewHolder, onBindViewHolder
 * and getItemCount all switch on the same viewType field, and the loosely typed fields host, items
 * and source hold different objects in each mode. In modes 1 and 2 the item at selectedPosition is
 * drawn in accentColor with its marker shown, every other item in mutedColor.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.SeparatorTextBinding;
import app.ui.binding.CardLabelBinding;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.colors.ui.ColorItemViewHolder;
import app.britenix.ContextHolder;
import app.britenix.BritenixItem;

import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.getstarted.GetStartedActivity;
import com.pelrebex.stylishtext.getstarted.GetStartedActivity$ViewPagerAdapter2$ViewHolder;

import app.keyboard.events.AppUtils;
import app.keyboard.events.IndexCallback;

import listeners.ItemClickListener;

import java.util.ArrayList;

public final class StyleListAdapter extends RecyclerView.Adapter
{
    /**
     * Set once per constructor: 0 for intro pages, 1 for symbol tabs, and any other value, here 2,
     * for category labels.
     */
    public final int viewType;
	/**
	 * Holds the GetStartedActivity in mode 0; mode 2 casts it to Resources, so it must be set to
	 * one before the first bind.
	 */
	public Object host;
	/**
	 * The Context in modes 0 and 1, the BritenixItem list in mode 2.
	 */
	public final Object items;
	/**
	 * The LayoutInflater in mode 0, the list of int arrays in mode 1, left null in mode 2.
	 */
	public Object source;
	/**
	 * In modes 1 and 2 this is the selected index and starts at 0, so the first item begins
	 * selected; in mode 0 it holds the images array resource id.
	 */
	public int selectedPosition;
    /**
     * In mode 0 these two hold the title and subtitle array resource ids instead of colours.
     */
    public int accentColor;
    public int mutedColor;
    // what a tapped tab reports to: the symbol-page tabs (mode 1) and the text-art group tabs (mode 2)
    public IndexCallback settingClickListener;
    public IndexCallback britenixClickListener;

    public StyleListAdapter(GetStartedActivity activity, Context context)
    {
        this.viewType = 0;

        this.host = activity;
        this.items = context;
        this.source = LayoutInflater.from(context);
        // Mode 0 keeps array resource ids in the index and colour fields, which onBindViewHolder
        // and getItemCount hand to Resources.
        this.selectedPosition = R.array.wallpaper_images;
        this.accentColor = R.array.wallpaper_title;
        this.mutedColor = R.array.wallpaper_subtitle;
    }

    public StyleListAdapter(Context context, ArrayList arrayList)
    {
        this.viewType = 1;

        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");

        this.items = context;
        this.source = arrayList;
        this.accentColor = Color.parseColor("#FFFFFF");
        // The unselected colour is derived from the selected white by AppUtils.withAlpha with 150.
        this.mutedColor = AppUtils.withAlpha(accentColor, 150);
    }

    public StyleListAdapter(ArrayList arrayList)
    {
        this.viewType = 2;

        Intrinsics.checkNotNullParameter(arrayList, "arrayList");

        this.items = arrayList;
        this.accentColor = Color.parseColor("#FFFFFF");
        this.mutedColor = AppUtils.withAlpha(accentColor, 150);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The adapter's mode, not the viewType argument, picks the layout, so every row in one
        // adapter gets the same holder type.
        switch (this.viewType)
        {
            case 0:
                // Uses the inflater captured from the constructor's context; attachToRoot is false
                // because RecyclerView attaches the row itself.
                View view = ((LayoutInflater)source).inflate(R.layout.view_intro_image_item, parent, false);
                GetStartedActivity$ViewPagerAdapter2$ViewHolder viewHolder = new GetStartedActivity$ViewPagerAdapter2$ViewHolder(view);

                viewHolder.thumbnailImage = view.findViewById(R.id.get_started_image);
                viewHolder.titleText = view.findViewById(R.id.get_started_title_text);
                viewHolder.subtitleText = view.findViewById(R.id.get_started_subtitle_text);

                return viewHolder;

            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");

                LayoutInflater separatorInflater = LayoutInflater.from(parent.getContext());
                int separatorLayoutTag = SeparatorTextBinding.layoutTag;
                // checkNotNullExpressionValue below throws if data binding returns null for this
                // layout.
                SeparatorTextBinding fragmentColorBinding = (SeparatorTextBinding) DataBindingUtil.inflate(separatorInflater, R.layout.row_keypad_emoji_tab, parent, false);

                Intrinsics.checkNotNullExpressionValue(fragmentColorBinding, "inflate(...)");

                return new ColorItemViewHolder(fragmentColorBinding);

            default:
                Intrinsics.checkNotNullParameter(parent, "parent");

                Context context = parent.getContext();

                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

                LayoutInflater labelInflater = LayoutInflater.from(parent.getContext());
                int labelLayoutTag = CardLabelBinding.layoutTag;
                CardLabelBinding textPickerBinding = (CardLabelBinding) DataBindingUtil.inflate(labelInflater, R.layout.row_keypad_gif_tab, parent, false);

                Intrinsics.checkNotNullExpressionValue(textPickerBinding, "inflate(...)");

                return new ContextHolder(this, context, textPickerBinding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (viewType)
        {
            case 0:
                GetStartedActivity$ViewPagerAdapter2$ViewHolder viewHolder = (GetStartedActivity$ViewPagerAdapter2$ViewHolder)holder;
                GetStartedActivity activity = (GetStartedActivity)host;
                // The TypedArray is recycled as soon as the drawable is taken; position must be
                // valid in the images, titles and subtitles arrays alike, or a lookup throws.
                TypedArray wallpaperImages = activity.getResources().obtainTypedArray(selectedPosition);

                Drawable wallpaperDrawable = wallpaperImages.getDrawable(position);
                wallpaperImages.recycle();
                String wallpaperTitle = activity.getResources().getStringArray(accentColor)[position];
                String wallpaperSubtitle = activity.getResources().getStringArray(mutedColor)[position];

                viewHolder.titleText.setTypeface(activity.titleTypeface);
                viewHolder.subtitleText.setTypeface(activity.bodyTypeface);
                viewHolder.thumbnailImage.setImageDrawable(wallpaperDrawable);
                viewHolder.titleText.setText(wallpaperTitle);
                viewHolder.subtitleText.setText(wallpaperSubtitle);

                break;

            case 1:
                Intrinsics.checkNotNullParameter(holder, "holder");

                // The first code point picks which entry of the item is shown as its icon.
                int valueAt = ((int[])((ArrayList)source).get(position))[((int[])((ArrayList)source).get(position))[0] ==  7376 ? 26 : 0];

                if (((int[])((ArrayList)source).get(position))[0] ==   5121) valueAt = ((int[])((ArrayList)source).get(position))[1];
                if (((int[])((ArrayList)source).get(position))[0] ==   5760) valueAt = ((int[])((ArrayList)source).get(position))[4];
                if (((int[])((ArrayList)source).get(position))[0] ==   8592) valueAt = ((int[])((ArrayList)source).get(position))[5];

                // toChars yields one or two chars, so code points above the basic plane render
                // too; an invalid code point throws IllegalArgumentException.
                char[] chars = Character.toChars(valueAt);

                Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                String icon = new String(chars);

                ColorItemViewHolder colorItemViewHolder = ((ColorItemViewHolder) holder);

                colorItemViewHolder.binding.textView.setText(icon);
                // Only the selected tab gets the accent text colour and a visible separator, which
                // is also painted in the accent colour.
                colorItemViewHolder.binding.textView.setTextColor(selectedPosition ==  position ? accentColor : mutedColor);
                colorItemViewHolder.binding.separator.setBackgroundColor(accentColor);
                colorItemViewHolder.binding.separator.setVisibility(selectedPosition ==  position ? View.VISIBLE : View.GONE);

                // A new listener is attached on every bind; kind 1 selects the tab behaviour,
                // while mode 2 passes kind 3.
                colorItemViewHolder.itemView.setOnClickListener(new ItemClickListener(1, this, colorItemViewHolder));

                break;

            default:
                ContextHolder contextHolder = (ContextHolder) holder;

                Intrinsics.checkNotNullParameter(contextHolder, "holder");

                CardLabelBinding binding = contextHolder.binding;

                // Throws if host was never set, since mode 2 needs it to look up label strings.
                Intrinsics.checkNotNull((Resources)host);

                Integer itemId = ((BritenixItem)((ArrayList)items).get(position)).getItemId();

                // A null id throws here rather than failing when the switch unboxes it.
                Intrinsics.checkNotNull(itemId);

                String string = null;
                View view = null;

                // Ids 2 through 18 each map to a label; any other id, such as 0, 1 or 19, falls to
                // category_null.
                switch (itemId)
                {
                    default:
                        string = ((Resources)host).getString(R.string.category_null);
                        break;
                    case  3:
                        string = ((Resources)host).getString(R.string.category_lines);
                        break;
                    case  4:
                        string = ((Resources)host).getString(R.string.category_shrugs);
                        break;
                    case  5:
                        string = ((Resources)host).getString(R.string.category_splash);
                        break;
                    case  6:
                        string = ((Resources)host).getString(R.string.category_tables);
                        break;
                    case  7:
                        string = ((Resources)host).getString(R.string.category_digits);
                        break;
                    case  8:
                        string = ((Resources)host).getString(R.string.category_magics);
                        break;
                    case  9:
                        string = ((Resources)host).getString(R.string.category_torque);
                        break;
                    case 10:
                        string = ((Resources)host).getString(R.string.category_angry);
                        break;
                    case 11:
                        string = ((Resources)host).getString(R.string.category_happy);
                        break;
                    case 12:
                        string = ((Resources)host).getString(R.string.category_hello);
                        break;
                    case 13:
                        string = ((Resources)host).getString(R.string.category_hidey);
                        break;
                    case 14:
                        string = ((Resources)host).getString(R.string.category_lenny);
                        break;
                    case 15:
                        string = ((Resources)host).getString(R.string.category_scary);
                        break;
                    case 16:
                        string = ((Resources)host).getString(R.string.category_shock);
                        break;
                    case 17:
                        string = ((Resources)host).getString(R.string.category_sorry);
                        break;
                    case 18:
                        string = ((Resources)host).getString(R.string.category_teary);
                        break;
                    case  2:
                        string = ((Resources)host).getString(R.string.category_bears);
                        break;
                }

                binding.labelView.setText(string);
                binding.labelView.setTextColor(selectedPosition ==  position ? accentColor : mutedColor);
                binding.card.setCardBackgroundColor(accentColor);

                CardView cardView = binding.card;

                // view is non-null only at the selected position, so the accent-coloured card
                // shows behind that label alone and is gone for the rest.
                if (selectedPosition == position) view = binding.card;
                cardView.setVisibility(view != null ? View.VISIBLE : View.GONE);

                contextHolder.itemView.setOnClickListener(new ItemClickListener(3, this, contextHolder));

                break;
        }
    }

    @Override
    public final int getItemCount()
    {
        switch (viewType)
        {
            case 0:
                // Mode 0 counts rows by the length of the images array read as ints, so the title
                // and subtitle arrays need at least as many entries.
                return ((GetStartedActivity)host).getResources().getIntArray(selectedPosition).length;

            case 1:
                return ((ArrayList)source).size();

            default:
                return ((ArrayList)items).size();
        }
    }

    public final int getSelectedPosition()
    {
        // In mode 0 this returns the images array resource id, not an index.
        return selectedPosition;
    }

    // The keyboard sets the two colours as textColor and subTextColor.
    public final int getTextColor()
    {
        return accentColor;
    }

    /**
     * Only items bound afterwards pick up the new colour, since nothing here calls
     * notifyDataSetChanged.
     */
    public final void setTextColor(int color)
    {
        accentColor = color;
    }

    public final int getSubTextColor()
    {
        return mutedColor;
    }

    /**
     * Like setTextColor, this reaches unselected items only on their next bind.
     */
    public final void setSubTextColor(int color)
    {
        mutedColor = color;
    }
}
