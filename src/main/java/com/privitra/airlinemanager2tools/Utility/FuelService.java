/*
 * Runs as a started Android service that reports the hourly fuel price. Each start rounds the
 * clock down to the hour and reads the newest record under fuel/time in Firebase. If that record
 * belongs to the current hour its price is reused; otherwise a price is fetched over HTTP on a
 * background task and stored under the hour key. In both cases PushNoti uses shared preferences to
 * check whether this hour was already handled. It spends one coin per price alert and notifies
 * only when the price is at or below the user's threshold.
 */
package com.privitra.airlinemanager2tools.Utility;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.privitra.airlinemanager2tools.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Random;

public class FuelService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so isCreated tells whether a service object
     * currently exists in this process.
     */
    private static FuelService instance = null;
    public static boolean isCreated() {
        return instance != null;
    }
    FirebaseDatabase database;
    /**
     * Start of the current hour in epoch seconds. It is written by onStartCommand and read later
     * by the listener, the background task and PushNoti.
     */
    Long tsLong;
    /**
     * Price shared between the database listener and the background task; each overwrites it
     * before use.
     */
    int costLast;
    final String url = "http://fuelprice.example/api/fuel.php";
    AsyncTask<Void, Void, Void> mTask;



    /**
     * Reads the whole response and joins the lines with no separators between them. The reader,
     * and with it the connection's stream, is closed at the end.
     */
    public static String getText(String url) throws Exception {
        URL website = new URL(url);
        URLConnection connection = website.openConnection();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(
                        connection.getInputStream()))) {

            StringBuilder response = new StringBuilder();
            String inputLine;

            while ((inputLine = in.readLine()) != null)
                response.append(inputLine);

            return response.toString();
        }
    }
    /**
     * Android creates services through this public no-argument constructor.
     */
    public FuelService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }



    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        tsLong = System.currentTimeMillis()/1000;
        // Rounds down to the hour: 7325 seconds gives 7325 - 125 = 7200.
        tsLong =tsLong -tsLong%3600;

        database = FirebaseDatabase.getInstance();
        // Only the last child in key order is fetched, a single hour-to-price entry.
        Query myRef = database.getReference("fuel").child("time").orderByKey().limitToLast(1);
// Read from the database
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The single child arrives as a map whose string form looks like {key=value}.
                // Stripping the braces leaves key=value, which is parsed below. With no record yet,
                // hour 0 stands in, so a price is fetched and stored.
                String LastRecord= dataSnapshot.getValue() == null ? "0=0" : dataSnapshot.getValue().toString();
                LastRecord = LastRecord.replace("{", "").replace("}", "");
                if(LastRecord.indexOf("=")>=0){

                    // For a record {7200=450}, the braces are stripped first, then timeLast is
                    // 7200 and costLast is 450.
                    Long timeLast= Long.parseLong(LastRecord.substring(0,LastRecord.indexOf("=")));
                    costLast= Integer.parseInt(LastRecord.substring(LastRecord.indexOf("=")+1));

                    // The current hour is already stored, so the saved price is reused and no HTTP
                    // request is made.
                    if (tsLong.equals(timeLast)) {
                        //Đã Có Dữ liệu trên server
                        PushNoti(costLast);
                    } else {
                        //Chưa Có Dữ liệu trên server=> Get From Server
                        mTask = new AsyncTask<Void, Void, Void>() {
                            // Starts empty so that a failed request leaves text that fails to
                            // parse below.
                            String data ="";
                            @Override
                            protected Void doInBackground(Void... voids) {
                                try {
                                    data = getText(url);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Empty or non-numeric text makes costLast 0, which skips both
                                    // the notification and the database write.
                                    costLast = Integer.valueOf(data.trim());
                                }catch (Exception e){
                                    costLast=0;
                                }

                                if (costLast > 0) {

                                    PushNoti(costLast);
                                    // Stored under the hour key, so the next start within the same
                                    // hour takes the branch that reuses it. PushNoti runs here on
                                    // the background thread, not the main thread.
                                    database.getReference("fuel").child("time").child(tsLong+"").setValue(Long.parseLong(data.trim()));
                                }
                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                            }
                        };

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            // From Honeycomb on, the task runs on a thread-pool executor rather
                            // than through plain execute.
                            mTask.executeOnExecutor(io.fabric.sdk.android.services.concurrency.AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
                        } else {
                            mTask.execute((Void[]) null);
                        }
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("", "Failed to read value.", error.toException());
            }
        });



        return super.onStartCommand(intent, flags, startId);
    }

    public void PushNoti(int CostLast){
        // LastNoti holds the hour last handled; if it equals tsLong, this hour is done and nothing
        // happens.
        Long LastNoti= getSharedPreferences("PREFERENCE", MODE_PRIVATE).getLong("LastNoti", 0);
        if(!tsLong.equals(LastNoti)) {
            ///PUSH NOTI
            int Coin = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt("Coin", 3);

            // Coin defaults to 3; a stored value outside 0 to 6 is reset to 0 and saved.
            if (Coin > 6 || Coin < 0) {
                Coin =0;
                getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("Coin", 0).commit();
            }

            // The threshold is fuel_noti times 50. With the default of 10, a price of 450 notifies
            // since 500 >= 450, while 520 does not.
            int SeekBarProgress = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt("fuel_noti", 10);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setSmallIcon(R.drawable.ic_noti_am2);





            Boolean IsPush = false;
            if (Coin < 1) {
                // The no-coin notice records tsLong + 1 so it is shown once per hour. At hour 7200
                // it stores 7201, which passes the outer check on the next start but matches here,
                // so nothing repeats until the next hour.
                if (LastNoti.equals(tsLong+1)) {
                } else {
                    IsPush = true;
                    notificationBuilder.setContentTitle("No more Coin").setContentText("Please View Ads to get Unlock Fuel Notification!");
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putLong("LastNoti",tsLong+1).commit();
                }
            } else {
                if (SeekBarProgress * 50 >= CostLast) {
                    IsPush = true;
                    DecimalFormat df = new DecimalFormat("###,###.###");
                    notificationBuilder.setContentTitle("$ "+ df.format(CostLast) + " per 1,000 Lbs").setContentText("Fill full tank now!");
                    // One coin is spent per price alert, and the hour is recorded so the price is
                    // judged at most once per hour.
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("Coin",Coin-1).commit();
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putLong("LastNoti",tsLong).commit();
                } else {
                    // For a price above the threshold, the hour is marked handled without a
                    // notification and no coin is spent.
                    getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putLong("LastNoti",tsLong).commit();
                }
            }

            if (IsPush) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                Random rand = new Random();
                // A random id from 1000 to 9998, so a new notification usually does not replace an
                // earlier one.
                int n = rand.nextInt(8999) + 1000;
                notificationManager.notify(n /* ID of notification */, notificationBuilder.build());
            }
        }

    }


}
