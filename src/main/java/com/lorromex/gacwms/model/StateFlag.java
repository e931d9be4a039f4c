/*
 * Lists task states, each with a Chinese name and a two-digit code from "00" to "03".
 * getNameByCode returns the constant itself, not its name, e.g. "01" gives EXECUTING, and returns
 * null for any other code.
 */
package com.lorromex.gacwms.model;

/**
 * 搬运任务状态
 *
 */

public enum StateFlag {
    WAITING("未执行", "00"),
    EXECUTING("执行中", "01"),
    EXECUTED("已执行", "02"),
    CANCELED("已取消", "03");

    public String name;//名称
    public String code;//code


    StateFlag(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * 根据value 获取枚举
     */
    public static StateFlag getNameByCode(String code) {
        for (StateFlag menu : StateFlag.values()) {
            if (menu.code.equals(code))
                return menu;
        }
        return null;
    }
}
