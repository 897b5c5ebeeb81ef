package com.solsaza.minhang.Event;

/**
 * Event posted when the user backs out of the main screen; the splash closes on it.
 */
public class Exit {
    private boolean exit;

    public boolean isExit() {
        return exit;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }
}
