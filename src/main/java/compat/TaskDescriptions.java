/*
 * create calls the TaskDescription constructor that takes a label, an icon resource and a color,
 * passing 0 as the icon.
 */
package compat;

import android.app.ActivityManager;

public final class TaskDescriptions {
    public static ActivityManager.TaskDescription create(String label, int color) {
        return new ActivityManager.TaskDescription(label, 0, color);
    }
}
