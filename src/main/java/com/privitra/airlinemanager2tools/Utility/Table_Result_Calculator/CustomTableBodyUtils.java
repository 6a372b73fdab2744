/*
 * Builds the body rows of a two-part table, one row per ACAP entry: a left part with model and
 * registration cells and a right part with one formatted cell per right-hand header label. Labels
 * and column widths come from the table's header utilities, with left widths first and right
 * widths continuing after them in the same list. After each row is built, its registration cell
 * and all its right-hand cells are given one shared height. All of this runs once from the
 * constructor, after the sample products that the height pass reads have been created.
 */
package com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privitra.airlinemanager2tools.Object.ACAP;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomTableBodyUtils {
    Context mContext;

    LinearLayout mLeftThirdLevelBodyLinear;
    LinearLayout mRightFourthLevelBodyLinear;

    CustomTable mCustomTable;

    /**
     * Sample products; only the first one, which has no units, is ever read, by the height pass in
     * setupBody.
     */
    ArrayList<Product> mProducts;
    ArrayList<ACAP> acap;

    /**
     * The context and both body containers must be taken from customTable, and mProducts filled,
     * before setupBody runs, because setupBody uses all of them.
     */
    CustomTableBodyUtils(CustomTable customTable, ArrayList<ACAP> acap_send) {
        mCustomTable = customTable;
        mContext = customTable.getContext();
        mLeftThirdLevelBodyLinear = customTable.mLeftThirdLevelBodyLinear;
        mRightFourthLevelBodyLinear = customTable.mRightFourthLevelBodyLinear;
        this.acap = acap_send;
        mProducts = initData();

        setupBody();
    }

    /**
     * Creates four sample products. Product 0 keeps an empty unit list, and products 1 to 3 each
     * get five units priced x + y + 1, so product 2, unit 3 costs 6.0.
     */
    private ArrayList<Product> initData() {
        ArrayList<Product> products = new ArrayList<>();

        for (int x = 0; x < 4; x++) {
            Product product = new Product();
            product.name = "Product " + x;
            product.itemCode = "product code" + x;

            final ArrayList<ProductUnitOfMeasure> uoms = new ArrayList<>();
            product.unitOfMeasures = uoms;

            products.add(product);

            // Skipping after the add keeps product 0 in the list with zero units, which is what
            // makes the height pass put every cell of a row into one slot.
            if (x == 0) {
                // The first one will be empty
                continue;
            }

            for (int y = 0; y < 5; y++) {
                ProductUnitOfMeasure productUnitOfMeasure = new ProductUnitOfMeasure();

                if (x == 1 && y == 0) {
                    // For testing purpose
                    productUnitOfMeasure.name = "Too long unit of measures";
                } else {
                    productUnitOfMeasure.name = "Unit " + x + " " + y;
                }

                productUnitOfMeasure.productItemCode = "product code" + x;
                productUnitOfMeasure.priceWithTax = y + 1 + x;

                uoms.add(productUnitOfMeasure);
            }
        }

        return products;
    }

    /**
     * For each ACAP entry, fills a left row and a right row, appends them to the left and right
     * body containers, then equalizes the stored cells of that row.
     */
    private void setupBody() {
        String[] leftColumnLabel = mCustomTable.mCustomTableHeaderUtils.getSecondLeftHeaderLabel();
        final int leftColumnLabelCount = leftColumnLabel.length;

        String[] rightColumnLabel = mCustomTable.mCustomTableHeaderUtils.getSecondRightHeaderLabel();
        final int rightColumnLabelCount = rightColumnLabel.length;

        LinearLayout leftBodyTableLinearLayout = null;
        LinearLayout.LayoutParams layoutParams = null;
        LinearLayout.LayoutParams layoutParams1 = null;

        for (int i = 0; i < acap.size(); i++) {
            List<LinearLayout> columnLinearLayoutTempStorage = new ArrayList<>();

            // This value will hold the view in one row
            LinearLayout leftProductLinearLayout = new LinearLayout(mContext);
            LinearLayout rightProductLinearLayout = new LinearLayout(mContext);

            // x counts every left label, including ones with no matching branch, so the width
            // index stays aligned with the header.
            int x = 0;

            for (String label : leftColumnLabel) {
                // Labels are matched exactly, spaces and line break included; a left label that
                // matches neither text gets no body cell.
                if (label.equals("     MODEL     ")) {
                    layoutParams = new LinearLayout.LayoutParams(mCustomTable.mCustomTableHeaderUtils.mSecondColumnsWidth.get(x), ViewGroup.LayoutParams.MATCH_PARENT);

                    layoutParams.setMargins(1, 1, 1, 1);

                    // The model cell is kept out of columnLinearLayoutTempStorage, so
                    // applyHeightTest never resizes it.
                    leftBodyTableLinearLayout = new LinearLayout(mContext);
                    leftBodyTableLinearLayout.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams temp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    TextView textView = new TextView(mContext);

                    textView.setText(" " + acap.get(i).getModel_AC());
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setBackgroundColor(CustomTable.BODY_BACKROUND_COLOR);
                    textView.setLayoutParams(temp2);

                    leftBodyTableLinearLayout.addView(textView);
                    textView.setTypeface(null, Typeface.BOLD);

                    leftProductLinearLayout.addView(leftBodyTableLinearLayout);

                } else if (label.equals("REG\n  CODE  ")) {
                    layoutParams = new LinearLayout.LayoutParams(mCustomTable.mCustomTableHeaderUtils.mSecondColumnsWidth.get(x), ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.weight = 1;

                    leftBodyTableLinearLayout = new LinearLayout(mContext);
                    leftBodyTableLinearLayout.setLayoutParams(layoutParams);
                    leftBodyTableLinearLayout.setOrientation(LinearLayout.VERTICAL);

                    // When present, this becomes the first stored column, which applyHeightTest
                    // measures at width index 1.
                    columnLinearLayoutTempStorage.add(leftBodyTableLinearLayout);

                    layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams1.setMargins(1, 1, 1, 1);
                    layoutParams1.weight = 1;

                    TextView textView = new TextView(mContext);

                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setPadding(10, 10, 10, 10);
                    // Entries with status true show "Factory"; the rest show their registration
                    // followed by "-...".
                    textView.setText(acap.get(i).getStatusAC_AC() ? "Factory" : acap.get(i).getReg_AC() + "-...");
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setBackgroundColor(CustomTable.BODY_BACKROUND_COLOR);

                    leftBodyTableLinearLayout.addView(textView, layoutParams1);
                    leftProductLinearLayout.addView(leftBodyTableLinearLayout);
                }
                x++;
            }

            mLeftThirdLevelBodyLinear.addView(leftProductLinearLayout);

            // Status true takes the cost from getCost_AC, otherwise from getCost_Old_AC; the
            // result fills right-hand cell 5.
            String Cost_Original;

            if (acap.get(i).getStatusAC_AC()) {
                Cost_Original = convert(acap.get(i).getCost_AC());
            } else {
                Cost_Original = convert(acap.get(i).getCost_Old_AC());
            }

            // Cell texts in right-hand column order, indices 0 to 31. The right label at position
            // x shows cellTexts[x], so there can be at most 32 right labels, and the switch below
            // styles cells by these same indices. Feature flags show "X" when set, quality is
            // blank for status-true entries, and the (int) casts drop any fraction before
            // formatting.
            String[] cellTexts = new String[]{
                    convert(acap.get(i).getFlightHours_AC()),
                    acap.get(i).getCityCurrent_AC(),
                    acap.get(i).getCountryCurrent_AC(),
                    convert(acap.get(i).getSpeed_AC()),
                    convert(acap.get(i).getFuel_AC()),
                    Cost_Original,
                    convert(acap.get(i).getAmount()),
                    convert(acap.get(i).getCost_Buy()),
                    convert(acap.get(i).getMaxSeat_AC()),
                    acap.get(i).getWIFI_AC() ? "X" : "",
                    acap.get(i).getIFE_AC() ? "X" : "",
                    acap.get(i).getImprovedCabin_AC() ? "X" : "",
                    acap.get(i).getCenterTank_AC() ? "X" : "",
                    acap.get(i).getStatusAC_AC() ? "" : acap.get(i).getQuality() + "",
                    acap.get(i).getCity_AP(),
                    acap.get(i).getCountryName_AP(),
                    convert(acap.get(i).getDistance_AP()),
                    convert(acap.get(i).getDemand_AP()),
                    convert(acap.get(i).getEconomy_AP()),
                    convert(acap.get(i).getBusiness_AP()),
                    convert(acap.get(i).getFirst_AP()),
                    convert(acap.get(i).getEconomySeat()),
                    convert(acap.get(i).getBusinessSeat()),
                    convert(acap.get(i).getFirstSeat()),
                    convert(acap.get(i).getFlight_Time()),
                    convert(acap.get(i).getFuel_Consumption()),
                    convert((int) acap.get(i).getFuel_Cost()),
                    convert(acap.get(i).getCost_Maintenance()),
                    convert((int) acap.get(i).getIncome_Flight()),
                    convert((int) acap.get(i).getProfit_Flight()),
                    convert((int) acap.get(i).getIncome_Day()),
                    convert((int) acap.get(i).getProfit_Day())
            };

            // Each right cell is a vertical LinearLayout that wraps one TextView and is stored for
            // the height pass; with two left labels, right column 0 takes width index 2.
            for (x = 0; x < rightColumnLabelCount; x++) {
                String label = rightColumnLabel[x];
                // Right column widths come after the left ones
                layoutParams = new LinearLayout.LayoutParams(mCustomTable.mCustomTableHeaderUtils.mSecondColumnsWidth.get(x + leftColumnLabelCount), ViewGroup.LayoutParams.MATCH_PARENT);

                layoutParams.weight = 1;
                leftBodyTableLinearLayout = new LinearLayout(mContext);
                leftBodyTableLinearLayout.setOrientation(LinearLayout.VERTICAL);
                columnLinearLayoutTempStorage.add(leftBodyTableLinearLayout);

                layoutParams1 = new LinearLayout.LayoutParams(mCustomTable.mCustomTableHeaderUtils.mSecondColumnsWidth.get(x + leftColumnLabelCount), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(1, 1, 1, 1);
                layoutParams1.weight = 1;

                TextView textView = new TextView(mContext);
                textView.setPadding(10, 10, 10, 10);
                textView.setBackgroundColor(CustomTable.BODY_BACKROUND_COLOR);
                textView.setText(cellTexts[x]);

                // Styling follows the cellTexts index: hours, purchase cost, times, fuel,
                // maintenance and incomes are right-aligned; the amount and the seat counts are
                // bold and centred; buy cost, distance and profits are bold and right-aligned;
                // everything else is centred.
                switch (x) {
                    case 0: // Flight_Hours
                    case 5: // Purchase
                    case 24: // Flight time
                    case 25:// Fuel Consumption
                    case 26: // FUEL
                    case 27: // Maintenance
                    case 28: // Income
                    case 30: // Income
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                    case 6: // AMOUNT
                    case 21: // ET
                    case 22: // BT
                    case 23:// FT
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setGravity(Gravity.CENTER);
                        break;
                    case 7: // COST_BUY
                    case 16:// DISTANCE
                    case 29:// Profit
                    case 31: // Profit
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        break;
                    default:
                        textView.setGravity(Gravity.CENTER);
                }
                leftBodyTableLinearLayout.addView(textView, layoutParams1);
                rightProductLinearLayout.addView(leftBodyTableLinearLayout);
            }
            mRightFourthLevelBodyLinear.addView(rightProductLinearLayout);

            // This line will apply the height to affected views
            // In this row
            applyHeightTest(mProducts.get(0), columnLinearLayoutTempStorage);
        }
    }

    /**
     * Measures each child of each given column, keeps the largest height per slot, then writes
     * that height back into each child. A running index walks all children of all columns in order
     * and wraps at uomCount, so with 0 or 1 units everything uses slot 0. For example, children
     * measuring 40, 60 and 50 all get 60.
     */
    private void applyHeightTest(Product product, List<LinearLayout> linearLayouts) {
        final int uomCount = product.unitOfMeasures.size();
        int widthIndex = 0;
        int viewIndex = 0;

        // Maps the index of a child view within its column to the largest
        // height measured for that index (kept at position 0 of the list).
        // Index 0 is always present so a product without units still works.
        LinkedHashMap<Integer, List<Integer>> heigthsTempStorage = new LinkedHashMap<>();

        for (int x = 0; x < uomCount; x++) {
            final List<Integer> heightTempStorage = new ArrayList<>();
            heigthsTempStorage.put(x, heightTempStorage);
        }

        // With no units the loop above creates no slot, so slot 0 is added here; without it the
        // lookups below would return null.
        if (uomCount <= 0) {
            final List<Integer> heightTempStorage = new ArrayList<>();
            heigthsTempStorage.put(0, heightTempStorage);
        }

        for (LinearLayout linearLayout : linearLayouts) {
            int childrenCount = linearLayout.getChildCount();

            // widthIndex + 1 skips header width 0, so the k-th stored column is measured at header
            // width k + 1.
            int width = mCustomTable.mCustomTableHeaderUtils.mSecondColumnsWidth.get(widthIndex + 1);

            for (int x = 0; x < childrenCount; x++) {
                int height = ViewSizeUtils.getViewHeight(linearLayout.getChildAt(x), width);

                final List<Integer> height_ = heigthsTempStorage.get(viewIndex);

                // The first measurement for a slot is added, and later ones replace it only when
                // taller, so element 0 holds the maximum.
                if (height_.size() > 0) {
                    final int recordedHeight = height_.get(0);

                    if (recordedHeight < height) {
                        height_.set(0, height);
                    }
                } else {
                    height_.add(height);
                }

                viewIndex++;

                if (viewIndex >= uomCount) {
                    viewIndex = 0;
                }
            }
            widthIndex++;
        }

        // Manual Reset this value
        viewIndex = 0;

        // This pass must visit children in the same order and wrap the index the same way as the
        // first, so each child reads the slot it was measured into.
        for (LinearLayout linearLayout : linearLayouts) {
            int childrenCount = linearLayout.getChildCount();

            for (int x = 0; x < childrenCount; x++) {
                View view = linearLayout.getChildAt(x);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Written into the child's current layout params, which its parent reads on its
                // next measure pass.
                layoutParams.height = heigthsTempStorage.get(viewIndex).get(0);

                viewIndex++;

                if (viewIndex >= uomCount) {
                    viewIndex = 0;
                }
            }
        }
    }

    /**
     * Gives every view in each entry's list the tallest height found in that list; lists are sized
     * independently, and an empty list changes nothing.
     */
    private void applyHeight(LinkedHashMap<Product, List<View>> views) {
        for (Map.Entry<Product, List<View>> header : views.entrySet()) {
            List<View> viewValues = header.getValue();
            int finalHeight = 0;

            for (View view : viewValues) {
                int height = ViewSizeUtils.getViewHeight(view);

                if (finalHeight < height) {
                    finalHeight = height;
                }
            }

            for (View view : viewValues) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = finalHeight;
            }
        }
    }

    /**
     * Groups thousands using the default locale's symbols, for example 1234567 gives "1,234,567"
     * with comma grouping; a new DecimalFormat is built on each call.
     */
    private String convert(int value) {
        DecimalFormat df = new DecimalFormat("###,###.###");
        return df.format(value);
    }

    /**
     * Keeps at most three decimals, rounded half-even, and drops trailing zeros, so 1234.5 gives
     * "1,234.5" and 2.0 gives "2".
     */
    private String convert(double value) {
        DecimalFormat df = new DecimalFormat("###,###.###");
        return df.format(value);
    }
}
