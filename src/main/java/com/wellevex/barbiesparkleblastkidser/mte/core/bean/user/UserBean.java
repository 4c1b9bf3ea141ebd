/*
 * Plain holder for the account data, with a getter and setter per field and no checks; strings
 * left unset stay null and points starts at 0.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.bean.user;

/**
 * The signed-in account: pid and utoken identify it to the backend; points is its balance.
 */
public class UserBean {
    private String pid;
    private String utoken;
    private String phone;
    private String wechat;
    private String zwechat;
    /**
     * A long, so balances above the int limit of about 2.1 billion still fit.
     */
    private long points;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getZwechat() {
        return zwechat;
    }

    public void setZwechat(String zwechat) {
        this.zwechat = zwechat;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }
}
