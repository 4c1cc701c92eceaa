/*
 * Static helpers shared across the app's screens. They cover string building and concatenation,
 * splitting text around regex matches, small list and map shortcuts, a shared-preferences read,
 * and mapping small integer codes to anchor and JSON token names. Many methods only forward to
 * another under a second name, so each alias gives the same result as its target. The split
 * helpers are meant to be used together: addSegmentBefore runs once per match and returns the next
 * start, and addRemainder then adds the tail.
 */
package app.keyboard.events;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUtils {
    /**
     * Returns 1 to 4 unchanged and throws a NullPointerException (via throw null) for any other
     * value. For example, 3 passes the first two checks, result becomes 3 and is returned.
     */
    public static int toStateValue(int value) {
        int result = 1;
        if (value != 1) {
            result = 2;
            if (value != 2) {
                result = 3;
                if (value != 3) {
                    if (value != 4) {
                        throw null;
                    }
                    return 4;
                }
            }
        }
        return result;
    }

    /**
     * Adds the text between start and the match's start to list, then returns the match's end for
     * use as the next start. Example: on "a,b" with a match on "," at 1 and start 0, it adds "a"
     * and returns 2.
     */
    public static int addSegmentBefore(Matcher matcher, String text, int start, ArrayList list) {
        list.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** addSegmentBefore under the name the theme list calls. */
    public static int addSplitPart(Matcher matcher, String text, int start, ArrayList list) {
        return addSegmentBefore(matcher, text, start, list);
    }

    /**
     * checkNotNull throws if layout is null. An index outside the layout's key list throws
     * IndexOutOfBoundsException.
     */
    public static Object getKey(StylishKeyboardLayout layout, int index) {
        Intrinsics.checkNotNull(layout);
        return layout.getKeys().get(index);
    }

    /** getKey under the name the theme screen calls. */
    public static Object getKeyAt(StylishKeyboardLayout layout, int index) {
        return getKey(layout, index);
    }

    /**
     * offset counts back from the end: 1 gives the last element, 2 the one before it. An offset of
     * 0 indexes size() and throws.
     */
    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    /** getFromEnd under the name the story editor calls. */
    public static Object fromEnd(ArrayList list, int offset) {
        return getFromEnd(list, offset);
    }

    /**
     * Puts the number after the text, so (7, "item") gives "item7".
     */
    public static String concatInt(int value, String text) {
        return new StringBuilder(text).append(value).toString();
    }

    /** concatInt under the name the colour picker calls. */
    public static String concatIntString(int value, String text) {
        return concatInt(value, text);
    }

    /**
     * Mode goes straight to getSharedPreferences. checkNotNull throws when there is no stored
     * value and defaultValue is null.
     */
    public static String getPrefString(Activity activity, String name, int mode, String key, String defaultValue) {
        String string = activity.getSharedPreferences(name, mode).getString(key, defaultValue);
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Uses the runtime class of the number, so an Integer with "_x" gives "java.lang.Integer_x".
     */
    public static String classNameWith(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** concat under the name the text watcher and the theme screen call. */
    public static String concatStrings(String first, String second) {
        return concat(first, second);
    }

    /**
     * Only whitespace at both ends of the joined string is trimmed; spaces inside it stay.
     */
    public static String trimmedConcat(String first, String second, String third) {
        return kotlin.text.StringsKt.trim((CharSequence) (first + second + third)).toString();
    }

    /**
     * Changes the caller's builder and returns its whole contents, not just the appended part.
     * appendStringAndInt and appendThree work the same way.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Leaves builder unchanged and returns prefix followed by builder's current contents.
     */
    public static String prefixBuilder(StringBuilder builder, String prefix) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    public static String appendStringAndInt(StringBuilder builder, String text, int value) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * ("x=", ";", 5L) gives a builder holding "x=5;", which the caller can keep appending to.
     */
    public static StringBuilder buildWithLong(String prefix, String suffix, long value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Puts the pair into map and adds item to list. It then returns a new empty map, not either
     * argument.
     */
    public static HashMap putAndAdd(HashMap map, String key, String value, ArrayList list, HashMap item) {
        map.put(key, value);
        list.add(item);
        return new HashMap<>();
    }

    /**
     * Returns the first nextIndex() + extra elements as a new list, capped at the list size. For
     * example, nextIndex 2 and extra 1 give the first three. A negative count makes take throw
     * IllegalArgumentException.
     */
    public static List takeUpTo(ListIterator iterator, int extra, List list) {
        return kotlin.collections.CollectionsKt.take(list, iterator.nextIndex() + extra);
    }

    /** takeUpTo under the name the theme list calls. */
    public static List takeThrough(ListIterator iterator, int extra, List list) {
        return takeUpTo(iterator, extra, list);
    }

    /** takeUpTo under the name the font list calls. */
    public static List subListFromIndex(ListIterator iterator, int extra, List list) {
        return takeUpTo(iterator, extra, list);
    }

    /**
     * Logs at debug level, with the number appended after the message.
     */
    public static void logWithInt(int value, String message, String tag) {
        Log.d(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Adds the tail of text from start; when start equals the length, it adds an empty string.
     * Call this after the last addSegmentBefore to finish a split.
     */
    public static void addRemainder(int start, String text, ArrayList list) {
        list.add(text.subSequence(start, text.length()).toString());
    }

    /** addRemainder under the name the theme list calls. */
    public static void addLastSplitPart(int start, String text, ArrayList list) {
        addRemainder(start, text, list);
    }

    /**
     * Both values are boxed to Integer. If the two keys are equal, the second value wins.
     */
    public static void putTwoInts(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** concat3 under the name the theme list calls. */
    public static String concat(String first, String second, String third) {
        return concat3(first, second, third);
    }

    /** concat3 under the name the font list calls. */
    public static String concatThree(String first, String second, String third) {
        return concat3(first, second, third);
    }

    /**
     * Codes 1 to 9 map to the names below. Any other code throws a NullPointerException via throw
     * null.
     */
    public static String anchorTypeName(int type) {
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 10 map to token names. Unlike anchorTypeName, any other code returns the string
     * "null" instead of throwing.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    // The same steps under the names the theme screens and key views call them by.
    public static String getPreferenceString(Activity activity, String name, int mode, String key, String defaultValue) {
        return getPrefString(activity, name, mode, key, defaultValue);
    }

    public static int appendMatchSegment(Matcher matcher, String text, int start, ArrayList list) {
        return addSegmentBefore(matcher, text, start, list);
    }

    public static void addSubstring(int start, String text, ArrayList list) {
        addRemainder(start, text, list);
    }

    public static void appendLastSegment(int start, String text, ArrayList list) {
        addRemainder(start, text, list);
    }

    public static String appendStrings(StringBuilder builder, String first, String second, String third) {
        return appendThree(builder, first, second, third);
    }
}
