/*
 * Shared names: the preferences file, the guide-skip flag stored in it, and the intent extra that
 * carries an image URL.
 */
package kr.co.ixvarex.hug;

public class Constants {

    /** Shared preferences file that PrefsManager opens. */
    public static final String PREFS_NAME = "hug_prefs";

    /** Stored as true by the guide's skip button; the guide is not shown again while it is. */
    public static final String PREF_KEY_GUIDE_SKIP = "guide_skip";

    /** Intent extra that carries the image URL to PhotoViewActivity. */
    public static final String EXTRA_IMAGE_URL = "image_url";
}
