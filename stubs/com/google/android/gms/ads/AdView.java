// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it shows no real ads.
// The banner is a plain view marked as an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 235, 160));
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize size) {
        setMinHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        setContentDescription(adUnitId);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setText("Ad");
    }

    /**
     * The request of the last load, or null.
     */
    public AdRequest getAdRequest() {
        return request;
    }
}
