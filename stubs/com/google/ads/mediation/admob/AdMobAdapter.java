// Stand-in for the Google Mobile Ads SDK, which no registry here serves; it shows no real ads.
// The adapter class that an AdRequest's extras are given for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
