package org.jalvevo.sdk.interfaces;

/**
 * 设备信息查询接口
 */
public interface IPhoneInfo {

    /** 设备ID*/
    String getDeviceID();
    /** 机型*/
    String getModel();
    /** 运营商代码 (MCC+MNC)*/
    String getNetworkCode();
    /** 网络类型*/
    String getNetworkType();
    /** 分辨率*/
    String getResolution();
    /** 系统版本*/
    String getOS();
    /** 总内存*/
    String getTotalMemory();
    /** 可用内存*/
    String getAvailMemory();
}
