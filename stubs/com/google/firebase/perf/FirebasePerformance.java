/* Stand-in for Firebase Performance (not served): traces are kept nowhere. */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    public static FirebasePerformance getInstance() {
        return new FirebasePerformance();
    }

    public Trace newTrace(String name) {
        return new Trace();
    }
}
