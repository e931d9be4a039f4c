/*
 * Turns a task state code into its display name by looking it up in StateFlag, and returns an
 * empty string for a null or unmatched code.
 */
package com.lorromex.gacwms.utils;

import com.lorromex.gacwms.model.StateFlag;

/**
 * 状态码转显示名称
 */
public class StateFlagUtil {

    /**
     * 任务状态：00未执行 01执行中 02已执行 03已取消，未知返回""
     */
    public static String getStateFlagNameByCode(String code) {
        if (code == null) {
            return "";
        }
        StateFlag stateFlag = StateFlag.getNameByCode(code);
        return stateFlag == null ? "" : stateFlag.name;
    }

    /**
     * 整列计划明细（单车）状态，与任务状态同一套编码
     */
    public static String getArrayReportDetailState(String code) {
        // Uses the same lookup, so it shares the empty-string fallback.
        return getStateFlagNameByCode(code);
    }
}
