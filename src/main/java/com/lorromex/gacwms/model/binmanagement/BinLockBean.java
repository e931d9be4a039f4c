/*
 * Holds one bin's lock state: its id, its name and a two-character lock flag string.
 */
package com.lorromex.gacwms.model.binmanagement;

/**
 * 库位锁定状态（binlock_query）
 */
public class BinLockBean {

    private int id;
    private String name;//库位名称
    private String lockFlag;//"00"未锁定 "01"已锁定

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw flag. Compare it with equals rather than ==, because it is a String.
     */
    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }
}
