/*
 * Holds public static strings with the AdMob and Facebook ad unit and placement ids, pairing each
 * value with a testing variant. Each Facebook testing id is built by joining a prefix and '#' to
 * the matching id declared just above it.
 */
package com.ellalio.waterdrinkreminder.model;

public class Ads_Id_WaterDrinkReminder {

    public static String Admob_Native_ID_WaterDrinkReminder = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public static String Test_Admob_Native_ID_WaterDrinkReminder = "ca-app-pub-3940256099942544/1044960115";

    public static String FACEBOOK_NATIVE_ID = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
    /**
     * This concatenation runs once, when the class is initialized. Reassigning FACEBOOK_NATIVE_ID
     * at run time does not change this value.
     */
    public static String TESTING_FACEBOOK_NATIVE_ID = "VID_HD_16_9_46S_APP_INSTALL#" + FACEBOOK_NATIVE_ID;

    public static String FACEBOOK_SMART_BANNER_ID_WaterDrinkReminder = "YOUR_FACEBOOK_SMART_BANNER_PLACEMENT_ID";
    public static String TESTING_FACEBOOK_SMART_BANNER_ID_WaterDrinkReminder = "IMG_16_9_APP_INSTALL#" + FACEBOOK_SMART_BANNER_ID_WaterDrinkReminder;


    public static String FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    /**
     * Like the other Facebook testing ids, this one is built from the field above, so it must stay
     * declared after that field.
     */
    public static String TESTING_FACEBOOK_BANNER_ID = "IMG_16_9_APP_INSTALL#" + FACEBOOK_BANNER_ID;


    public static String FACEBOOK_INTERSIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String TESTING_FACEBOOK_INTERSIAL_ID = "IMG_16_9_APP_INSTALL#" + FACEBOOK_INTERSIAL_ID;

    public static String Banner_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String Interstitial_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * These are AdMob test counterparts of Banner_ID and Interstitial_ID.
     */
    public static String Test_Banner_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String Test_Interstitial_ID = "ca-app-pub-3940256099942544/1033173712";

}
