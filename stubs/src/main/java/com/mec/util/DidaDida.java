// Replacement for the maker's com.mec.util.DidaDida, which can't be had: only the members this
// project calls.
package com.mec.util;

/**
 * Calls doing() every delay ms, on a daemon thread of its own, from start() until stop().
 */
public abstract class DidaDida implements Runnable {
    private final long delay;
    private volatile boolean goon;

    public DidaDida(long delay) {
        this.delay = delay;
    }

    public abstract void doing();

    public void start() {
        goon = true;
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        goon = false;
    }

    @Override
    public void run() {
        try {
            while (goon) {
                Thread.sleep(delay);
                if (goon) {
                    doing();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
