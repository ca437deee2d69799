// Stand-in for the ad network's SDK: ad services are not rebuilt here.
package com.facebook.ads;

/**
 * An ad the listener callbacks report on.
 */
public interface Ad {
}
