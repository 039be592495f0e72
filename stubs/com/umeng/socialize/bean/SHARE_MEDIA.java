// Stand-in for the Umeng social-share SDK (not served): the share targets used here; MORE is
// Android's own share sheet.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only MORE here; Umeng's enum also lists the social platforms it shares to.
     */
    MORE
}
