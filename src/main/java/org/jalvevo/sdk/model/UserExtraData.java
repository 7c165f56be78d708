/*
 * A role report from the game, as SDKUnityContext.submitExtraData parses it. dataType takes the
 * SDK.DATATYPE_* values.
 */
package org.jalvevo.sdk.model;

/**
 * Every field keeps Java's default until its setter runs, so a report that never sets dataType
 * carries 0.
 */
public class UserExtraData {

    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * A long, like moneyNum below.
     */
    private long roleCTime;
    /**
     * Text rather than a number, unlike PayParams's int roleLevel, so passing a level between the
     * two classes needs parsing or formatting.
     */
    private String roleLevel;
    private String guild;
    /**
     * An int, while PayParams keeps serverId as a String, and the capitalisation of the two names
     * also differs.
     */
    private int serverID;
    private String serverName;
    private long moneyNum;
    /**
     * An int, while PayParams holds the VIP value as the String vip.
     */
    private int vipLevel;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getGuild() {
        return guild;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(long moneyNum) {
        this.moneyNum = moneyNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
