/*
 * Stand-in for ViseBle's PropertyType (com.vise.baseble, not served): what a bound GATT channel is for.
 */
package com.vise.baseble.common;

public enum PropertyType {
    PROPERTY_READ,
    PROPERTY_WRITE,
    PROPERTY_NOTIFY
}
