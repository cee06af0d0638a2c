// Stand-in for the banner library's OnBannerListener (package com.zk.banner as the app names it).
package com.zk.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
