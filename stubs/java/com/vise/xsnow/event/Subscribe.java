/*
 * Stand-in for XSnow's event bus annotation (com.vise.xsnow.event, not served): marks a public
 * one-parameter method that BusManager calls with each posted event its parameter type accepts.
 */
package com.vise.xsnow.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
