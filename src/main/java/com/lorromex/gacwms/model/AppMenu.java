package com.lorromex.gacwms.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 菜单
 *
 */

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface AppMenu {
}
