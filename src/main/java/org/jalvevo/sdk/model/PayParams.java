/*
 * A purchase request from the game, as SDKUnityContext.pay parses it.
 */
package org.jalvevo.sdk.model;

/**
 * A mutable holder with no checks: every field keeps Java's default, 0 or null, until its setter
 * runs, so an unset price or buy count can't be told from zero.
 */
public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    /**
     * A double, so totals can carry binary rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    /**
     * ratio, coinNum, extension and area have setters but no getters in this class.
     */
    private int ratio;
    private int buyNum;
    private int coinNum;
    private String serverId;
    private String serverName;
    /**
     * The role fields use different types from UserExtraData: roleLevel is an int here but a
     * String there, and serverId is a String here but an int serverID there.
     */
    private String roleId;
    private String roleName;
    private int roleLevel;
    /**
     * vip is free text here, while UserExtraData keeps vipLevel as an int.
     */
    private String vip;
    private String guild;
    private long balance;
    /**
     * Spelled with a capital ID, so its accessors are getOrderID and setOrderID.
     */
    private String orderID;
    private String extension;
    private String area;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getGuild() {
        return guild;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
