/*
 * Persists session data and settings, each in its own private SharedPreferences file whose file
 * name and key come from string resources. The user, shop and version-warning objects are stored
 * as Gson JSON text and rebuilt on every read, while the other values are plain strings, ints and
 * booleans. Resets write an empty string instead of removing a key, and readers treat that text as
 * absent: Gson turns empty or null input into null, and getToken returns "". Most getters return a
 * fixed default, such as -1, 0, false or "[]", when nothing is stored or reading fails. Every
 * write uses apply, so the new value is visible in memory at once and reaches disk later.
 */
package com.wellera.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wellera.business.Dashboard.Version;
import com.wellera.business.Login.User;
import com.wellera.business.R;
import com.wellera.business.Shop.Shop;

public class TokenHelper {
    /**
     * Shared by every save and get that converts a User, Shop or Version to or from JSON.
     */
    public static Gson gson = new Gson();

    /**
     * Clears the shop, user, token and stored verification ID, in that order. App state, the OTP
     * mobile number, onboarding flags, counters and the cached list values are left as they were.
     */
    public static void resetAll(Context context) {
        resetShop(context);
        resetUser(context);
        resetToken(context);
        resetOTPStoreVerificationID(context);
    }

    /**
     * Saves the whole user as JSON under one key, replacing any earlier user; getUser and getUID
     * read it back from there.
     */
    public static void saveUser(User user, Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.uid_value), gson.toJson(user));
        editor.apply();

    }

    public static void resetUser(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Writes an empty string rather than removing the key, so a later getUser parses "" and
        // gets null.
        editor.putString(context.getString(R.string.uid_value), "");
        editor.apply();
    }

    /**
     * Returns the stored token in HTTP Bearer form; for example, a stored abc123 gives "Bearer
     * abc123". An empty or missing token yields "" with no prefix, and any failure while reading
     * preferences also yields "".
     */
    public static String getToken(Context context) {
        try {
            SharedPreferences sharedPref = context.
                    getSharedPreferences(context.getString(R.string.token_file_key), Context.MODE_PRIVATE);
            if (sharedPref.getString(context.getString(R.string.token_value), "").isEmpty()) {
                return "";
            } else {
                return "Bearer " + sharedPref.getString(context.getString(R.string.token_value), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static User getUser(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        try {
            // Returns null when no user was saved (a missing key gives null input) and after
            // resetUser (empty text), since Gson returns null in both cases. Malformed JSON is
            // caught and also gives null.
            return gson.fromJson(sharedPref.getString(context.getString(R.string.uid_value), null), User.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the raw token without the prefix; getToken adds the prefix on each read.
     */
    public static void saveToken(String token, Context context) {
        SharedPreferences sharedPreferences = context.
                getSharedPreferences(context.getString(R.string.token_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.token_value), token);
        editor.apply();
    }

    public static void resetToken(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.token_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.token_value), "");
        editor.apply();
    }

    public static int getUID(Context context) {
        try {
            // When no user is stored, getUser returns null and getId throws; the exception is
            // caught and -1 is returned.
            return TokenHelper.getUser(context).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Serializes the shop to JSON; getShop, getShopID and getShopVAT each rebuild it from this
     * text every time they are called.
     */
    public static void saveShop(Shop shop, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_shop_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.shop_value), gson.toJson(shop));
        editor.apply();

    }

    public static void resetShop(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_shop_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.shop_value), "");
        editor.apply();
    }

    public static Shop getShop(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getString(R.string.preference_shop_file_key), Context.MODE_PRIVATE);
        Shop shop = null;
        try {
            // Gives null for a missing key or after resetShop's empty text; a parse failure is
            // logged and also leaves the result null.
            shop = gson.fromJson(sharedPref.getString(context.getString(R.string.shop_value), null), Shop.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shop;
    }

    public static int getShopID(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_shop_file_key), Context.MODE_PRIVATE);
        try {
            // The shop is read and parsed once for the null test and again to get its id; -1 is
            // returned when no shop is stored.
            if (getShop(context) != null) {
                return getShop(context).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static double getShopVAT(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_shop_file_key), Context.MODE_PRIVATE);
        try {
            // The cast to double comes before the division, so a whole-number percentage such as
            // 15 gives 0.15 rather than 0 from integer division. With no shop stored the call
            // throws, and 0 is returned, meaning no VAT.
            return (double) getShop(context).getVat_percent() / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores an int id in its own file; getAdapter returns 1 until an id has been saved.
     */
    public static void saveAdapter(int id, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_adapter_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(context.getString(R.string.adapter_value), id);
        editor.apply();
    }

    public static int getAdapter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_adapter_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getInt(context.getString(R.string.adapter_value), 1);
    }

    /**
     * The category, shop type, payment type and default attribute values are stored exactly as
     * given, without parsing. Their getters fall back to "[]", the text of an empty JSON array,
     * when nothing has been saved.
     */
    public static void saveCategory(String categories, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_category_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.category_value), categories);
        editor.apply();
    }

    public static void saveShopType(String shopType, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_shop_type_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.shop_type_value), shopType);
        editor.apply();
    }

    public static void savePaymentType(String paymentType, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_payment_type_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.payment_type_value), paymentType);
        editor.apply();
    }

    public static void saveDefaultAttribute(String defaultAttribute, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_default_attribute_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.default_attribute_value), defaultAttribute);
        editor.apply();
    }

    public static String getCategory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_category_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.category_value), "[]");
    }

    public static String getShopType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_shop_type_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.shop_type_value), "[]");
    }

    public static String getPaymentType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_payment_type_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.payment_type_value), "[]");
    }

    public static String getDefaultAttribute(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_default_attribute_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.default_attribute_value), "[]");
    }

    public static void saveAppState(String appState, Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_state_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.state_value), appState);

        editor.apply();
    }

    public static String getAppState(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_state_file_key), Context.MODE_PRIVATE);

        // Falls back to the NORMAL constant when no state has been saved.
        return sharedPref.getString(context.getString(R.string.state_value), Constant.Companion.getNORMAL());
    }

    /**
     * Kept across calls, because resetAll does not clear it; getOTPMobileNumber returns "" until a
     * number is saved.
     */
    public static void saveOTPMobileNumber(String mobileNumber, Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_otp_mobile_number_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.otp_mobile_value), mobileNumber);

        editor.apply();
    }

    public static String getOTPMobileNumber(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_otp_mobile_number_key), Context.MODE_PRIVATE);

        return sharedPref.getString(context.getString(R.string.otp_mobile_value), "");
    }

    /**
     * Read back by getOTPStoreVerificationID, which returns "" both before any save and after
     * resetOTPStoreVerificationID.
     */
    public static void saveOTPStoreVerificationID(String verificationID, Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_store_verification_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.store_verification_value), verificationID);

        editor.apply();
    }

    public static void resetOTPStoreVerificationID(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_store_verification_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.store_verification_value), "");
        editor.apply();
    }

    public static String getOTPStoreVerificationID(Context context) {
        SharedPreferences sharedPref = context.
                getSharedPreferences(context.getString(R.string.preference_store_verification_key), Context.MODE_PRIVATE);

        return sharedPref.getString(context.getString(R.string.store_verification_value), "");
    }

    /**
     * Stored as Gson JSON in its own file so that getVersionWarning can rebuild the object.
     */
    public static void saveVersionWarning(Version version, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_version_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.version_value), gson.toJson(version));
        editor.apply();
    }

    public static Version getVersionWarning(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_version_file_key), Context.MODE_PRIVATE);
            // A missing key reads as "", which Gson turns into null, so callers get null both when
            // nothing is stored and when parsing fails.
            return gson.fromJson(sharedPreferences.getString(context.getString(R.string.version_value),""), Version.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other methods here, the caller chooses both the file and the key, so separate
     * counters can live under different names. getHelpCount returns 5 for any pair that was never
     * saved.
     */
    public static void saveHelpCount(String fileKey, String name,int count, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(name, count);

        editor.apply();
    }

    public static int getHelpCount(String fileKey, String name, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(name, 5);
    }

    /**
     * Uses the same caller-chosen file and key scheme as the help count, but
     * getNotificationDayCount defaults to 1. Passing the same file and key to both pairs of
     * methods would make them share one stored int.
     */
    public static void saveNotificationDayCount(String fileKey, String name,int count, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(name, count);

        editor.apply();
    }

    public static int getNotificationDayCount(String fileKey, String name, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(name, 1);
    }

    /**
     * Both onboarding flags default to false, so onboarding counts as not shown until it is saved;
     * read errors are logged and also give false.
     */
    public static void saveOnlineOnboardingShowed(Boolean showed, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_online_onbording_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.onbording_value), showed);

        editor.apply();
    }

    public static boolean getOnlineOnboardingShowed(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_online_onbording_file_key), Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(context.getString(R.string.onbording_value), false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveOnboardingShowed(Boolean showed, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_onbording_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.app_onbording_value), showed);

        editor.apply();
    }

    public static boolean getOnboardingShowed(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_onbording_file_key), Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(context.getString(R.string.app_onbording_value), false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void saveShowTallyNotification(Boolean show, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_tally_notification_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(context.getString(R.string.tally_notification_value), show);

        editor.apply();
    }

    /**
     * Defaults to true when nothing is saved, yet a read failure returns false, so the two
     * fallbacks differ.
     */
    public static boolean getShowTallyNotification(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_tally_notification_file_key), Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(context.getString(R.string.tally_notification_value), true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Here the preferences file name itself comes from the delivery_company string, and a separate
     * file holds the company name. Both getters return "" when the value is unset or reading
     * fails.
     */
    public static void saveCustomDeliveryCompany(String customDeliveryCompany, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.delivery_company), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.delivery_company_value), customDeliveryCompany);
        editor.apply();
    }

    public static String getCustomDeliveryCompany(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.delivery_company), Context.MODE_PRIVATE);
            return sharedPreferences.getString(context.getString(R.string.delivery_company_value),"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static void saveCustomDeliveryCompanyName(String customDeliveryCompanyName, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.delivery_company_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.delivery_company_name_value), customDeliveryCompanyName);
        editor.apply();
    }

    public static String getCustomDeliveryCompanyName(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.delivery_company_name), Context.MODE_PRIVATE);
            return sharedPreferences.getString(context.getString(R.string.delivery_company_name_value),"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveTrainingVideo(String video, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_training_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(context.getString(R.string.training_value), video);
        editor.apply();
    }

    /**
     * Like the other list values, returns "[]" when no video text has been saved.
     */
    public static String getTrainingVideo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.preference_training_file_key), Context.MODE_PRIVATE);
        return sharedPreferences.getString(context.getString(R.string.training_value), "[]");
    }
}
