// Stand-in for the app-server SDK's member: VIP end time ("yyyy-MM-dd HH:mm:ss", empty for none) and translation characters left.
package com.moli68.library.beans;

public class MoMemberBean {
    private String end_time = "";
    private int count;

    public String getEnd_time() {
        return end_time;
    }

    public int getCount() {
        return count;
    }
}
