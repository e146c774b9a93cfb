package com.veldedex.kids.entity;

/**
 * 常量类
 *
 */
public class ContaInfo {
    /**
     * 解除绑定
     */
    public static final String CANCELBIND = "CANCELBIND";
    /**
     * 更新app使用审查 与关机
     */
    public static final String UPDATEAPPSC = "UPDATEAPPSC";
    /**
     * 更新同步设置
     */
    public static final String SYCSETTING = "SYCSETTING";
    /**
     * 更新设备使用时间
     */
    public static final String UPDATEDEVICESJ = "UPDATEDEVICESJ";
    /**
     * 更新使用时长限制
     */
    public static final String UPDATELIMIT = "UPDATELIMIT";
    /**
     * 停止定时器
     */
    public static final String STOPDINGSHIQI ="STOPDINGSHIQI";

}
