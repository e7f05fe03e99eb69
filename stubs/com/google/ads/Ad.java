// Stand-in for AdMob's legacy SDK (not served by any registry here): what shows an ad.
package com.google.ads;

public interface Ad {
}
