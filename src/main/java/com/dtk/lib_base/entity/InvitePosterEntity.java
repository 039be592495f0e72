package com.dtk.lib_base.entity;

import java.util.List;

/** The invite poster data of the API: the user's invite code, the app's download address, the poster image URLs. */
public class InvitePosterEntity {
    private String inviteCode;
    private String downloadAddress;
    /**
     * Each entry is a poster image URL, and InviteAdapter shows one poster per entry. All fields
     * are null when absent from the JSON.
     */
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
