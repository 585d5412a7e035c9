package com.milatec.monkanseowon.config;

/**
 * The signed-in member (Login/login, Login/register, Member/memberData). The frame's application
 * keeps it and saves it as JSON, so it survives a restart.
 */
public class User {
    private String m_id;
    private String nickname;
    private String avatar; // image URL
    private String phone;
    private String show_phone; // the phone number partly masked, for display
    private String message; // unread message count; empty means 0

    public String getM_id() {
        return m_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getShow_phone() {
        return show_phone;
    }

    public String getMessage() {
        return message;
    }
}
