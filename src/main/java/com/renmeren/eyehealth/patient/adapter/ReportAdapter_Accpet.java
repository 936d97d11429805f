/*
 * Reuses ReportAdapter row handling unchanged, passing the list and context straight to its
 * constructor.
 */
package com.renmeren.eyehealth.patient.adapter;

import android.content.Context;

import com.renmeren.eyehealth.patient.bean.DoctorPatientRelationInfo;

import java.util.List;

/**
 * 已接受（和已拒绝）的申请记录，行的样式同 ReportAdapter
 */
public class ReportAdapter_Accpet extends ReportAdapter {

    public ReportAdapter_Accpet(List<DoctorPatientRelationInfo> list, Context context) {
        super(list, context);
    }
}
