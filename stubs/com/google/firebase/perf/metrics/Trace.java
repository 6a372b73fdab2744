/* Stand-in for a Firebase Performance trace (not served). */
package com.google.firebase.perf.metrics;

public class Trace {
    public void start() {
    }

    public void stop() {
    }
}
