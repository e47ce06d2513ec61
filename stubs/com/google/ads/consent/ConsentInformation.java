// Stand-in for the ads consent SDK (com.google.ads.consent), which no registry here serves.
// The player's choice is kept in the app's preferences; there is no consent server to ask.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String STATUS = "consent_status";
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Answers on the main thread with the status kept on the device, UNKNOWN until one is chosen,
     * or with an error when a publisher id is not of the form pub-DIGITS.
     */
    public void requestConsentInfoUpdate(final String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (publisherIds == null || publisherIds.length == 0) {
                    listener.onFailedToUpdateConsentInfo("No publisher id given");
                    return;
                }
                for (String id : publisherIds) {
                    if (id == null || !id.matches("pub-[0-9]+")) {
                        listener.onFailedToUpdateConsentInfo("Invalid publisher id: " + id);
                        return;
                    }
                }
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(STATUS, status.name()).apply();
    }

    /**
     * No location service stands behind this stand-in, so the location is always unknown.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
