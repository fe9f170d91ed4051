// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry here serves: an ad request.
package com.yandex.mobile.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
