/*
 * A plain holder for an about record: an id, a creation date and five text fields, all kept as
 * Strings with a getter and setter each. Setters accept any value, including null, and nothing is
 * checked or parsed, so a field stays null until it is set.
 */
package com.live.balajisattamatka.models;

public class About {
    /**
     * Kept as raw text; nothing in this class parses or validates the date.
     */
    private String created_date;

    private String second_text;

    private String id;

    private String fifth_text;

    private String first_text;

    private String fourth_text;

    private String third_text;

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getSecond_text() {
        return second_text;
    }

    public void setSecond_text(String second_text) {
        this.second_text = second_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFifth_text() {
        return fifth_text;
    }

    public void setFifth_text(String fifth_text) {
        this.fifth_text = fifth_text;
    }

    public String getFirst_text() {
        return first_text;
    }

    public void setFirst_text(String first_text) {
        this.first_text = first_text;
    }

    public String getFourth_text() {
        return fourth_text;
    }

    public void setFourth_text(String fourth_text) {
        this.fourth_text = fourth_text;
    }

    public String getThird_text() {
        return third_text;
    }

    public void setThird_text(String third_text) {
        this.third_text = third_text;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, so second_text comes before fifth_text and
        // first_text; the label says "ClassPojo" rather than the class name.
        return "ClassPojo [created_date = " + created_date + ", second_text = " + second_text + ", id = " + id + ", fifth_text = " + fifth_text + ", first_text = " + first_text + ", fourth_text = " + fourth_text + ", third_text = " + third_text + "]";
    }
}
