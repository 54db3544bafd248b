package unnamed;

import com.brisaro.common.platform.responses.GeneralUserLightResponse;

/**
 * Players' names as the table shows them.
 */
public final class UserNameUtils {
    /** Longest name the chat log shows in full. */
    public static final int MAX_LENGTH = 10;

    /** The name in the app, else the first name. */
    public static String getDisplayName(GeneralUserLightResponse user) {
        // An empty in-app name falls back to the first name, the same as a null one.
        return user.inapp_name != null && !user.inapp_name.isEmpty() ? user.inapp_name : user.fname;
    }

    /** Cut to MAX_LENGTH characters, the last a dot, e.g. "Christopher" gives "Christoph.". */
    public static String shortenName(String name) {
        // A null name gives an empty string rather than throwing.
        if (name == null) {
            return "";
        }
        // A name of exactly MAX_LENGTH characters is kept whole.
        return name.length() <= MAX_LENGTH ? name : name.substring(0, MAX_LENGTH - 1) + ".";
    }
}
