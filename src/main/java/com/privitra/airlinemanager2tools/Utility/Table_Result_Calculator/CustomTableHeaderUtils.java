package com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The table's two header levels: first-level group headers over second-level column labels. The
 * left labels are the fixed columns; the right labels follow CustomTableBodyUtils' cellTexts
 * order. mSecondColumnsWidth holds the left column widths, then the right ones.
 */
public class CustomTableHeaderUtils {
    /**
     * Width in pixels. Narrow labels such as "IFE" still get a usable column.
     */
    private static final int MIN_COLUMN_WIDTH = 120;

    private static final String[] FIRST_LEFT_HEADER_LABEL = {"AIRCRAFT"};
    private static final String[] SECOND_LEFT_HEADER_LABEL = {"     MODEL     ", "REG\n  CODE  "};

    /** Each group header and how many right columns it spans. */
    private static final String[] FIRST_RIGHT_HEADER_LABEL = {"AIRCRAFT", "AIRPORT", "SEAT", "Fees", "Profit/Flight", "Profit/Day"};
    /**
     * The spans must add up to SECOND_RIGHT_HEADER_LABEL's length: 14+7+3+4+2+2 = 32. A larger sum
     * runs past the label array.
     */
    private static final int[] FIRST_RIGHT_HEADER_SPAN = {14, 7, 3, 4, 2, 2};
    private static final String[] SECOND_RIGHT_HEADER_LABEL = {
            "FLIGHT\nHOURS", "CITY", "COUNTRY", "SPEED", "FUEL", "PURCHASE", "AMOUNT", "TOTAL\nCOST",
            "MAX\nSEAT", "WIFI", "IFE", "IMPROVED\nCABIN", "CENTER\nTANK", "QUALITY",
            "CITY", "COUNTRY", "DISTANCE", "DEMAND", "ECONOMY\n%", "BUSINESS\n%", "FIRST\n%",
            "ECONOMY", "BUSINESS", "FIRST",
            "FLIGHT\nTIME", "FUEL\nCONSUMPTION", "FUEL\nCOST", "MAINT",
            "INCOME", "PROFIT",
            "INCOME", "PROFIT"};

    Context mContext;
    ArrayList<Integer> mSecondColumnsWidth = new ArrayList<>();
    /** One height for every second-level label, left and right, so both parts line up. */
    private int mSecondHeight;

    CustomTableHeaderUtils(Context context) {
        mContext = context;
        // Left labels come first, so a right column's width sits at index 2 + column.
        ArrayList<String> labels = new ArrayList<>(Arrays.asList(SECOND_LEFT_HEADER_LABEL));
        labels.addAll(Arrays.asList(SECOND_RIGHT_HEADER_LABEL));
        for (String label : labels) {
            // Each column is as wide as its label's natural width, but at least 120.
            int width = Math.max(MIN_COLUMN_WIDTH, ViewSizeUtils.getViewWidth(newCell(label)));
            mSecondColumnsWidth.add(width);
            // Measured at the final width, so a label that wraps there counts with its extra
            // lines.
            mSecondHeight = Math.max(mSecondHeight, ViewSizeUtils.getViewHeight(newCell(label), width));
        }
    }

    public String[] getSecondLeftHeaderLabel() {
        return SECOND_LEFT_HEADER_LABEL;
    }

    public String[] getSecondRightHeaderLabel() {
        return SECOND_RIGHT_HEADER_LABEL;
    }

    /** The header over the fixed left columns. */
    LinearLayout createLeftHeader() {
        // The body's MODEL column has a margin on each side that the others lack.
        int[] extra = {2, 0};
        // A single group spans both left columns. Offset 0 reads the first two widths.
        return createHeader(FIRST_LEFT_HEADER_LABEL, new int[]{SECOND_LEFT_HEADER_LABEL.length}, SECOND_LEFT_HEADER_LABEL, 0, extra);
    }

    /** The header over the columns that scroll sideways. */
    LinearLayout createRightHeader() {
        // The body's right columns wrap their cell, so each is as wide as the cell plus its margins.
        int[] extra = new int[SECOND_RIGHT_HEADER_LABEL.length];
        Arrays.fill(extra, 2);
        // Offset 2 skips the two left widths in mSecondColumnsWidth.
        return createHeader(FIRST_RIGHT_HEADER_LABEL, FIRST_RIGHT_HEADER_SPAN, SECOND_RIGHT_HEADER_LABEL,
                SECOND_LEFT_HEADER_LABEL.length, extra);
    }

    private LinearLayout createHeader(String[] firstLabels, int[] spans, String[] secondLabels, int widthOffset, int[] extra) {
        LinearLayout header = new LinearLayout(mContext);
        header.setOrientation(LinearLayout.VERTICAL);
        LinearLayout firstLevel = new LinearLayout(mContext);
        LinearLayout secondLevel = new LinearLayout(mContext);
        // One- and two-line labels stay top-aligned in their row.
        secondLevel.setBaselineAligned(false);
        int column = 0;
        for (int g = 0; g < firstLabels.length; g++) {
            int groupWidth = 0;
            // The column index keeps counting across groups; it indexes secondLabels and extra.
            for (int c = 0; c < spans[g]; c++, column++) {
                // For example, a 120 px label plus extra 2 gives 122.
                int width = mSecondColumnsWidth.get(widthOffset + column) + extra[column];
                groupWidth += width;
                secondLevel.addView(newCell(secondLabels[column]), cellParams(width, mSecondHeight));
            }
            // A group is exactly as wide as the columns below it, so group edges line up with
            // column edges.
            firstLevel.addView(newCell(firstLabels[g]), cellParams(groupWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        header.addView(firstLevel);
        header.addView(secondLevel);
        return header;
    }

    private LinearLayout.LayoutParams cellParams(int width, int height) {
        // Width minus 2 plus the two 1 px margins keeps the total at width. For example, 122 gives
        // a 120 px cell with 1 px on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - 2, height);
        params.setMargins(1, 1, 1, 1);
        return params;
    }

    private TextView newCell(String label) {
        TextView textView = new TextView(mContext);
        textView.setText(label);
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setBackgroundColor(CustomTable.HEADER_BACKROUND_COLOR);
        return textView;
    }
}
