/*
 * Static helpers used by the Robolectric tests. The main looper is paused, so posted work runs
 * only when idle or waitFor advances its clock. waitFor interleaves looper time with real sleeps,
 * so work finished by a background thread can post its result back. choose drives an autocomplete
 * field through filtering and selection, and texts collects all visible text under a view.
 */
package com.privitra.airlinemanager2tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: start the app as the launcher does, run the main looper. */
public class App {

    public static MainActivity start() {
        // Uses the same action, category and component as a home-screen launch.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.privitra.airlinemanager2tools", MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // 100 ms of looper time lets work posted during startup run before callers inspect the
        // views.
        idle(100);
        return controller.get();
    }

    public static void idle(long ms) {
        // Advances the fake clock and runs every task that falls due, without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, for work that a real thread finishes. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is real time, 15 s, after which the helper fails with an AssertionError.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each round gives 50 ms of looper time but sleeps only 20 ms. A ten-second looper
            // delay therefore passes in about 200 rounds, roughly 4 s of real time.
            idle(50);
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition that became true right
        // at the deadline still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the field, checks what the list offers, and picks that offer. */
    public static void choose(AutoCompleteTextView field, String typed, String offered) throws InterruptedException {
        field.setText(typed);
        ListAdapter adapter = field.getAdapter();
        // Filtering runs off the main thread, so this waits until exactly one suggestion is left.
        waitFor(() -> adapter.getCount() == 1);
        assertEquals(offered, adapter.getItem(0));
        field.setText(offered);
        // A throwaway ListView serves as the parent the listener expects. The listener is then
        // called directly for position 0, with no dropdown shown.
        ListView list = new ListView(field.getContext());
        list.setAdapter(adapter);
        field.getOnItemClickListener().onItemClick(list, null, 0, 0);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are invisible or gone are skipped with their whole subtree, so hidden
        // fragments add nothing.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
