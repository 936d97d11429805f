/*
 * Stand-in for OkGo 2.x (not served): cache modes; the project only turns caching off.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
