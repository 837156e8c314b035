/*
 * A flat Gson-bound holder for one JSON object of account fields, where every value, including
 * status and error, is stored as a String. Gson matches each field by its @SerializedName key, not
 * by the Java field name, and the accessors only read and overwrite the stored values. Any key
 * absent from the JSON leaves its field null.
 */
package com.app.aahachat.model;

import com.google.gson.annotations.SerializedName;

public class UserDetailModel {

    /**
     * The status and error strings arrive in the same flat object as the account fields, not in a
     * separate wrapper object.
     */
    @SerializedName("status")
    String status;

    @SerializedName("error")
    String error;

    @SerializedName("nickname")
    String nickname;

    /**
     * Here the snake_case field names equal their keys, and the accessors keep the underscores, as
     * in getFirst_name.
     */
    @SerializedName("first_name")
    String first_name;

    @SerializedName("last_name")
    String last_name;

    @SerializedName("rich_editing")
    String rich_editing;

    @SerializedName("comment_shortcuts")
    String comment_shortcuts;

    @SerializedName("admin_color")
    String admin_color;

    @SerializedName("show_admin_bar_front")
    String show_admin_bar_front;

    /**
     * The key is matched verbatim and held as one String.
     */
    @SerializedName("w2a6p_capabilities")
    String w2a6p_capabilities;

    /**
     * Both the key and the field carry the leading underscore, so the accessors are
     * get_themex_membership and set_themex_membership.
     */
    @SerializedName("_themex_membership")
    String _themex_membership;

    /**
     * This key has no leading underscore, while the gender, seeking, city and age keys below do;
     * the field names hide that difference, so only the annotations show which key is read.
     */
    @SerializedName("themex_country")
    String themex_country;

    @SerializedName("_themex_gender")
    String themex_gender;

    @SerializedName("_themex_seeking")
    String themex_seeking;

    @SerializedName("_themex_city")
    String themex_city;

    /**
     * Age is kept as text, so converting it to a number is left to the caller.
     */
    @SerializedName("_themex_age")
    String themex_age;

    /**
     * Stored as a single String, like every other field in this class.
     */
    @SerializedName("session_tokens")
    String session_tokens;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getRich_editing() {
        return rich_editing;
    }

    public void setRich_editing(String rich_editing) {
        this.rich_editing = rich_editing;
    }

    public String getComment_shortcuts() {
        return comment_shortcuts;
    }

    public void setComment_shortcuts(String comment_shortcuts) {
        this.comment_shortcuts = comment_shortcuts;
    }

    public String getAdmin_color() {
        return admin_color;
    }

    public void setAdmin_color(String admin_color) {
        this.admin_color = admin_color;
    }

    public String getShow_admin_bar_front() {
        return show_admin_bar_front;
    }

    public void setShow_admin_bar_front(String show_admin_bar_front) {
        this.show_admin_bar_front = show_admin_bar_front;
    }

    public String getW2a6p_capabilities() {
        return w2a6p_capabilities;
    }

    public void setW2a6p_capabilities(String w2a6p_capabilities) {
        this.w2a6p_capabilities = w2a6p_capabilities;
    }

    public String get_themex_membership() {
        return _themex_membership;
    }

    public void set_themex_membership(String _themex_membership) {
        this._themex_membership = _themex_membership;
    }

    /**
     * Accessors are named after the Java fields, not the keys, so getThemex_gender returns the
     * value read from "_themex_gender".
     */
    public String getThemex_country() {
        return themex_country;
    }

    public void setThemex_country(String themex_country) {
        this.themex_country = themex_country;
    }

    public String getThemex_gender() {
        return themex_gender;
    }

    public void setThemex_gender(String themex_gender) {
        this.themex_gender = themex_gender;
    }

    public String getThemex_seeking() {
        return themex_seeking;
    }

    public void setThemex_seeking(String themex_seeking) {
        this.themex_seeking = themex_seeking;
    }

    public String getThemex_city() {
        return themex_city;
    }

    public void setThemex_city(String themex_city) {
        this.themex_city = themex_city;
    }

    public String getThemex_age() {
        return themex_age;
    }

    public void setThemex_age(String themex_age) {
        this.themex_age = themex_age;
    }

    public String getSession_tokens() {
        return session_tokens;
    }

    public void setSession_tokens(String session_tokens) {
        this.session_tokens = session_tokens;
    }
}
