package com.live.balajisattamatka.utilities;

public interface AppConstants {

    String SERVER_BASE_URI = "https://backend.example/balajisattamatka/v1/";

    String REGEX_NAME = "^[a-zA-Z\\s?\\?a-zA-Z ]+";
    String REGEX_SURNAME = "^[a-zA-Z\\s?\\'?a-zA-Z]+";  // Only letters, spaces and apostrophes are allowed rule
    String REGEX_PASSWORD = "{8,15}";
    String REGEX_CODE = "^[0-9]{6}";                    // 6 digit number
    String REGEX_PHONE_NUMBER = "^[7-9][0-9]{9}";             // 10 digit phone number starting with 7-9
    String REGEX_EMAIL = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

    String SHARED_PREF = "ah_firebase";      // Shared Pref key for Firebase

    String LOG_TAG = "Balaji Sattamatka";     // Log tag
    int NOTIFICATION_ID = 100;              // for Notification
    int NOTIFICATION_ID_BIG_IMAGE = 101;    // for Notification
    String PUSH_NOTIFICATION = "pushNotification";   // Broadcast action for push Notification receive
    String REGISTRATION_COMPLETE = "registrationComplete";

}
