// Stand-in for the Aliyun player view's more-menu controller (com.aliyun.vodplayerview.c.a.a): keeps
// whether the menu may show.
package com.aliyun.vodplayerview.c.a;

public class a {

    private boolean menuStatus = true;

    public void setMenuStatus(boolean menuStatus) {
        this.menuStatus = menuStatus;
    }
}
