// Stand-in for Google Mobile Ads' AdMob adapter class (not served here): the key of the extras bundle.
package com.google.ads.mediation.admob;

/**
 * Empty here, unlike the library's working adapter.
 */
public class AdMobAdapter {
}
