/*
 * Wraps a single boolean submit flag, false until setSubmit(true) is called.
 */
package com.solsaza.minhang.Event;

public class SubmitEvent {
    private boolean submit;

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

}
