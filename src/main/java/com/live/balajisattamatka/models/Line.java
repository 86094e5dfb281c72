/*
 * A plain holder for one game line record: an id, a creation date and five game_ text fields, each
 * with a getter and setter. Nothing is validated, so any field may be null or hold any string
 * until it is set.
 */
package com.live.balajisattamatka.models;

public class Line {
    private String created_date;

    private String id;

    /**
     * These accessors sit above the game_panel field; in Java the declaration order has no effect
     * on behaviour.
     */
    public String getGame_panel() {
        return game_panel;
    }

    public void setGame_panel(String game_panel) {
        this.game_panel = game_panel;
    }

    private String game_panel;

    private String game_jodi;

    private String game_status;

    private String game_name;

    private String game_open;

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGame_jodi() {
        return game_jodi;
    }

    public void setGame_jodi(String game_jodi) {
        this.game_jodi = game_jodi;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_open() {
        return game_open;
    }

    public void setGame_open(String game_open) {
        this.game_open = game_open;
    }

    @Override
    public String toString() {
        // The label is the fixed text "ClassPojo", and fields print in declaration order, not the
        // order of the accessors.
        return "ClassPojo [created_date = " + created_date + ", id = " + id + ", game_panel = " + game_panel + ", game_jodi = " + game_jodi + ", game_status = " + game_status + ", game_name = " + game_name + ", game_open = " + game_open + "]";
    }
}
