// Stand-in for the Presage (Ogury) SDK (io.presage), which no registry here serves: the ad unit of an ad.
package io.presage.common;

public class AdConfig {

    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
