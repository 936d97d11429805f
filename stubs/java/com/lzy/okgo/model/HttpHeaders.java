/*
 * Stand-in for OkGo 2.x (not served): request headers, name -> value.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
