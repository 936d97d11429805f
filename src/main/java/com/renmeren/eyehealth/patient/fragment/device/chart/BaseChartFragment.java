/*
 * Shows a patient's history of device results as a list of line charts, and every step branches on
 * the integer deviceType code. refresh builds a request URL from PatientId and deviceType and
 * gives myHttpUtils the result class for that code. setValueData casts an incoming list to the
 * same class and passes it to one setter per device. Each setter turns the records into x-axis
 * labels, an id list and series of string values, gets LineData per chart from MPChartEdit, wraps
 * each in a chart item and sets a new ChartDataAdapter on lv. initData sets the title and legend
 * labels.
 */
package com.renmeren.eyehealth.patient.fragment.device.chart;

import android.view.View;

import com.github.mikephil.charting.data.LineData;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.bean.chart.ChartItem;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItem;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItemColor;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItemColorPanel;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItemColorVision;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItemDomainEye;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItemRedFelx;
import com.renmeren.eyehealth.patient.bean.chart.LineChartItemVisionEdta;
import com.renmeren.eyehealth.patient.bean.chart.MPChartEdit;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourSenseDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ColourVisionPanelDto;
import com.renmeren.eyehealth.patient.bean.devicedto.ComputerOptometryDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DominantEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.DryEyeDto;
import com.renmeren.eyehealth.patient.bean.devicedto.FusedCrossCylinderDto;
import com.renmeren.eyehealth.patient.bean.devicedto.KeratometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.LensometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.OptometryUniDto;
import com.renmeren.eyehealth.patient.bean.devicedto.PhorometerDto;
import com.renmeren.eyehealth.patient.bean.devicedto.QuestionnaireDto;
import com.renmeren.eyehealth.patient.bean.devicedto.RedReflexDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SebumMeterDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SensitivityDto;
import com.renmeren.eyehealth.patient.bean.devicedto.SpecularMicroscopyDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StereopsisDto;
import com.renmeren.eyehealth.patient.bean.devicedto.StrabismusDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualChartDto;
import com.renmeren.eyehealth.patient.bean.devicedto.VisualFunctionDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in the hooks of BaseDeviceChartFragment (layout, initial view setup, incoming data,
 * reload) for one fragment class that serves every supported device. The inherited deviceType
 * field picks the branch in initData, setValueData and refresh, so these three methods must agree
 * on the set of codes. The codes handled are 2, 6, 11 to 14 and 16 to 30; 15 and any other value
 * fall through every chain and do nothing.
 */
public class BaseChartFragment extends BaseDeviceChartFragment {
    /**
     * Returns the layout resource that the base class inflates; the label views, title and lv used
     * below are expected to come from this layout.
     */
    @Override
    protected int setView() {
        return R.layout.fragment_basedevice_chart;
    }
    /**
     * Configures the header for the current deviceType: the title comes from the matching
     * read...Name method on pare, and the legend labels are shown or hidden to match how many
     * series the charts draw.
     */
    @Override
    protected void initData() {
        // The base setup runs first, so deviceType, pare and the label views are expected to be
        // ready before the branches below read or change them.
        super.initData();
        // Types 2, 6, 11, 18, 20, 27, 28 and 30 show tv_label1 and tv_label2 and hide tv_label3.
        // Most of their setters feed two series per chart, right eye values first and left second.
        // The PD chart for types 6, 11, 27 and 28 still has only one series.
        if (deviceType == 2) {
            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            // Each title comes from pare through the read method for that device; the string
            // itself is not built here.
            tv_title.setText(pare.readspecName());
        } else if (deviceType == 6) {

            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            tv_title.setText(pare.readOptometryUniName());
        } else if (deviceType == 11) {
            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            tv_title.setText(pare.readLensometerName());
        } else if (deviceType == 12) {
            // Types 12, 13, 16, 17, 19, 21, 22, 23, 25 and 29 only set the title. The label views
            // keep whatever visibility the layout or the base class gave them, because no branch
            // here resets them.
            tv_title.setText(pare.readPhorometerName());

        } else if (deviceType == 13) {
            tv_title.setText(pare.readStereopsisName());
        } else if (deviceType == 14) {

            // Sensitivity (14) and the vision chart (24) are the only types that make tv_label3
            // visible, because their setters add a third series built from the U getters after the
            // R and L series.
            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.VISIBLE);

            tv_title.setText(pare.readSensitivityName());
        } else if (deviceType == 16) {
            tv_title.setText(pare.readDominantEyeName());
        } else if (deviceType == 17) {
            tv_title.setText(pare.readQuestionnaireName());
        } else if (deviceType == 18) {

            tv_title.setText(pare.readKeratometerName());
            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);
        } else if (deviceType == 19) {

            tv_title.setText(pare.readSebumMeterName());
        } else if (deviceType == 20) {

            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            tv_title.setText(pare.readDryEyeName());
        } else if (deviceType == 21) {
            tv_title.setText(pare.readVisualFunctionName());
        } else if (deviceType == 22) {
            tv_title.setText(pare.readColorSenseName());
        } else if (deviceType == 23) {
            tv_title.setText(pare.readColourVisionName());
        } else if (deviceType == 24) {

            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.VISIBLE);

            tv_title.setText(pare.readVisualChartEDTAName());
        } else if (deviceType == 25) {
            tv_title.setText(pare.readColourVisionPanelName());
        } else if (deviceType == 26) {


            // Strabismus is the only type that uses a second label row. ll_label2 holds tv_label4
            // and tv_label5, so this branch sets four legend entries where the other branches set
            // at most three.
            ll_label1.setVisibility(View.VISIBLE);
            ll_label2.setVisibility(View.VISIBLE);

            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            tv_label4.setVisibility(View.VISIBLE);
            tv_label5.setVisibility(View.VISIBLE);

            // The four label texts are set in code rather than taken from the layout. Their order
            // follows the order in which setStrabsisData adds series to each chart: H1, H2, V1,
            // V2. tv_label1 and tv_label2 go with the two H series, and tv_label4 and tv_label5 go
            // with the two V series.
            tv_label1.setText("水平度数1");
            tv_label2.setText("水平度数2");
            tv_label4.setText("垂直度数1");
            tv_label5.setText("垂直度数2");

            tv_title.setText(pare.readStrabismusName());
        } else if (deviceType == 27) {

            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            // Types 27 and 28 share one data class and one chart setter, but each has its own
            // title read from pare, so the title is what tells them apart on screen.
            tv_title.setText(pare.readComputerOptometryMydriasisName());
        } else if (deviceType == 28) {

            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            tv_title.setText(pare.readComputerOptometrySkiascopyName());
        } else if (deviceType == 29) {

            tv_title.setText(pare.readFusedCrossCylinderName());
        }else if (deviceType == 30) {
            ll_label1.setVisibility(View.VISIBLE);
            tv_label1.setVisibility(View.VISIBLE);
            tv_label2.setVisibility(View.VISIBLE);
            tv_label3.setVisibility(View.GONE);

            tv_title.setText(pare.readRedReflexName());
        }
    }
    /**
     * Entry point for loaded data. A null object still calls the device's setter with null, so the
     * screen gets empty charts instead of keeping stale ones. A non-null object that is not a List
     * is ignored. An unknown deviceType is also ignored.
     */
    @Override
    public void setValueData(Object object) {
        // Every branch has the same shape: the null check first, then an instanceof List check,
        // then an unchecked cast. The element type of the cast must match the class that refresh
        // requests for the same code. The cast is not checked at runtime, so a mismatch would only
        // fail later, when a setter reads an element.
        if (deviceType == 2) {
            if (object==null){
                setSpecData(null);
            }else {
                if (object instanceof List) {
                    // The annotation sits on the local declaration because generics are erased:
                    // instanceof can only test for List, and the cast to
                    // List<SpecularMicroscopyDto> cannot be verified here.
                    @SuppressWarnings(value = "unchecked")
                    List<SpecularMicroscopyDto> list = (List<SpecularMicroscopyDto>) object;
                    setSpecData(list);
                }

            }

        } else if (deviceType == 6) {

            if (object==null){
                setOptometryAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<OptometryUniDto> list = (List<OptometryUniDto>) object;
                    setOptometryAlldata(list);
                }

            }
        } else if (deviceType == 11) {

            if (object==null){
                setLensomerAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<LensometerDto> list = (List<LensometerDto>) object;
                    setLensomerAlldata(list);
                }
            }
        } else if (deviceType == 12) {

            if (object==null){
                setALLPhorometerData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<PhorometerDto> list = (List<PhorometerDto>) object;
                    setALLPhorometerData(list);
                }
            }
        } else if (deviceType == 13) {

            if (object==null){
                setALLStereopsisData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<StereopsisDto> list = (List<StereopsisDto>) object;
                    setALLStereopsisData(list);
                }
            }
        } else if (deviceType == 14) {

            if (object==null){
                setAllSensitivityData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<SensitivityDto> list = (List<SensitivityDto>) object;
                    setAllSensitivityData(list);
                }
            }
        } else if (deviceType == 16) {

            if (object==null){
                setALLDomianEyeData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<DominantEyeDto> list = (List<DominantEyeDto>) object;
                    setALLDomianEyeData(list);
                }
            }
        } else if (deviceType == 17) {

            if (object==null){
                setALLGrageData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<QuestionnaireDto> list = (List<QuestionnaireDto>) object;
                    setALLGrageData(list);
                }
            }
        } else if (deviceType == 18) {

            if (object==null){
                setKeratometerAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<KeratometerDto> list = (List<KeratometerDto>) object;
                    setKeratometerAlldata(list);
                }
            }
        } else if (deviceType == 19) {
            if (object==null){
                setSebumeterAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<SebumMeterDto> list = (List<SebumMeterDto>) object;
                    setSebumeterAlldata(list);
                }
            }
        } else if (deviceType == 20) {
            if (object==null){
                setDryEyeAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<DryEyeDto> list = (List<DryEyeDto>) object;
                    setDryEyeAlldata(list);
                }
            }
        } else if (deviceType == 21) {

            if (object==null){
                setFunctionChart(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<VisualFunctionDto> list = (List<VisualFunctionDto>) object;
                    setFunctionChart(list);
                }
            }
        } else if (deviceType == 22) {

            if (object==null){
                setColorSenseData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<ColourSenseDto> list = (List<ColourSenseDto>) object;
                    setColorSenseData(list);
                }
            }
        } else if (deviceType == 23) {
            if (object==null){
                setColorVisionData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<ColourVisionDto> list = (List<ColourVisionDto>) object;
                    setColorVisionData(list);
                }
            }
        } else if (deviceType == 24) {
            if (object==null){
                setVisionEdtaAllData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<VisualChartDto> list = (List<VisualChartDto>) object;
                    setVisionEdtaAllData(list);
                }
            }
        } else if (deviceType == 25) {
            if (object==null){
                setColorPanelData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<ColourVisionPanelDto> list = (List<ColourVisionPanelDto>) object;
                    setColorPanelData(list);
                }
            }
        } else if (deviceType == 26) {


            if (object==null){
                setStrabsisData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<StrabismusDto> list = (List<StrabismusDto>) object;
                    setStrabsisData(list);
                }
            }
        } else if (deviceType == 27) {

            // Codes 27 and 28 take the same path into setComputerOptoAlldata. That method passes
            // the deviceType field on to its chart items instead of a fixed number, so each item
            // still carries its own code.
            if (object==null){
                setComputerOptoAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<ComputerOptometryDto> list = (List<ComputerOptometryDto>) object;
                    setComputerOptoAlldata(list);
                }
            }
        } else if (deviceType == 28) {
            if (object==null){
                setComputerOptoAlldata(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<ComputerOptometryDto> list = (List<ComputerOptometryDto>) object;
                    setComputerOptoAlldata(list);
                }
            }
        } else if (deviceType == 29) {

            if (object==null){
                setFucusedData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<FusedCrossCylinderDto> list = (List<FusedCrossCylinderDto>) object;
                    setFucusedData(list);
                }
            }
        }else if (deviceType == 30) {

            if (object==null){
                setRedFelxData(null);
            }else {
                if (object instanceof List) {
                    @SuppressWarnings(value = "unchecked")
                    List<RedReflexDto> list = (List<RedReflexDto>) object;
                    setRedFelxData(list);
                }
            }
        }
    }

    /**
     * Builds four charts for specular microscopy (Thickness, Number, CD, AVG), each with a
     * right-eye series and a left-eye series. Unlike the other setters it is public. Its loop has
     * no try, so an exception from a record, such as a null clinic date, leaves the method before
     * any adapter is set.
     */
    public void setSpecData(List<SpecularMicroscopyDto> list) {
        // The items here become the rows of lv. They are added in display order: Thickness,
        // Number, CD, AVG.
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        // index collects getIndexId per record in the same order as xlist, so position i in both
        // lists refers to the same record. The same list goes to every chart item.
        List<String> index = new ArrayList<>();
        // xlist holds one x-axis label per record and is shared by all four charts, so each series
        // must have the same length and order as xlist to line up with it.
        List<String> xlist = new ArrayList<>();
        List<String> odthicknesslist = new ArrayList<>();
        List<String> osthicknesslist = new ArrayList<>();
        List<String> odnumberlist = new ArrayList<>();
        List<String> osnumberlist = new ArrayList<>();
        List<String> odcdslist = new ArrayList<>();
        List<String> oscdslist = new ArrayList<>();
        List<String> odavglist = new ArrayList<>();
        List<String> osavglist = new ArrayList<>();

        // Each outer list is the series set for one chart. The od list (from the R getters) is
        // added before the os list (from the L getters), so getdata always sees right first and
        // left second.
        List<List<String>> thicknesslist = new ArrayList<List<String>>();
        List<List<String>> numberlist = new ArrayList<List<String>>();
        List<List<String>> cdslist = new ArrayList<List<String>>();
        List<List<String>> avglist = new ArrayList<List<String>>();
        // A null input still builds all four chart items, using empty x labels and empty series
        // lists. The result is the same number of rows as with data, just without any points.
        if (list==null){
            LineData thickness, cd, avg, number;
            // A new MPChartEdit is made on each call with the current activity. Both branches
            // create their own, so nothing is kept between calls.
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            thickness = chartEdit.getdata(xlist, thicknesslist);
            avg = chartEdit.getdata(xlist, avglist);
            cd = chartEdit.getdata(xlist, cdslist);
            number = chartEdit.getdata(xlist, numberlist);
            // The fourth argument is the device code (2 here) and the fifth is the index id list.
            // Each item gets the same code, index list and PatientId as its siblings, and only the
            // LineData and title change.
            listChartItems.add(new LineChartItem(thickness, "Thickness", getActivity(), 2, index, PatientId));
            listChartItems.add(new LineChartItem(number, "Number", getActivity(), 2, index, PatientId));
            listChartItems.add(new LineChartItem(cd, "CD", getActivity(), 2, index, PatientId));
            listChartItems.add(new LineChartItem(avg, "AVG", getActivity(), 2, index, PatientId));
            // Creating the adapter or setting it on lv may throw, for example if the fragment has
            // no activity at that moment. Any exception is printed and the list keeps its previous
            // adapter.
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // The records are taken in list order, and that order becomes the left-to-right order
            // of the x axis. The loop does not sort anything.
            for (int i = 0; i < list.size(); i++) {
                // The x label is the clinic date up to its first space. For "12 34" the label is
                // "12". A value with no space is kept whole, a value that starts with a space
                // gives "", and a null date throws.
                xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                index.add(list.get(i).getIndexId());
                // Each record adds one value to every list, so with three records every series
                // here has three entries. The value strings are stored as returned, without
                // parsing.
                odavglist.add(list.get(i).getRAVG());
                odthicknesslist.add(list.get(i).getRThickness());
                odcdslist.add(list.get(i).getRCD());
                odnumberlist.add(list.get(i).getRNumber());

                osavglist.add(list.get(i).getLAVG());
                osthicknesslist.add(list.get(i).getLThickness());
                oscdslist.add(list.get(i).getLCD());
                osnumberlist.add(list.get(i).getLNumber());
            }
            // The od and os lists are paired per metric. Any later change here must keep right
            // before left in all four metrics so the series order stays consistent with the two
            // shown legend labels.
            thicknesslist.add(odthicknesslist);
            thicknesslist.add(osthicknesslist);
            avglist.add(odavglist);
            avglist.add(osavglist);
            cdslist.add(odcdslist);
            cdslist.add(oscdslist);
            numberlist.add(odnumberlist);
            numberlist.add(osnumberlist);

            LineData thickness, cd, avg, number;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            thickness = chartEdit.getdata(xlist, thicknesslist);
            avg = chartEdit.getdata(xlist, avglist);
            cd = chartEdit.getdata(xlist, cdslist);
            number = chartEdit.getdata(xlist, numberlist);
            // Thickness is added first and AVG last, even though avg was computed before cd and
            // number. The list order here, not the order of the getdata calls, decides the
            // on-screen order.
            listChartItems.add(new LineChartItem(thickness, "Thickness", getActivity(), 2, index, PatientId));
            listChartItems.add(new LineChartItem(number, "Number", getActivity(), 2, index, PatientId));
            listChartItems.add(new LineChartItem(cd, "CD", getActivity(), 2, index, PatientId));
            listChartItems.add(new LineChartItem(avg, "AVG", getActivity(), 2, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds SPH, CYL and PD charts for optometry records (code 6). SPH and CYL each have right
     * and left series, while PD has a single series because each record has only one getPD value.
     */
    private void setOptometryAlldata(List<OptometryUniDto> list) {
        List<String> xlist = new ArrayList<String>();
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> index = new ArrayList<>();

        List<String> odsphlist = new ArrayList<>();
        List<String> ossphlist = new ArrayList<>();

        List<String> odcyllist = new ArrayList<>();
        List<String> oscyllist = new ArrayList<>();

        // Only one PD list exists, and it is filled from getPD with no eye split. pdlist therefore
        // holds one inner list where sphlist and cyllist hold two.
        List<String> odpdlist = new ArrayList<>();

        List<List<String>> sphlist = new ArrayList<List<String>>();
        List<List<String>> cyllist = new ArrayList<List<String>>();
        List<List<String>> pdlist = new ArrayList<List<String>>();
        // The null branch passes empty outer lists, so the three chart items and the adapter are
        // still created, just with nothing to plot.
        if (list==null){
            LineData sph, cyl, pd;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sph = chartEdit.getdata(xlist, sphlist);
            cyl = chartEdit.getdata(xlist, cyllist);
            pd = chartEdit.getdata(xlist, pdlist);
            listChartItems.add(new LineChartItem(sph, "SPH", getActivity(), 6, index, PatientId));
            listChartItems.add(new LineChartItem(cyl, "CYL", getActivity(), 6, index, PatientId));
            listChartItems.add(new LineChartItem(pd, "PD", getActivity(), 6, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                // A record whose getters throw is printed and the loop moves to the next record.
                // Any values already added for that record stay in the lists, so the lists after
                // the failing call have one entry fewer than those before it.
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odpdlist.add(list.get(i).getPD());
                    odsphlist.add(list.get(i).getRSPH());
                    odcyllist.add(list.get(i).getRCYL());
                    ossphlist.add(list.get(i).getLSPH());
                    oscyllist.add(list.get(i).getLCYL());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Right-eye SPH goes in before left-eye SPH, and the CYL pair below follows the same
            // order.
            sphlist.add(odsphlist);
            sphlist.add(ossphlist);

            pdlist.add(odpdlist);

            cyllist.add(odcyllist);
            cyllist.add(oscyllist);

            LineData sph, cyl, pd;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sph = chartEdit.getdata(xlist, sphlist);
            cyl = chartEdit.getdata(xlist, cyllist);
            pd = chartEdit.getdata(xlist, pdlist);
            // Chart order on screen is SPH, CYL, PD, and every item is tagged with code 6.
            listChartItems.add(new LineChartItem(sph, "SPH", getActivity(), 6, index, PatientId));
            listChartItems.add(new LineChartItem(cyl, "CYL", getActivity(), 6, index, PatientId));
            listChartItems.add(new LineChartItem(pd, "PD", getActivity(), 6, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Lensometer version of the SPH, CYL and PD layout, tagged with code 11. It reads the same R,
     * L and PD getters as the optometry setter.
     */
    private void setLensomerAlldata(List<LensometerDto> list) {
        List<String> index = new ArrayList<>();
        List<String> xlist = new ArrayList<String>();
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> odsphlist = new ArrayList<>();
        List<String> ossphlist = new ArrayList<>();

        List<String> odcyllist = new ArrayList<>();
        List<String> oscyllist = new ArrayList<>();

        List<String> odpdlist = new ArrayList<>();

        List<List<String>> sphlist = new ArrayList<List<String>>();
        List<List<String>> cyllist = new ArrayList<List<String>>();
        List<List<String>> pdlist = new ArrayList<List<String>>();
        if (list==null){
            LineData sph, cyl, pd;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sph = chartEdit.getdata(xlist, sphlist);
            cyl = chartEdit.getdata(xlist, cyllist);
            pd = chartEdit.getdata(xlist, pdlist);
            listChartItems.add(new LineChartItem(sph, "SPH", getActivity(), 11, index, PatientId));
            listChartItems.add(new LineChartItem(cyl, "CYL", getActivity(), 11, index, PatientId));
            listChartItems.add(new LineChartItem(pd, "PD", getActivity(), 11, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // There is no try inside this loop. A failing record, such as one with a null clinic
            // date, stops the whole method before the adapter is set, unlike the optometry setter,
            // which skips that record.
            for (int i = 0; i < list.size(); i++) {
                xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                index.add(list.get(i).getIndexId());
                odpdlist.add(list.get(i).getPD());
                odsphlist.add(list.get(i).getRSPH());
                odcyllist.add(list.get(i).getRCYL());
                ossphlist.add(list.get(i).getLSPH());
                oscyllist.add(list.get(i).getLCYL());
            }
            sphlist.add(odsphlist);
            sphlist.add(ossphlist);

            // As for optometry, PD is a single series from getPD, added alone to pdlist.
            pdlist.add(odpdlist);

            cyllist.add(odcyllist);
            cyllist.add(oscyllist);

            LineData sph, cyl, pd;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sph = chartEdit.getdata(xlist, sphlist);
            cyl = chartEdit.getdata(xlist, cyllist);
            pd = chartEdit.getdata(xlist, pdlist);
            listChartItems.add(new LineChartItem(sph, "SPH", getActivity(), 11, index, PatientId));
            listChartItems.add(new LineChartItem(cyl, "CYL", getActivity(), 11, index, PatientId));
            listChartItems.add(new LineChartItem(pd, "PD", getActivity(), 11, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Phorometer results (code 12) go into one chart with one series of getPhorometer values. The
     * title is blank, and the screen title set in initData names the device.
     */
    private void setALLPhorometerData(List<PhorometerDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        // Even with no records, two items are still added, matching the data branch, so the row
        // count does not change between the empty and the loaded states.
        if (list==null){
            LineData phoro;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            phoro = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(phoro, "", getActivity(), 12, index, PatientId));
            // The second item gets null LineData and a null title. What it shows depends on
            // LineChartItem, and this method only makes sure it is always present as the second
            // row.
            listChartItems.add(new LineChartItem(null, null, getActivity(), 12, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                // Per-record failures are printed and skipped here, as in the optometry loop.
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odlist.add(list.get(i).getPhorometer());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // ylist gets one inner list, so the chart has a single series. No right and left split
            // exists for this measurement.
            ylist.add(odlist);
            LineData phoro;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            phoro = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(phoro, "", getActivity(), 12, index, PatientId));
            listChartItems.add(new LineChartItem(null, null, getActivity(), 12, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Stereopsis (code 13) uses the same single-series layout as the phorometer, with
     * getStereopsis values. Here the second item gets an empty title instead of null.
     */
    private void setALLStereopsisData(List<StereopsisDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        if (list==null){
            LineData ster;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            ster = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(ster, "", getActivity(), 13, index, PatientId));
            // A second item with null data and an empty title is always added, in both branches.
            listChartItems.add(new LineChartItem(null, "", getActivity(), 13, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odlist.add(list.get(i).getStereopsis());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            LineData ster;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            ster = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(ster, "", getActivity(), 13, index, PatientId));
            listChartItems.add(new LineChartItem(null, "", getActivity(), 13, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Sensitivity (code 14) draws one chart with three series: right, left, and the U value. This
     * matches the three legend labels that initData makes visible for this code.
     */
    private void setAllSensitivityData(List<SensitivityDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> odlist = new ArrayList<>();
        List<String> oslist = new ArrayList<>();
        List<String> oulist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData sensi;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sensi = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(sensi, "", getActivity(), 14, index, PatientId));
            listChartItems.add(new LineChartItem(null, "", getActivity(), 14, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odlist.add(list.get(i).getRSensitivity());
                    oslist.add(list.get(i).getLSensitivity());
                    // The third value per record comes from getUSensitivity. It becomes the third
                    // series, after right and left.
                    oulist.add(list.get(i).getUSensitivity());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Series order is right, left, U. This lines up with tv_label1, tv_label2 and
            // tv_label3 being shown for code 14.
            ylist.add(odlist);
            ylist.add(oslist);
            ylist.add(oulist);
            LineData sensi;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sensi = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(sensi, "", getActivity(), 14, index, PatientId));
            listChartItems.add(new LineChartItem(null, "", getActivity(), 14, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Dominant eye results (code 16) are plotted as one series of getDominantEye values. The items
     * are LineChartItemDomainEye, not LineChartItem, so rendering is left to that class.
     */
    private void setALLDomianEyeData(List<DominantEyeDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> xlist = new ArrayList<>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData dom;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            dom = chartEdit.getdata(xlist, ylist);
            // The first item carries the chart data and a fixed label, and the second carries no
            // data and no label. Both branches add this same pair.
            listChartItems.add(new LineChartItemDomainEye(dom, "主导眼", getActivity(), 16, index, PatientId));
            listChartItems.add(new LineChartItemDomainEye(null, null, getActivity(), 16, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odlist.add(list.get(i).getDominantEye());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            LineData dom;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            dom = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemDomainEye(dom, "主导眼", getActivity(), 16, index, PatientId));
            listChartItems.add(new LineChartItemDomainEye(null, null, getActivity(), 16, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Questionnaire results (code 17) are plotted as one series of getEyeGrade values per record,
     * using the blank-title chart and a second data-less item.
     */
    private void setALLGrageData(List<QuestionnaireDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData sensi;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sensi = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(sensi, "", getActivity(), 17, index, PatientId));
            listChartItems.add(new LineChartItem(null, null, getActivity(), 17, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // Only the grade is plotted. Other questionnaire fields are not read by this
                    // chart.
                    odlist.add(list.get(i).getEyeGrade());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            LineData sensi;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sensi = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(sensi, "", getActivity(), 17, index, PatientId));
            listChartItems.add(new LineChartItem(null, null, getActivity(), 17, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Keratometer data (code 18) goes into two charts, K1 and K2, each with right and left series
     * from getRK1/getLK1 and getRK2/getLK2. The loop has no try, so one bad record aborts the
     * method.
     */
    private void setKeratometerAlldata(List<KeratometerDto> list) {

        List<String> index = new ArrayList<>();
        List<String> xlist = new ArrayList<String>();
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> odr1list = new ArrayList<>();
        List<String> osr1list = new ArrayList<>();

        List<String> odr2list = new ArrayList<>();
        List<String> osr2list = new ArrayList<>();


        List<List<String>> r1list = new ArrayList<List<String>>();
        List<List<String>> r2list = new ArrayList<List<String>>();
        // In the empty case, the adapter setup is inside the same try as the chart building, so
        // any failure there is printed and lv keeps its old adapter.
        if (list==null){
            try {
                LineData r1, r2;
                MPChartEdit chartEdit = new MPChartEdit(getActivity());
                r1 = chartEdit.getdata(xlist, r1list);
                r2 = chartEdit.getdata(xlist, r2list);
                listChartItems.add(new LineChartItem(r2, "K1", getActivity(), 18, index,PatientId));
                listChartItems.add(new LineChartItem(r1, "K2", getActivity(), 18, index, PatientId));
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // Each record adds exactly one value to each of the four per-eye lists, plus one x
            // label and one index id.
            for (int i = 0; i < list.size(); i++) {
                xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                index.add(list.get(i).getIndexId());
                odr1list.add(list.get(i).getRK1());
                odr2list.add(list.get(i).getRK2());

                osr1list.add(list.get(i).getLK1());
                osr2list.add(list.get(i).getLK2());
            }
            // r1list holds K1 values (right, then left) and r2list holds K2 values in the same
            // order.
            r1list.add(odr1list);
            r1list.add(osr1list);

            r2list.add(odr2list);
            r2list.add(osr2list);

            LineData r1, r2;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            r1 = chartEdit.getdata(xlist, r1list);
            r2 = chartEdit.getdata(xlist, r2list);
            listChartItems.add(new LineChartItem(r1, "K1", getActivity(), 18, index,PatientId));
            listChartItems.add(new LineChartItem(r2, "K2", getActivity(), 18, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Sebum meter records (code 19) become three single-series charts: getSebumData1, getWaistline
     * and getHipline. The locals keep their own names, and each chart holds exactly one of these
     * three values.
     */
    private void setSebumeterAlldata(List<SebumMeterDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<String>();
        List<String> index = new ArrayList<>();

        List<String> heightlist = new ArrayList<>();

        List<String> weightlist = new ArrayList<>();
        List<String> hiplist = new ArrayList<>();


        List<List<String>> height = new ArrayList<List<String>>();
        List<List<String>> weight = new ArrayList<List<String>>();
        List<List<String>> hip = new ArrayList<List<String>>();
        if (list==null){
            LineData height1, weight1, hip1;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            height1 = chartEdit.getdata(xlist, height);
            weight1 = chartEdit.getdata(xlist, weight);
            hip1 = chartEdit.getdata(xlist, hip);
            listChartItems.add(new LineChartItem(height1, "皮脂厚度", getActivity(), 19, index, PatientId));
            listChartItems.add(new LineChartItem(weight1, "腰围", getActivity(), 19, index, PatientId));
            listChartItems.add(new LineChartItem(hip1, "臀围", getActivity(), 19, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // heightlist receives getSebumData1, weightlist receives getWaistline and
                    // hiplist receives getHipline. These are the lists behind the first, second
                    // and third chart.
                    heightlist.add(list.get(i).getSebumData1());
                    weightlist.add(list.get(i).getWaistline());
                    hiplist.add(list.get(i).getHipline());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Each outer list gets a single inner list, so every chart has one series with no eye
            // split.
            height.add(heightlist);
            weight.add(weightlist);
            hip.add(hiplist);

            LineData height1, weight1, hip1;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            height1 = chartEdit.getdata(xlist, height);
            weight1 = chartEdit.getdata(xlist, weight);
            hip1 = chartEdit.getdata(xlist, hip);
            listChartItems.add(new LineChartItem(height1, "皮脂厚度", getActivity(), 19, index, PatientId));
            listChartItems.add(new LineChartItem(weight1, "腰围", getActivity(), 19, index, PatientId));
            listChartItems.add(new LineChartItem(hip1, "臀围", getActivity(), 19, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Dry eye records (code 20) become four charts (first break, average break, meibomian percent,
     * TMH), each with right and left series. The row order is fixed by the add calls below, not by
     * the order of the getdata calls.
     */
    private void setDryEyeAlldata(List<DryEyeDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<String>();

        List<String> index = new ArrayList<>();

        List<String> odfirstlist = new ArrayList<>();
        List<String> osfirstlist = new ArrayList<>();

        List<String> odavgtlist = new ArrayList<>();
        List<String> osavgtlist = new ArrayList<>();

        List<String> odtmhlist = new ArrayList<>();
        List<String> ostmhlist = new ArrayList<>();

        List<String> odmeibo = new ArrayList<>();
        List<String> osmeibo = new ArrayList<>();

        List<List<String>> first = new ArrayList<List<String>>();
        List<List<String>> avg = new ArrayList<List<String>>();
        List<List<String>> meibo = new ArrayList<List<String>>();
        List<List<String>> tmh = new ArrayList<List<String>>();
        if (list==null){
            LineData first1, avg1, tmh1, meibo1;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            first1 = chartEdit.getdata(xlist, first);
            avg1 = chartEdit.getdata(xlist, avg);
            meibo1 = chartEdit.getdata(xlist, meibo);
            tmh1 = chartEdit.getdata(xlist, tmh);

            listChartItems.add(new LineChartItem(first1, "首次破裂时间", getActivity(), 20,index, PatientId));
            listChartItems.add(new LineChartItem(avg1, "平均破裂时间", getActivity(), 20,index, PatientId));
            listChartItems.add(new LineChartItem(meibo1, "睑板腺(%)", getActivity(), 20,index, PatientId));
            listChartItems.add(new LineChartItem(tmh1, "泪河高度", getActivity(), 20,index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // Per-record exceptions are printed and the next record is tried. Values added before
            // the exception in that record stay in the lists.
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odfirstlist.add(list.get(i).getRFirstBreak());
                    osfirstlist.add(list.get(i).getLFirstBreak());
                    odavgtlist.add(list.get(i).getRAvgBreak());
                    osavgtlist.add(list.get(i).getLAvgBreak());
                    odtmhlist.add(list.get(i).getRTMH());
                    ostmhlist.add(list.get(i).getLTMH());
                    odmeibo.add(list.get(i).getRMeibomianPercent());
                    osmeibo.add(list.get(i).getLMeibomianPercent());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Each metric gets its right list first and its left list second, matching the two
            // legend labels shown for code 20.
            first.add(odfirstlist);
            first.add(osfirstlist);

            avg.add(odavgtlist);
            avg.add(osavgtlist);

            tmh.add(odtmhlist);
            tmh.add(ostmhlist);

            // The meibomian lists are built last here, but that chart is added third. The order of
            // the add calls below sets the row order.
            meibo.add(odmeibo);
            meibo.add(osmeibo);

            LineData first1, avg1, tmh1, meibo1;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            first1 = chartEdit.getdata(xlist, first);
            avg1 = chartEdit.getdata(xlist, avg);
            tmh1 = chartEdit.getdata(xlist, tmh);
            meibo1 = chartEdit.getdata(xlist, meibo);
            listChartItems.add(new LineChartItem(first1, "首次破裂时间", getActivity(), 20,index, PatientId));
            listChartItems.add(new LineChartItem(avg1, "平均破裂时间", getActivity(), 20,index, PatientId));
            listChartItems.add(new LineChartItem(meibo1, "睑板腺(%)", getActivity(), 20,index, PatientId));
            listChartItems.add(new LineChartItem(tmh1, "泪河高度", getActivity(), 20,index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Visual function records (code 21) become three single-series charts from getNRA, getPRA and
     * getBCC. The local names are reused from the sebum setter, but they hold these values.
     */
    private void setFunctionChart(List<VisualFunctionDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<String>();
        List<String> index = new ArrayList<>();

        List<String> heightlist = new ArrayList<>();

        List<String> weightlist = new ArrayList<>();
        List<String> hiplist = new ArrayList<>();


        List<List<String>> height = new ArrayList<List<String>>();
        List<List<String>> weight = new ArrayList<List<String>>();
        List<List<String>> hip = new ArrayList<List<String>>();
        if (list==null){
            LineData height1, weight1, hip1;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            height1 = chartEdit.getdata(xlist, height);
            weight1 = chartEdit.getdata(xlist, weight);
            hip1 = chartEdit.getdata(xlist, hip);
            listChartItems.add(new LineChartItem(height1, "NRA(D)", getActivity(), 21, index, PatientId));
            listChartItems.add(new LineChartItem(weight1, "PRA(D)", getActivity(), 21, index, PatientId));
            listChartItems.add(new LineChartItem(hip1, "BCC(D)", getActivity(), 21, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // heightlist, weightlist and hiplist receive NRA, PRA and BCC respectively.
                    // These feed the first, second and third charts in the same order.
                    heightlist.add(list.get(i).getNRA());
                    weightlist.add(list.get(i).getPRA());
                    hiplist.add(list.get(i).getBCC());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            height.add(heightlist);
            weight.add(weightlist);
            hip.add(hiplist);

            LineData height1, weight1, hip1;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            height1 = chartEdit.getdata(xlist, height);
            weight1 = chartEdit.getdata(xlist, weight);
            hip1 = chartEdit.getdata(xlist, hip);
            listChartItems.add(new LineChartItem(height1, "NRA(D)", getActivity(), 21, index, PatientId));
            listChartItems.add(new LineChartItem(weight1, "PRA(D)", getActivity(), 21, index, PatientId));
            listChartItems.add(new LineChartItem(hip1, "BCC(D)", getActivity(), 21, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Colour sense results (code 22) become one series of getColourSenseState values, rendered by
     * LineChartItemColor with a second item that has no data.
     */
    private void setColorSenseData(List<ColourSenseDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> xlist = new ArrayList<>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData se;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            se = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemColor(se, "色觉", getActivity(), 22, index, PatientId));
            listChartItems.add(new LineChartItemColor(null, null, getActivity(), 22, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // Concatenating "" turns the returned value into its string form whatever its
                    // type. This is the only conversion, and no range or format is checked.
                    odlist.add(list.get(i).getColourSenseState() + "");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            LineData se;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            se = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemColor(se, "色觉", getActivity(), 22, index, PatientId));
            listChartItems.add(new LineChartItemColor(null, null, getActivity(), 22, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Colour vision results (code 23) become two separate charts, not one chart with two series.
     * Each takes one inner list: the BY blindness result first and the RG result second.
     */
    private void setColorVisionData(List<ColourVisionDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        // y2list is kept apart from ylist so that each result type gets its own LineData and its
        // own chart row.
        List<List<String>> y2list = new ArrayList<List<String>>();

        List<String> xlist = new ArrayList<>();
        List<String> odlist = new ArrayList<>();

        List<String> rglist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData se,rg;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            se = chartEdit.getdata(xlist, ylist);
            rg = chartEdit.getdata(xlist, y2list);

            listChartItems.add(new LineChartItemColorVision(se, "蓝黄色觉", getActivity(), 23, index, PatientId));
            listChartItems.add(new LineChartItemColorVision(rg, "红绿色觉", getActivity(), 23, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // Both results go through string concatenation, so whatever the getters
                    // return, each record adds exactly one text value per chart.
                    odlist.add(list.get(i).getBYBlindnessResult() + "");
                    rglist.add(list.get(i).getRGBlindnessResult() + "");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            y2list.add(rglist);

            LineData se, rg;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            se = chartEdit.getdata(xlist, ylist);
            rg = chartEdit.getdata(xlist, y2list);
            listChartItems.add(new LineChartItemColorVision(se, "蓝黄色觉", getActivity(), 23, index, PatientId));
            listChartItems.add(new LineChartItemColorVision(rg, "红绿色觉", getActivity(), 23, index, PatientId));

            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Visual chart records (code 24) become two charts, uncorrected and corrected. Each has three
     * series for right, left and both eyes, which matches the three legend labels shown for this
     * code.
     */
    private void setVisionEdtaAllData(List<VisualChartDto> list) {
        List<String> index = new ArrayList<>();
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        // inputxlist plays the role xlist has elsewhere and is shared by both charts.
        List<String> inputxlist = new ArrayList<>();

        List<String> odvision = new ArrayList<>();
        List<String> osvision = new ArrayList<>();
        List<String> ouvision = new ArrayList<>();
        List<List<String>> yvision = new ArrayList<List<String>>();

        List<String> odvision_rectify = new ArrayList<>();
        List<String> osvision_rectify = new ArrayList<>();
        List<String> ouvision_rectify = new ArrayList<>();
        List<List<String>> yvision_rectify = new ArrayList<List<String>>();
        if (list==null){
            LineData v1, v2;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            v1 = chartEdit.getdata(inputxlist, yvision);
            v2 = chartEdit.getdata(inputxlist, yvision_rectify);
            listChartItems.add(new LineChartItemVisionEdta(v1, "裸眼视力", getActivity(), 24,index, PatientId));
            listChartItems.add(new LineChartItemVisionEdta(v2, "矫正视力", getActivity(), 24,index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    inputxlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // A value that is null or exactly "0" is stored as "", which keeps one entry
                    // per record. A value of "1.0" is kept as "1.0", and "0.0" is also kept,
                    // because only the exact text "0" is matched. Putting "0".equals first keeps
                    // the call itself from throwing on null.
                    if (!"0".equals(list.get(i).getRVision()) && list.get(i).getRVision() != null) {
                        odvision.add(list.get(i).getRVision() + "");
                    } else {
                        odvision.add("");
                    }
                    if (!"0".equals(list.get(i).getLVision()) && list.get(i).getLVision() != null) {
                        osvision.add(list.get(i).getLVision() + "");
                    } else {
                        osvision.add("");
                    }
                    if (!"0".equals(list.get(i).getUVision()) && list.get(i).getUVision() != null) {
                        ouvision.add(list.get(i).getUVision() + "");
                    } else {
                        ouvision.add("");
                    }
                    if (!"0".equals(list.get(i).getRVisionRectify()) && list.get(i).getRVisionRectify() != null) {
                        odvision_rectify.add(list.get(i).getRVisionRectify() + "");
                    } else {
                        odvision_rectify.add("");
                    }
                    if (!"0".equals(list.get(i).getLVisionRectify()) && list.get(i).getLVisionRectify() != null) {
                        osvision_rectify.add(list.get(i).getLVisionRectify() + "");
                    } else {
                        osvision_rectify.add("");
                    }
                    if (!"0".equals(list.get(i).getUVisionRectify()) && list.get(i).getUVisionRectify() != null) {
                        ouvision_rectify.add(list.get(i).getUVisionRectify() + "");
                    } else {
                        ouvision_rectify.add("");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Each chart gets its series in right, left, both order. Index 0 of every inner list
            // belongs to the first record, so the six lists stay aligned when no record throws.
            yvision.add(odvision);
            yvision.add(osvision);
            yvision.add(ouvision);
            yvision_rectify.add(odvision_rectify);
            yvision_rectify.add(osvision_rectify);
            yvision_rectify.add(ouvision_rectify);

            LineData v1, v2;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            v1 = chartEdit.getdata(inputxlist, yvision);
            v2 = chartEdit.getdata(inputxlist, yvision_rectify);
            listChartItems.add(new LineChartItemVisionEdta(v1, "裸眼视力", getActivity(), 24,index, PatientId));
            listChartItems.add(new LineChartItemVisionEdta(v2, "矫正视力", getActivity(), 24,index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Colour vision panel results (code 25) become one series of getBlindnessResult values,
     * rendered by LineChartItemColorPanel with a second item that has no data.
     */
    private void setColorPanelData(List<ColourVisionPanelDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> xlist = new ArrayList<>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData se;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            se = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemColorPanel(se, "色觉（Panel）", getActivity(), 25, index,PatientId));
            listChartItems.add(new LineChartItemColorPanel(null, null, getActivity(), 25, index,PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // Unlike the colour sense setter, the value is added as returned, without
                    // string concatenation.
                    odlist.add(list.get(i).getBlindnessResult());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            LineData se;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            se = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemColorPanel(se, "色觉（Panel）", getActivity(), 25, index,PatientId));
            listChartItems.add(new LineChartItemColorPanel(null, null, getActivity(), 25, index,PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Strabismus records (code 26) become a near chart and a far chart, each with four series:
     * horizontal 1 and 2, then vertical 1 and 2. This matches the four labels initData sets for
     * this code. The loop has no try, so one failing record stops the method.
     */
    private void setStrabsisData(List<StrabismusDto> list) {

        List<String> index = new ArrayList<>();
        List<String> xlist = new ArrayList<String>();
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> odnearh1list = new ArrayList<>();
        List<String> odnearh2list = new ArrayList<>();
        List<String> odnearv1list = new ArrayList<>();
        List<String> odnearv2list = new ArrayList<>();

        List<String> odfarh1list = new ArrayList<>();
        List<String> odfarh2list = new ArrayList<>();
        List<String> odfarv1list = new ArrayList<>();
        List<String> odfarv2list = new ArrayList<>();


        List<List<String>> farlist = new ArrayList<List<String>>();
        List<List<String>> nearlist = new ArrayList<List<String>>();
        // With no records, both charts are still created with empty series and the adapter is set
        // inside one try.
        if (list==null){
            try {
                LineData near, far;
                MPChartEdit chartEdit = new MPChartEdit(getActivity());
                near = chartEdit.getdata(xlist, nearlist);
                far = chartEdit.getdata(xlist, farlist);
                listChartItems.add(new LineChartItem(near, "斜视度（近）", getActivity(), 26, index,PatientId));
                listChartItems.add(new LineChartItem(far, "斜视度（远）", getActivity(), 26, index, PatientId));
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // Every record feeds eight value lists, four per distance, plus one x label and one
            // index id.
            for (int i = 0; i < list.size(); i++) {
                xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                index.add(list.get(i).getIndexId());
                odnearh1list.add(list.get(i).getHData1Near());
                odnearh2list.add(list.get(i).getHData2Near());
                odnearv1list.add(list.get(i).getVData1Near());
                odnearv2list.add(list.get(i).getVData2Near());

                odfarh1list.add(list.get(i).getHData1Far());
                odfarh2list.add(list.get(i).getHData2Far());
                odfarv1list.add(list.get(i).getVData1Far());
                odfarv2list.add(list.get(i).getVData2Far());
            }
            // The far chart gets H1, H2, V1, V2 in that order. If this order changes, the labels
            // set in initData (two horizontal on the first row, two vertical on the second) would
            // no longer match the series.
            farlist.add(odfarh1list);
            farlist.add(odfarh2list);

            farlist.add(odfarv1list);
            farlist.add(odfarv2list);

            // The near chart uses the same H1, H2, V1, V2 order as the far chart.
            nearlist.add(odnearh1list);
            nearlist.add(odnearh2list);

            nearlist.add(odnearv1list);
            nearlist.add(odnearv2list);
            LineData near, far;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            near = chartEdit.getdata(xlist, nearlist);
            far = chartEdit.getdata(xlist, farlist);
            listChartItems.add(new LineChartItem(near, "斜视度（近）", getActivity(), 26, index,PatientId));
            listChartItems.add(new LineChartItem(far, "斜视度（远）", getActivity(), 26, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Serves both code 27 and code 28, which share ComputerOptometryDto. It builds SPH and CYL
     * charts with right and left series and a single-series PD chart. The loop has no try, so a
     * failing record stops the method.
     */
    private void setComputerOptoAlldata(List<ComputerOptometryDto> list) {
        List<String> index = new ArrayList<>();
        List<String> xlist = new ArrayList<String>();
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> odsphlist = new ArrayList<>();
        List<String> ossphlist = new ArrayList<>();

        List<String> odcyllist = new ArrayList<>();
        List<String> oscyllist = new ArrayList<>();

        List<String> odpdlist = new ArrayList<>();

        List<List<String>> sphlist = new ArrayList<List<String>>();
        List<List<String>> cyllist = new ArrayList<List<String>>();
        List<List<String>> pdlist = new ArrayList<List<String>>();
        if (list==null){
            try {
                LineData sph, cyl, pd;
                MPChartEdit chartEdit = new MPChartEdit(getActivity());
                sph = chartEdit.getdata(xlist, sphlist);
                cyl = chartEdit.getdata(xlist, cyllist);
                pd = chartEdit.getdata(xlist, pdlist);
                // The deviceType field is passed instead of a fixed code, so items made for 27
                // carry 27 and items made for 28 carry 28, even though the data path is the same.
                listChartItems.add(new LineChartItem(sph, "SPH", getActivity(), deviceType, index, PatientId));
                listChartItems.add(new LineChartItem(cyl, "CYL", getActivity(), deviceType, index, PatientId));
                listChartItems.add(new LineChartItem(pd, "PD", getActivity(), deviceType, index, PatientId));
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            // The same getters as the optometry and lensometer setters are read here: PD once per
            // record, and SPH and CYL per eye.
            for (int i = 0; i < list.size(); i++) {
                xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                index.add(list.get(i).getIndexId());
                odpdlist.add(list.get(i).getPD());
                odsphlist.add(list.get(i).getRSPH());
                odcyllist.add(list.get(i).getRCYL());
                ossphlist.add(list.get(i).getLSPH());
                oscyllist.add(list.get(i).getLCYL());
            }
            sphlist.add(odsphlist);
            sphlist.add(ossphlist);

            pdlist.add(odpdlist);

            cyllist.add(odcyllist);
            cyllist.add(oscyllist);


            LineData sph, cyl, pd;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            sph = chartEdit.getdata(xlist, sphlist);
            cyl = chartEdit.getdata(xlist, cyllist);
            pd = chartEdit.getdata(xlist, pdlist);
            listChartItems.add(new LineChartItem(sph, "SPH", getActivity(), deviceType, index, PatientId));
            listChartItems.add(new LineChartItem(cyl, "CYL", getActivity(), deviceType, index, PatientId));
            listChartItems.add(new LineChartItem(pd, "PD", getActivity(), deviceType, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fused cross cylinder records (code 29) become one series of getAdjustData values, in the
     * same blank-title, second-empty-item layout as the phorometer chart.
     */
    private void setFucusedData(List<FusedCrossCylinderDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<String> xlist = new ArrayList<>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> odlist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData foc;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            foc = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(foc, "", getActivity(), 29, index, PatientId));
            listChartItems.add(new LineChartItem(null, null, getActivity(), 29, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    odlist.add(list.get(i).getAdjustData());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            ylist.add(odlist);
            LineData foc;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            foc = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItem(foc, "", getActivity(), 29, index, PatientId));
            listChartItems.add(new LineChartItem(null, null, getActivity(), 29, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Red reflex records (code 30) become one chart with a right series and a left series,
     * rendered by LineChartItemRedFelx and followed by an item with no data.
     */
    private void setRedFelxData(List<RedReflexDto> list) {
        ArrayList<ChartItem> listChartItems = new ArrayList<ChartItem>();
        List<List<String>> ylist = new ArrayList<List<String>>();
        List<String> xlist = new ArrayList<>();
        List<String> odlist = new ArrayList<>();
        List<String> oslist = new ArrayList<>();
        List<String> index = new ArrayList<>();
        if (list==null){
            LineData red;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            red = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemRedFelx(red, "红光反射", getActivity(), 30, index, PatientId));
            listChartItems.add(new LineChartItemRedFelx(null, null, getActivity(), 30, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            for (int i = 0; i < list.size(); i++) {
                try {
                    xlist.add(list.get(i).getClinicDate().split(" ")[0]);
                    index.add(list.get(i).getIndexId());
                    // String concatenation converts each eye's result to text. The right value
                    // goes to odlist and the left value to oslist.
                    odlist.add(list.get(i).getResultDataR() + "");
                    oslist.add(list.get(i).getResultDataL() + "");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Right before left, matching the two legend labels that initData shows for code 30.
            ylist.add(odlist);
            ylist.add(oslist);
            LineData red;
            MPChartEdit chartEdit = new MPChartEdit(getActivity());
            red = chartEdit.getdata(xlist, ylist);
            listChartItems.add(new LineChartItemRedFelx(red, "红光反射", getActivity(), 30, index, PatientId));
            listChartItems.add(new LineChartItemRedFelx(null, null, getActivity(), 30, index, PatientId));
            try {
                ChartDataAdapter cda = new ChartDataAdapter(getActivity(), listChartItems);
                lv.setAdapter(cda);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts a reload for the current device. The URL combines PatientId and deviceType (as text),
     * and the same text code is passed to postlist together with the result class.
     */
    @Override
    protected void refresh() {
        // The URL is built before the type check, so an unknown deviceType still builds it but
        // sends nothing.
        String url = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(getActivity(), PatientId, deviceType + "");
        // Each class passed here must stay in step with the element type that setValueData casts
        // to for the same code. Otherwise the unchecked cast there would not match the records.
        if (deviceType==2){
            myHttpUtils.postlist(SpecularMicroscopyDto.class,url,deviceType+"");
        }else if (deviceType==6){
            myHttpUtils.postlist(OptometryUniDto.class,url,deviceType+"");
        }else if (deviceType==11){
            myHttpUtils.postlist(LensometerDto.class,url,deviceType+"");
        }else if (deviceType==12){
            myHttpUtils.postlist(PhorometerDto.class,url,deviceType+"");
        }else if (deviceType==13){
            myHttpUtils.postlist(StereopsisDto.class,url,deviceType+"");

        }else if (deviceType==14){
            myHttpUtils.postlist(SensitivityDto.class,url,deviceType+"");

        }else if (deviceType==16){
            myHttpUtils.postlist(DominantEyeDto.class,url,deviceType+"");

        }else if (deviceType==17){
            myHttpUtils.postlist(QuestionnaireDto.class,url,deviceType+"");
        }else if (deviceType==18){
            myHttpUtils.postlist(KeratometerDto.class,url,deviceType+"");

        }else if (deviceType==19){
            myHttpUtils.postlist(SebumMeterDto.class,url,deviceType+"");

        }else if (deviceType==20){
            myHttpUtils.postlist(DryEyeDto.class,url,deviceType+"");

        }else if (deviceType==21){
            myHttpUtils.postlist(VisualFunctionDto.class,url,deviceType+"");
        }else if (deviceType==22){
            myHttpUtils.postlist(ColourSenseDto.class,url,deviceType+"");
        }else if (deviceType==23){
            myHttpUtils.postlist(ColourVisionDto.class,url,deviceType+"");
        }else if (deviceType==24){
            myHttpUtils.postlist(VisualChartDto.class,url,deviceType+"");
        } else if (deviceType==25){
            myHttpUtils.postlist(ColourVisionPanelDto.class,url,deviceType+"");
        }else if (deviceType==26){
            myHttpUtils.postlist(StrabismusDto.class,url,deviceType+"");
        }else if (deviceType==27){
            // Codes 27 and 28 request the same class. Only the code in the URL and the last
            // argument differ.
            myHttpUtils.postlist(ComputerOptometryDto.class,url,deviceType+"");
        }else if (deviceType==28){
            myHttpUtils.postlist(ComputerOptometryDto.class,url,deviceType+"");
        }else if (deviceType==29){
            myHttpUtils.postlist(FusedCrossCylinderDto.class,url,deviceType+"");
        }else if (deviceType==30){
            myHttpUtils.postlist(RedReflexDto.class,url,deviceType+"");
        }
    }
}
