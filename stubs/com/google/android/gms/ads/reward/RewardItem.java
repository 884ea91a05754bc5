// Stand-in for Google Mobile Ads (not rebuilt here): the app only names the type.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
