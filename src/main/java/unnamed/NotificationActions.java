/*
 * Wraps the platform constructor for a notification action builder that takes an icon, a title and
 * a pending intent.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public abstract class NotificationActions {

    public static Notification.Action.Builder createAction(Icon icon, CharSequence title, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(icon, title, pendingIntent);
    }

}
