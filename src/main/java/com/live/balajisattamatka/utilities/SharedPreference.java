/*
 * Typed accessors over SharedPreferenceCore, each reading or writing one fixed key. String getters
 * return null when nothing is stored, and the app version getter returns -1. The stored values are
 * plain strings or ints, so callers do any parsing themselves.
 */
package com.live.balajisattamatka.utilities;

public class SharedPreference extends SharedPreferenceCore implements AppConstants {


    /**
     * These keys are static but not final; changing a key name leaves data saved under the old
     * name unreadable.
     */
    private static String KEY_GCM_REGISTRATION_ID = "gcm_registration_id";
    private static String KEY_APP_VERSION = "app_version";
    private static String MOBILE_NUMBER = "mobile_number";
    private static String API_KEY = "api_key";
    private static String NAME = "name";
    private static String CATEGORIES = "categories";
    private static String RESPONSE = "response";

    public static String getRESPONSE() {
        return SharedPreferenceCore.getString(RESPONSE, null);
    }

    /**
     * The parameter shadows the key constant, so the class-qualified name is what selects the key;
     * a bare RESPONSE here would write the value as its own key.
     */
    public static void setRESPONSE(String RESPONSE) {
        SharedPreferenceCore.setString(SharedPreference.RESPONSE, RESPONSE);
    }

    public static void setAppVersionToSharedPref(int appVersion) {
        setInt(KEY_APP_VERSION, appVersion);
    }

    public static int getAppVersionFromSharedPref() {
        // Returns -1 when nothing has been saved, which stays apart from any real version number
        // that has been stored.
        return getInt(KEY_APP_VERSION, -1);
    }

    public static void setGcmRegistrationId(String gcmId) {
        setString(SharedPreference.KEY_GCM_REGISTRATION_ID, gcmId);
    }

    public static String getGcmRegistrationId() {
        return getString(KEY_GCM_REGISTRATION_ID, null);
    }

    public static String getMobileNumber() {
        return SharedPreferenceCore.getString(MOBILE_NUMBER, null);
    }

    public static void setMobileNumber(String mobileNumber) {
        SharedPreferenceCore.setString(SharedPreference.MOBILE_NUMBER, mobileNumber);
    }

    public static String getApiKey() {
        return SharedPreferenceCore.getString(API_KEY, null);
    }

    public static void setApiKey(String apiKey) {
        SharedPreferenceCore.setString(SharedPreference.API_KEY, apiKey);
    }

    public static String getNAME() {
        return SharedPreferenceCore.getString(NAME, null);
    }

    public static void setNAME(String NAME) {
        SharedPreferenceCore.setString(SharedPreference.NAME, NAME);
    }

    public static String getCATEGORIES() {
        return SharedPreferenceCore.getString(CATEGORIES, null);
    }

    public static void setCATEGORIES(String CATEGORIES) {
        SharedPreferenceCore.setString(SharedPreference.CATEGORIES, CATEGORIES);
    }

}
