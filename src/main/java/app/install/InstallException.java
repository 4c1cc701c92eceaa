/*
 * Builds an ApiException whose Status message reads "Install Error(code): " followed by the
 * matching text and a documentation anchor from InstallErrorCodes, if both are known.
 */
package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import installerrors.InstallErrorCodes;

import java.util.HashMap;
import java.util.Locale;

import text.Strings;

public final class InstallException extends ApiException
{
    public InstallException(int errorCode)
    {
        super(new Status(errorCode, buildMessage(errorCode)));

        // Zero is rejected only after super has already built the Status and its message.
        if (errorCode == 0)
            throw new IllegalArgumentException("errorCode should not be 0.");
    }

    /**
     * Wraps a ready Status directly, skipping the zero check and the message lookup.
     */
    public InstallException(Status status)
        { super(status); }

    private static String buildMessage(int errorCode)
    {
        HashMap messages = InstallErrorCodes.messages;
        HashMap anchors;
        String reference;

        // The documentation link is only added when both the text and the anchor are known.
        if (messages.containsKey(errorCode) && (anchors = InstallErrorCodes.anchors).containsKey(errorCode))
            reference = Strings.concat((String) messages.get(errorCode),
                " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#",
                (String) anchors.get(errorCode), ")");
        else
            reference = "";

        // With no known entry, code 5 yields "Install Error(5): " with an empty tail; the number
        // is formatted in the default locale.
        return String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode, reference);
    }
}
