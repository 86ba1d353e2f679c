/*
 * Mutable holder of payment request fields, read and written through plain accessors with no
 * checks. Every field is a String, including amount and timestamp, so nothing is parsed or
 * validated here. A value set through a setter is returned unchanged by its getter, and a field
 * never set stays null.
 */
package com.vellalin.bean;

public class Pay {
    private String uid;

    private String usn;

    private String sid;

    private String gid;

    /**
     * Kept as text; no time format is enforced.
     */
    private String timestamp;

    private String eif;

    /**
     * Kept as text, so a non-numeric value passes through unchanged; any parsing happens in the
     * code that reads it.
     */
    private String amount;

    private String produceName;

    private String pay_way;

    private String channel;

    private String pay_card_id;

    private String pay_card_pwd;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsn() {
        return usn;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getEif() {
        return eif;
    }

    public void setEif(String eif) {
        this.eif = eif;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProduceName() {
        return produceName;
    }

    public void setProduceName(String produceName) {
        this.produceName = produceName;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getChannel() {
        return channel;
    }

    public String getPay_card_id() {
        return pay_card_id;
    }

    public String getPay_card_pwd() {
        return pay_card_pwd;
    }
}
