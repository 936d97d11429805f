/*
 * Reuses ReportAdapter rows and also keeps its own reference to the list it was given, so callers
 * can read or edit it through getList.
 */
package com.renmeren.eyehealth.patient.adapter;

import android.content.Context;

import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;

import java.util.List;

/**
 * 申请中的记录，行的样式同 ReportAdapter
 */
public class ReportAdapter_Application extends ReportAdapter {
    private List<DoctorPatientRelationInfo> list;

    public ReportAdapter_Application(List<DoctorPatientRelationInfo> list, Context context) {
        super(list, context);
        this.list = list;
    }

    /**
     * Returns the same list object passed to the constructor, not a copy.
     */
    public List<DoctorPatientRelationInfo> getList() {
        return list;
    }
}
