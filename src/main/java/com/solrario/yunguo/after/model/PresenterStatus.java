/*
 * Four status constants; setMessage stores text on the shared enum constant itself and returns it
 * for chaining.
 */
package com.solrario.yunguo.after.model;

public enum PresenterStatus {
    START,
    SUCCESS,
    FAIL,
    END;

    private String message;

    PresenterStatus() {
    }

    PresenterStatus(String message) {
        this.message = message;
    }

    public PresenterStatus setMessage(String message) {
        this.message = message;

        return this;
    }
}
