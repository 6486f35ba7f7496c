package com.welbevia.pg.lib;

/**
 * 度量类型
 */
public enum UnitType {
    /**
     * 平方公里
     */
    Km2,
    /**
     * 亩
     */
    Mu,
    /**
     * 平方米
     */
    M2,
    /**
     * 公里
     */
    Km,
    /**
     * 米
     */
    M,
    /**
     * 小时
     */
    Hour,
    /**
     * 分钟
     */
    Minute,

    /**
     * 秒
     */
    Second,;
}
