/*
 * Builds a serializable home-grid tile by copying the name, code and image from a Menu when it is
 * constructed. Later changes to that Menu do not reach the tile.
 */
package com.lorromex.gacwms.model.home;

import com.lorromex.gacwms.model.Menu;

import java.io.Serializable;

/**
 * 首页一级菜单
 */
public class HomeGridDataBean implements Serializable {

    private String name;
    private String code;
    private int icon;

    public HomeGridDataBean(Menu menu) {
        this.name = menu.name;
        this.code = menu.code;
        // The Menu field named image is stored here as icon.
        this.icon = menu.image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
