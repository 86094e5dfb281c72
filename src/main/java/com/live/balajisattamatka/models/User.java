/*
 * Read-only account record that holds its status and API key as strings.
 */
package com.live.balajisattamatka.models;

public class User {
    private String status;

    private String api_key;

    public String getStatus() {
        return status;
    }

    public String getApi_key() {
        return api_key;
    }
}
