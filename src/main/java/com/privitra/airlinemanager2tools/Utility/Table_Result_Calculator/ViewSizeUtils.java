package com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator;

import android.view.View;

/**
 * Measures views that are not laid out yet.
 */
public class ViewSizeUtils {

    /** Height of the view when it is given exactly this width. */
    public static int getViewHeight(View view, int width) {
        // An EXACTLY width makes text wrap as it will in the cell; the UNSPECIFIED height lets it
        // grow to fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /** Height of the view at its own width. */
    public static int getViewHeight(View view) {
        // UNSPECIFIED on its own is also a valid spec, with size 0 and no limit.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /** Width of the view at its own size. */
    public static int getViewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }
}
