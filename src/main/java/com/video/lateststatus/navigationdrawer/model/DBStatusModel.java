/*
 * A mutable holder with no checks: id stays 0 and status stays null until set, and
 * DatabaseHandlerTest sets only the text before adding.
 */
package com.video.lateststatus.navigationdrawer.model;

/**
 * One row of the status table: its id and its text.
 */
public class DBStatusModel {
    private int id;
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
