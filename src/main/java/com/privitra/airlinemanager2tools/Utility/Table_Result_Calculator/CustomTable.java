/*
 * Builds the result table view in two steps. First, CustomTableHeaderUtils measures its labels and
 * builds the two headers. Then CustomTableBodyUtils is given this table and the ACAP list, and it
 * fills the two body layouts that are kept in fields. Only the right block sits inside a
 * HorizontalScrollView, so the left columns stay in place when the user scrolls sideways.
 */
package com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator;

import android.content.Context;
import android.graphics.Color;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.privitra.airlinemanager2tools.Object.ACAP;

import java.util.ArrayList;

/**
 * The result table: a fixed left part (model, reg code) beside a right part that scrolls sideways,
 * each a header over its body, all scrolling up and down together. One row per ACAP.
 */
public class CustomTable extends ScrollView {
    /**
     * Public and mutable, unlike the header colour, which has package access only.
     */
    public static int BODY_BACKROUND_COLOR = Color.WHITE;
    static int HEADER_BACKROUND_COLOR = Color.rgb(0xBB, 0xDE, 0xFB);
    private static final int GRID_COLOR = Color.GRAY;

    CustomTableHeaderUtils mCustomTableHeaderUtils;
    LinearLayout mLeftThirdLevelBodyLinear;
    LinearLayout mRightFourthLevelBodyLinear;

    public CustomTable(Context context, ArrayList<ACAP> acap) {
        super(context);
        // The grey background shows through the one-pixel margins that the header's cellParams
        // puts around each cell, and this draws the grid lines.
        setBackgroundColor(GRID_COLOR);
        // Created before either header, because its constructor measures every label to fix the
        // column widths and the row height that both headers then use.
        mCustomTableHeaderUtils = new CustomTableHeaderUtils(context);

        mLeftThirdLevelBodyLinear = new LinearLayout(context);
        mLeftThirdLevelBodyLinear.setOrientation(LinearLayout.VERTICAL);
        mRightFourthLevelBodyLinear = new LinearLayout(context);
        mRightFourthLevelBodyLinear.setOrientation(LinearLayout.VERTICAL);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        left.addView(mCustomTableHeaderUtils.createLeftHeader());
        left.addView(mLeftThirdLevelBodyLinear);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(mCustomTableHeaderUtils.createRightHeader());
        right.addView(mRightFourthLevelBodyLinear);
        HorizontalScrollView rightScroll = new HorizontalScrollView(context);
        rightScroll.addView(right);

        LinearLayout table = new LinearLayout(context);
        table.addView(left);
        table.addView(rightScroll);
        addView(table);

        // Called last, once both body layouts are in the view tree. The returned object is not
        // kept; the row views it adds stay in the two layouts, one per ACAP on each side.
        new CustomTableBodyUtils(this, acap);
    }
}
