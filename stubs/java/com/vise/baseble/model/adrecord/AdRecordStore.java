/*
 * Stand-in for ViseBle's AdRecordStore (com.vise.baseble, not served): the advertised data of a scan
 * record. The record is a run of AD structures [length][type][data...]; type 0x09 is the complete
 * local name.
 */
package com.vise.baseble.model.adrecord;

import java.nio.charset.Charset;

public class AdRecordStore {
    private static final int TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private String localNameComplete = "";

    public AdRecordStore(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            if ((scanRecord[i + 1] & 0xFF) == TYPE_LOCAL_NAME_COMPLETE) {
                localNameComplete = new String(scanRecord, i + 2, length - 1, Charset.forName("UTF-8"));
            }
            i += length + 1;
        }
    }

    /** The complete local name, or "" when the record has none. */
    public String getLocalNameComplete() {
        return localNameComplete;
    }
}
