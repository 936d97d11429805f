/*
 * Reports whether a collection is non-null and holds at least one element.
 */
package com.renmeren.eyehealth.patient.utils;

import java.util.Collection;

public class Lists {

    public static boolean notEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
