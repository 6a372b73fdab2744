/*
 * Shows activity_result_calculator, then, from a task posted 100 ms later, reads the ACAP list
 * from the launching intent, builds a CustomTable from it and makes that table the whole content
 * view. That task in turn posts a second one that calls Utility.showDialogRateApp and clears the
 * stored list. The options menu's help item opens a dialog legend explaining how each figure in
 * the table is formed. onCreate, onStart and onResume each pass this class's name to Firebase
 * Performance's AppStartTrace before calling the superclass.
 */
package com.privitra.airlinemanager2tools.Flight;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.privitra.airlinemanager2tools.Object.ACAP;
import com.privitra.airlinemanager2tools.R;
import com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator.CustomTable;
import com.privitra.airlinemanager2tools.Utility.Utility;

import java.util.ArrayList;

/**
 * Shows the list of ACAP results passed in the intent extra "acap" as a CustomTable. The coin for
 * the search is spent by FindBest before this opens.
 */
public class ResultCalculator extends AppCompatActivity {

    CustomTable table1;
    ArrayList<ACAP> acap;
    Context ct;
    ProgressDialog progressDialog;
    /**
     * One Handler, created on the main thread with the activity, runs both delayed tasks, and
     * onDestroy clears it, so neither task runs once the activity is gone.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate so the recorded time falls at the very start of this
        // callback.
        AppStartTrace.setLauncherActivityOnCreateTime("com.privitra.airlinemanager2tools.Flight.ResultCalculator");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_calculator);

        ct = this;

        // The 100 ms delay lets onCreate return and the placeholder layout go up before the intent
        // is read and the table is built.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = getIntent();
                // Reads the list the caller stored under "acap"; if that extra is missing this is
                // null, and it is handed to CustomTable as it is.
                acap = intent.getParcelableArrayListExtra("acap");
                table1 = new CustomTable(ct, acap);
                // Replaces the activity_result_calculator layout with the table view itself.
                setContentView(table1);

                // The rate-app dialog appears 10 s after the table, unless the activity is
                // destroyed first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showDialogRateApp(ct);
                        // Drops this activity's own reference to the list once the dialog has been
                        // requested, so anything reading acap after this sees null.
                        acap = null;
                    }
                }, 10000);
            }
        }, 100);
    }


    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_resultcalculator, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_help) {
            // With setCancelable(false), back presses and outside taps do not dismiss the dialog,
            // so Okay is the one way out; its listener only cancels the dialog.
            AlertDialog altdial = new AlertDialog.Builder(this)
                    .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setCancelable(false).create();


            // A TextView built on the dialog's context carries the message so the HTML legend
            // renders with bold headings and line breaks.
            TextView myMsg = new TextView(altdial.getContext());
            myMsg.setText(Html.fromHtml(
                    "<b>AIRCRAFT:</b><br>"
                            + "Reg Code: Reg Code in Used A/C Market.<br>"
                            + "City, Country: Current location of Used A/C.<br>"
                            + "Total Cost = (Original Cost + Option Cost + Taxes + Ferry flight) * Amount<br>"
                            + "Quality: Quality current of Used A/C.<br><br>"
                            + "<b>AIRPORT:</b><br>"
                            + "Distance: Distance from Hub to Airport.<br><br>"
                            + "<b>SEAT:</b> Ideal Seat Configuration.<br><br>"
                            + "<b>Fees:</b><br>"
                            + "Flight Time: Time in air, Don't include Turnover time.<br>"
                            + "Fuel Consumption: Distance * Fuel of A/C * Fuel cost<br>"
                            + "Total Fuel cost = Fuel Consumption * Fuel cost. I setup $ 400 per 1,000 Lbs.<br>"
                            + "Maint: Maintenance fees for 10,000 hours (10 A-Check, 5 B-Check, 4 C-Check, 1 D-Check)<br><br>"
                            + "<b>Profit/Flight:</b><br>"
                            + "Income: Seat Configuration * Default Ticket Prices<br>"
                            + "Profit: Income - Fuel Cost - Maintenance fees<br><br>"
                            + "<b>Profit/Day:</b><br>"
                            + "Income: Total Income per Day.<br>"
                            + "Profit: Total Profit per Day."

            ));
            // Lets any links in the rendered text respond to taps.
            myMsg.setMovementMethod(LinkMovementMethod.getInstance());
            myMsg.setPadding(20, 20, 20, 20);
            // setView still takes effect here because the dialog has been created but not yet
            // shown.
            altdial.setView(myMsg);
            altdial.show();
            return true;
        }
        // Items other than help fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.privitra.airlinemanager2tools.Flight.ResultCalculator");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message on this Handler, including the
        // table build if it has not run yet and the rate-dialog task.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.privitra.airlinemanager2tools.Flight.ResultCalculator");
        super.onStart();
    }
}
