/*
 * Callback interface that hands the chosen OrganizationInfor to its implementer.
 */
package com.renmeren.eyehealth.patient.listener;

import com.renmeren.eyehealth.patient.bean.OrganizationInfor;

public interface OnAddressSelectedListener {
    void onAddressSelected(OrganizationInfor organizationInfor);
}
