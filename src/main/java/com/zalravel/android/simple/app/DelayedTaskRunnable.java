/*
 * Calls processPending on the owning ConnectionHolder each time it runs, on whatever thread
 * executes it.
 */
package com.zalravel.android.simple.app;

class DelayedTaskRunnable implements Runnable {
    final ConnectionHolder owner;

    DelayedTaskRunnable(ConnectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.processPending();
    }
}
