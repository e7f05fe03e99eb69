// Stand-in for AdMob's legacy SDK (not served by any registry here): why no ad came.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        NETWORK_ERROR
    }
}
