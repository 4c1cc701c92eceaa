/*
 * One Parcelable.Creator that rebuilds many saved-state and settings types, chosen by the kind
 * fixed at construction; SelectionState.CREATOR uses kind 0. createFromParcel reads fields in a
 * fixed order that has to match the order each type writes them, and newArray returns an array of
 * the matching type. Any kind outside 0 to 10 falls to WrappedParcelable in both methods.
 */
package app.ui3;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import animation.AnimationSavedState;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.m_2;

import flex.FlexItemParams;
import flex.FlexSavedState;

import java.util.Locale;

import v4.BadgeSettings;

import widget.BooleanSavedState;
import widget.IntSavedState;

public final class TypedCreator implements Parcelable.Creator
{
    /**
     * Values 0 to 10 select a type; anything else selects WrappedParcelable.
     */
    public final int kind;
    public TypedCreator(int i) { kind = i; }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        switch (kind)
        {
            case 0:
                // The constructor reads the superclass state first, then the index follows,
                // matching SelectionState.writeToParcel.
                SelectionState selectionState = new SelectionState(parcel);

                selectionState.selectedIndex = parcel.readInt();

                return selectionState;

            case 1:
                // Read order is three m_2 values then a d_2, but the constructor receives them as
                // start, end, validator, openAt.
                m_2 start = (m_2) parcel.readParcelable(m_2.class.getClassLoader());
                m_2 end = (m_2) parcel.readParcelable(m_2.class.getClassLoader());
                m_2 openAt = (m_2) parcel.readParcelable(m_2.class.getClassLoader());
                d_2 validator = (d_2) parcel.readParcelable(d_2.class.getClassLoader());
                int firstDayOfWeek = parcel.readInt();

                return new com.google.android.material.datepicker.b_2(start, end, validator, openAt, firstDayOfWeek);

            case 2:
                return new d_2(parcel.readLong());

            case 3:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument to m_2.a.
                return m_2.a(parcel.readInt(), parcel.readInt());

            case 4:
                // The PendingIntent is read with the PendingLaunch class loader; any nonzero int
                // after it becomes true.
                return new pending.PendingLaunchImpl((PendingIntent) parcel.readParcelable(pending.PendingLaunch.class.getClassLoader()), parcel.readInt() != 0);

            case 5:
                // Unlike kind 6, no superclass state is read from the parcel, only the single int.
                IntSavedState installState = new IntSavedState();

                installState.value = parcel.readInt();

                return installState;

            case 6:
                BooleanSavedState savedState = new BooleanSavedState(parcel);

                savedState.value = parcel.readByte() != 0;

                return savedState;

            case 7:
                // Every default set here is overwritten by the reads below; what matters is the
                // read order: flex values, min and max sizes, wrap flag, four margins, then height
                // and width.
                FlexItemParams layoutParams = new FlexItemParams(-2, -2);

                layoutParams.flexGrow = 0f;
                layoutParams.flexShrink = 1f;
                layoutParams.alignSelf = -1;
                layoutParams.flexBasisPercent = -1f;
                layoutParams.maxWidth = 16777215;
                layoutParams.maxHeight = 16777215;
                layoutParams.flexGrow = parcel.readFloat();
                layoutParams.flexShrink = parcel.readFloat();
                layoutParams.alignSelf = parcel.readInt();
                layoutParams.flexBasisPercent = parcel.readFloat();
                layoutParams.minWidth = parcel.readInt();
                layoutParams.minHeight = parcel.readInt();
                layoutParams.maxWidth = parcel.readInt();
                layoutParams.maxHeight = parcel.readInt();
                layoutParams.wrapBefore = parcel.readByte() != 0;
                layoutParams.bottomMargin = parcel.readInt();
                layoutParams.leftMargin = parcel.readInt();
                layoutParams.rightMargin = parcel.readInt();
                layoutParams.topMargin = parcel.readInt();
                layoutParams.height = parcel.readInt();
                layoutParams.width = parcel.readInt();

                return layoutParams;

            case 8:
                FlexSavedState flexLine = new FlexSavedState();

                flexLine.anchorPosition = parcel.readInt();
                flexLine.anchorOffset = parcel.readInt();

                return flexLine;

            case 9:
                AnimationSavedState iconItem = new AnimationSavedState(parcel);

                iconItem.animationName = parcel.readString();
                iconItem.progress = parcel.readFloat();
                // True only when the int is exactly 1, while the other flags in this creator
                // accept any nonzero value.
                iconItem.animating = parcel.readInt() == 1;
                iconItem.imageAssetsFolder = parcel.readString();
                iconItem.repeatMode = parcel.readInt();
                iconItem.repeatCount = parcel.readInt();

                return iconItem;

            case 10:
                // The defaults below are overwritten from the parcel as well.
                BadgeSettings iconData = new BadgeSettings(0);

                iconData.alpha = 255;
                iconData.number = -2;
                iconData.maxCharacterCount = -2;
                iconData.maxNumber = -2;
                iconData.visible = true;
                iconData.badgeResId = parcel.readInt();
                // readSerializable returns whatever object the writer stored in each slot, so
                // every cast must match that slot's type or a ClassCastException is thrown.
                iconData.backgroundColor = (Integer)parcel.readSerializable();
                iconData.badgeTextColor = (Integer)parcel.readSerializable();
                iconData.badgeTextAppearanceResId = (Integer)parcel.readSerializable();
                iconData.badgeShapeAppearanceResId = (Integer)parcel.readSerializable();
                iconData.badgeShapeAppearanceOverlayResId = (Integer)parcel.readSerializable();
                iconData.badgeWithTextShapeAppearanceResId = (Integer)parcel.readSerializable();
                iconData.badgeWithTextShapeAppearanceOverlayResId = (Integer)parcel.readSerializable();
                iconData.alpha = parcel.readInt();
                iconData.text = parcel.readString();
                iconData.number = parcel.readInt();
                iconData.maxCharacterCount = parcel.readInt();
                iconData.maxNumber = parcel.readInt();
                iconData.contentDescriptionForText = parcel.readString();
                iconData.contentDescriptionNumberless = parcel.readString();
                iconData.contentDescriptionQuantityStrings = parcel.readInt();
                iconData.badgeGravity = (Integer)parcel.readSerializable();
                iconData.badgeHorizontalPadding = (Integer)parcel.readSerializable();
                iconData.badgeVerticalPadding = (Integer)parcel.readSerializable();
                iconData.horizontalOffsetWithoutText = (Integer)parcel.readSerializable();
                iconData.verticalOffsetWithoutText = (Integer)parcel.readSerializable();
                iconData.horizontalOffsetWithText = (Integer)parcel.readSerializable();
                iconData.verticalOffsetWithText = (Integer)parcel.readSerializable();
                iconData.largeFontVerticalOffsetAdjustment = (Integer)parcel.readSerializable();
                iconData.additionalHorizontalOffset = (Integer)parcel.readSerializable();
                iconData.additionalVerticalOffset = (Integer)parcel.readSerializable();
                iconData.visible = (Boolean)parcel.readSerializable();
                iconData.numberLocale = (Locale)parcel.readSerializable();
                iconData.autoAdjustToWithinGrandparentBounds = (Boolean)parcel.readSerializable();

                return iconData;

            default:
                return new WrappedParcelable(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Element types follow the same kind mapping as createFromParcel, except kind 4 returns
        // PendingLaunch arrays rather than PendingLaunchImpl.
        switch (kind)
        {
            case 0:
                return new SelectionState[i];

            case 1:
                return new com.google.android.material.datepicker.b_2[i];

            case 2:
                return new d_2[i];

            case 3:
                return new m_2[i];

            case 4:
                return new pending.PendingLaunch[i];

            case 5:
                return new IntSavedState[i];

            case 6:
                return new BooleanSavedState[i];

            case 7:
                return new FlexItemParams[i];

            case 8:
                return new FlexSavedState[i];

            case 9:
                return new AnimationSavedState[i];

            case 10:
                return new BadgeSettings[i];

            default:
                return new WrappedParcelable[i];
        }
    }
}
