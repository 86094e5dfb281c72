/*
 * Read-only holder for one reply, made of the user and lists of line, OTC and about entries; any
 * part that is never set stays null.
 */
package com.live.balajisattamatka.models;

import java.util.ArrayList;

public class Register {
    private User user;

    private ArrayList<Line> line;

    private ArrayList<OTC> otc;

    private ArrayList<About> about;

    public User getUser() {
        return user;
    }

    public ArrayList<Line> getLine() {
        return line;
    }

    public ArrayList<OTC> getOtc() {
        return otc;
    }

    public ArrayList<About> getAbout() {
        return about;
    }
}
