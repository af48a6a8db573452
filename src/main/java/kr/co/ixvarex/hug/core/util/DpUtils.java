/*
 * Scales dp by the screen density and rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
 * which gives 5 px.
 */
package kr.co.ixvarex.hug.core.util;

import android.content.Context;

public class DpUtils {

    /**
     * Converts density-independent pixels to pixels on this screen.
     *
     * @param context the context
     * @param dp the dp value
     * @return the pixel value
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
