/*
 * Collects unrelated static helpers and two Android callbacks in one class. The static methods
 * look up dot-joined labels in a newline-separated rule table, strip an OkHttp response body,
 * build ALPN protocol lists, delete text around the cursor while keeping emoji intact, check the
 * VM name and filter hop-by-hop headers. Instances carry an int kind and act as a window-insets
 * listener that pads a view and records its top and bottom insets in AdFlags. They also act as a
 * tab configurer that titles tabs from AdFlags.tabTitles. getInstance lazily creates one instance
 * of kind 14, and the remaining instance methods recycle bitmaps, log profile-installer results or
 * do nothing.
 */
package app.support;

import okhttp3.Protocol;
import okhttp3.Response;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import com.pelrebex.stylishtext.utility.AdFlags;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class CompatHelper implements OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {

    public static CompatHelper sharedInstance;

    /**
     * Created lazily by getInstance.
     */
    public static CompatHelper instance;

    /**
     * Chooses the branch taken in onApplyWindowInsets; getInstance uses 14.
     */
    public final int kind;

    public CompatHelper(int n) {
        this.kind = n;
    }

    // Binary search over the newline-separated sorted rules; returns the matching rule or null.
    public static final String binarySearch(byte[] rules, byte[][] labels, int labelIndex) {
        // rules must hold entries in ascending unsigned byte order, each ended by a newline byte
        // (10), including the last one, because the forward scan for the closing newline reads
        // past the array otherwise.
        int high = rules.length;
        int low = 0;
        while (low < high) {
            int newline;
            // From the midpoint, back up to the newline before it so that ruleStart lands on the
            // first byte of an entry; reaching -1 means this is the first entry.
            for (newline = (low + high) / 2; newline > -1 && rules[newline] != 10; newline--) {}
            int ruleStart = newline + 1;
            int offset = 1;
            int ruleEnd;
            // Find the entry's closing newline; offset starts at 1, so each entry is taken as at
            // least one byte long.
            while (true) {
                ruleEnd = ruleStart + offset;
                if (rules[ruleEnd] == 10) {
                    break;
                }
                offset++;
            }
            int ruleLength = ruleEnd - ruleStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int ruleByte = 0;
            int compareResult;
            // Compare the labels from labelIndex onward, joined by dots, against the entry as
            // unsigned bytes; stop at the first difference, at the entry's end, or after the last
            // byte of the last label.
            while (true) {
                int labelValue;
                if (expectDot) {
                    // labels are joined with '.'
                    labelValue = 46;
                    expectDot = false;
                } else {
                    byte value = labels[currentLabel][labelByte];
                    labelValue = value & 0xff;
                }
                byte value = rules[ruleStart + ruleByte];
                compareResult = labelValue - (value & 0xff);
                if (compareResult != 0) {
                    break;
                }
                ruleByte++;
                labelByte++;
                if (ruleByte == ruleLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = true;
                // Set to -1 because the dot is compared next, and the shared increment then brings
                // labelByte to 0 for the new label.
                labelByte = -1;
            }
            // A positive difference means the labels sort after this entry, so the search moves
            // right of it.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = ruleEnd + 1;
                    continue;
                }
                // On an equal prefix, the leftover lengths decide; only label bytes are summed
                // here, not the dots between labels. Example: labels {"foo","com"} against entry
                // "foo" leave 3 label bytes and 0 entry bytes, so the search moves right. Against
                // "foo.com", both leave 0 and the entry is returned.
                int ruleBytesLeft = ruleLength - ruleByte;
                int labelBytesLeft = labels[currentLabel].length - labelByte;
                int labelCount = labels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelBytesLeft += labels[next].length;
                }
                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(rules, ruleStart, ruleLength, charset);
                    }
                    low = ruleEnd + 1;
                    continue;
                }
            }
            // Reached on a negative difference, or when the labels run out first and so sort
            // before the entry; the search continues left of it.
            high = newline;
        }
        // No entry matched once low met high.
        return null;
    }

    // Returns a copy of the response without its body.
    public static final Response stripBody(Response response) {
        // A null response, or one without a body, is returned as is; otherwise newBuilder copies
        // the rest and body(null) clears the body.
        if ((response == null ? null : response.body()) != null) {
            Response.Builder builder = response.newBuilder();
            builder.body(null);
            response = builder.build();
        }
        return response;
    }

    /**
     * Every element must be an OkHttp Protocol; HTTP_1_0 is dropped and the rest keep their order
     * as string forms.
     */
    public static ArrayList alpnProtocolNames(List protocols) {
        ArrayList list = new ArrayList<>();
        Iterator iterator = protocols.iterator();
        while (iterator.hasNext()) {
            Object protocol = iterator.next();
            if ((Protocol) protocol != Protocol.HTTP_1_0) {
                list.add(protocol);
            }
        }
        ArrayList names = new ArrayList<>(list.size());
        for (Protocol protocol : (ArrayList<Protocol>) list) {
            names.add(protocol.toString());
        }
        return names;
    }

    // Each protocol name is written prefixed with its length.
    public static byte[] concatLengthPrefixed(List protocols) {
        // Each name becomes one length byte followed by its UTF-8 bytes, as ALPN lists are
        // encoded; "h2" then "http/1.1" gives 2, 'h', '2', 8 and the eight bytes of http/1.1. The
        // length is the char count, which matches the byte count only for ASCII names, and
        // writeByte keeps only its low eight bits.
        okio.Buffer buffer = new okio.Buffer();
        for (String name : (ArrayList<String>) alpnProtocolNames(protocols)) {
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        return buffer.readByteArray();
    }

    /**
     * Lazily creates the shared instance with kind 14, which takes the default branch of
     * onApplyWindowInsets.
     */
    public static CompatHelper getInstance() {
        if (instance == null) {
            instance = new CompatHelper(14);
        }
        return instance;
    }

    // Deletes text around the cursor, widening the range so emoji spans are removed whole.
    public static boolean handleDeleteSurroundingText(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // True only when text was actually removed; if no EmojiSpan lies in the range, the text is
        // left untouched and false is returned.
        boolean deleted = false;
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            // Acts only on a collapsed cursor; a selection or a missing cursor leaves the text
            // alone.
            if (start != -1 && end != -1 && start == end) {
                int deleteEnd;
                // In code-point mode, a surrogate pair counts as one unit.
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            // Walk back beforeLength code points from the cursor. A low surrogate
                            // must be preceded by a high one, and a lone surrogate leaves start at
                            // -1, which makes the method return false. Example: in "a😀b" with the
                            // cursor at 3 and beforeLength 1, index 2 is a low surrogate and index
                            // 1 a high one, so start ends at 1.
                            invalidStart: while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--start < 0) {
                                        if (pendingLowSurrogate) {
                                            break invalidStart;
                                        }
                                        // Running off the start of the text is allowed and clamps
                                        // the start to 0.
                                        start = 0;
                                        break findStart;
                                    }
                                    char current = editable.charAt(start);
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(current)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(current)) {
                                        break invalidStart;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        start = -1;
                    }
                    // The forward walk mirrors the backward one: it steps over a high surrogate
                    // only when a low one follows, and clamps at the text length.
                    int remainingAfter = Math.max(afterLength, 0);
                    deleteEnd = editable.length();
                    findEnd: {
                        if (end >= 0 && deleteEnd >= end && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        deleteEnd = end;
                                        break findEnd;
                                    }
                                    if (end >= deleteEnd) {
                                        if (pendingHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char current = editable.charAt(end);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(current)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(current)) {
                                        break invalidEnd;
                                    }
                                    end++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        deleteEnd = -1;
                    }
                    // A broken surrogate on either side cancels the deletion.
                    if (start == -1 || deleteEnd == -1) {
                        return deleted;
                    }
                } else {
                    // In char mode, the range is only clamped to the text bounds.
                    start = Math.max(start - beforeLength, 0);
                    deleteEnd = Math.min(end + afterLength, editable.length());
                }
                // Widen the range to cover every EmojiSpan that touches it, so an emoji is never
                // split; the clamp after the loop keeps the bounds inside the text.
                EmojiSpan[] spans = editable.getSpans(start, deleteEnd, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        deleteEnd = Math.max(spanEnd, deleteEnd);
                    }
                    int from = Math.max(start, 0);
                    int to = Math.min(deleteEnd, editable.length());
                    // The batch edit makes the connection treat the removal as one edit.
                    inputConnection.beginBatchEdit();
                    editable.delete(from, to);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * True only when the java.vm.name property equals Dalvik exactly; an unset property gives
     * false.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    // False for hop-by-hop header names.
    public static boolean isEndToEnd(String name) {
        // Matching ignores case, and each ^ true negates one comparison, so any other name,
        // including null, yields true.
        return "Connection".equalsIgnoreCase(name) ^ true && "Keep-Alive".equalsIgnoreCase(name) ^ true && "Proxy-Authenticate".equalsIgnoreCase(name) ^ true && "Proxy-Authorization".equalsIgnoreCase(name) ^ true && "TE".equalsIgnoreCase(name) ^ true && "Trailers".equalsIgnoreCase(name) ^ true && "Transfer-Encoding".equalsIgnoreCase(name) ^ true && "Upgrade".equalsIgnoreCase(name) ^ true;
    }

    /**
     * resource must be a Bitmap; it is recycled and can no longer be drawn.
     */
    public void b(Object resource) {
        ((Bitmap)resource).recycle();
    }

    /**
     * Turns a profile-installer result code into its name. Codes 6, 7 and 8 are logged as errors
     * with serializable cast to Throwable, so for those codes it must be a Throwable or null.
     * Every other code is logged at debug level, and unmapped codes log an empty message.
     */
    public void c(int code, Serializable serializable) {
        Object message;
        switch (code) {
            default: {
                message = "";
                break;
            }
            case 11: {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            case 10: {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 8: {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 7: {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 6: {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 5: {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 4: {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 3: {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 2: {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 1: {
                message = "RESULT_INSTALL_SUCCESS";
                break;
            }
        }
        if (!(code == 6 || code == 7 || code == 8)) {
            Log.d((String)"ProfileInstaller", (String)message);
            return;
        }
        Log.e((String)"ProfileInstaller", (String)message, (Throwable)serializable);
    }

    public void d() {
        Log.d((String)"ProfileInstaller", (String)"DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public void f() {
    }

    /**
     * Titles each tab from AdFlags.tabTitles at the same position, so that list needs an entry for
     * every tab.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText((CharSequence) AdFlags.tabTitles.get(position));
    }

    /**
     * Pads the view by the system bar insets, logs them, and stores the top and bottom values in
     * AdFlags for other code to read. Both branches do the same, and the insets are returned
     * unchanged rather than consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 6:
                {
                    // 7 selects the system bars insets
                    Insets insets = windowInsets.getInsets(7);
                    int left = insets.left;
                    int top = insets.top;
                    int right = insets.right;
                    int bottom = insets.bottom;
                    view.setPadding(left, top, right, bottom);
                    StringBuilder builder = new StringBuilder();
                    builder.append(insets.left).append(" ").append(top).append(" ");
                    Log.e("padding", builder.append(right).append(" ").append(bottom).toString());
                    AdFlags.topInset = top;
                    AdFlags.bottomInset = bottom;
                    return windowInsets;
                }
            default:
                {
                    Insets insets = windowInsets.getInsets(7);
                    int left = insets.left;
                    int top = insets.top;
                    int right = insets.right;
                    int bottom = insets.bottom;
                    view.setPadding(left, top, right, bottom);
                    StringBuilder builder = new StringBuilder();
                    builder.append(insets.left).append(" ").append(top).append(" ");
                    Log.e("padding", builder.append(right).append(" ").append(bottom).toString());
                    AdFlags.topInset = top;
                    AdFlags.bottomInset = bottom;
                    return windowInsets;
                }
        }
    }

    /**
     * Returns a new empty ArrayList on each call.
     */
    public Object y() {
        return new ArrayList<>();
    }
}
