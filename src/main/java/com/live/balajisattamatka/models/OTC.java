/*
 * Read-only record of one game's OTC result, holding the game name, its status, the created date
 * and the digit, all as unparsed strings.
 */
package com.live.balajisattamatka.models;

public class OTC {
    private String created_date;

    private String game_status;

    private String game_name;

    private String otc_digit;

    public String getCreated_date() {
        return created_date;
    }

    public String getGame_status() {
        return game_status;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getOtc_digit() {
        return otc_digit;
    }
}
