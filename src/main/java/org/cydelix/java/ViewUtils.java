package org.cydelix.java;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures shared by the views.
 */
public class ViewUtils {

    /** Width in dp that one grid column takes. */
    private static final int COLUMN_WIDTH_DP = 120;
    private static final ViewUtils INSTANCE = new ViewUtils();

    public static ViewUtils getInstance() {
        return INSTANCE;
    }

    /**
     * As many columns of COLUMN_WIDTH_DP as the screen's width holds, at least one.
     */
    public int getNoOfColumns(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(1, (int) (dm.widthPixels / dm.density / COLUMN_WIDTH_DP));
    }
}
