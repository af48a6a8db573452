/*
 * Static helpers around the package manager: they read this app's version name, open a package's
 * store page, or start another installed app and fall back to its store page when it has no launch
 * intent.
 */
package kr.co.ixvarex.hug.common.crypto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {

    /**
     * Gets the version name of this app, as the manifest gives it.
     *
     * @param context the context
     * @return the version name, or "" when the package is not found
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the store page of a package, when the device has an app for store pages.
     *
     * @param context the context
     * @param packageName the package name
     */
    public static void openStore(Context context, String packageName) {
        // Only an app that handles the market scheme can answer this intent; with none,
        // startActivity throws and the catch below absorbs it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a caller pass a context that is not an activity, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app on the device: nothing opens.
            e.printStackTrace();
        }
    }

    /**
     * Starts an installed app, or opens its store page when it is not installed.
     *
     * @param context the context
     * @param packageName the package name
     */
    public static void launchApp(Context context, String packageName) {
        // This is null when the package is not installed or has no launcher activity, and that
        // case goes to the store instead.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openStore(context, packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
