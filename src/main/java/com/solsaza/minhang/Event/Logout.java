package com.solsaza.minhang.Event;

/**
 * Event posted on logout. The splash feeds the flag into showEnter: false shows the language
 * picker again.
 */
public class Logout {
    private boolean logout;

    public boolean isLogout() {
        return logout;
    }

    public void setLogout(boolean logout) {
        this.logout = logout;
    }
}
