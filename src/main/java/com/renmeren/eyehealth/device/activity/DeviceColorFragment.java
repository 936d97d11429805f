/*
 * Shows one colour-vision card question as a fragment and reports the user's picks to the host
 * activity. The host must implement FragmentInteraction: onAttach casts it and keeps it until
 * onDetach. A Question reaches the fragment through newInstance, which stores it in the arguments
 * bundle, and onCreate reads it back, so it is ready when onCreateView calls initView. initView
 * gives each of four check boxes a pattern drawable from the question's A to D values. The type
 * string then picks which one or two boxes stay in play and wires them to report slot 1 or 2, with
 * state 0 when checked and 1 when unchecked.
 */
package com.renmeren.eyehealth.device.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.bean.question.Question;

public class DeviceColorFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the question, and onCreate, which reads it
     * back; both must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Box order matches the question fields: cb1 takes its drawable from getA, cb2 from getB, cb3
     * from getC and cb4 from getD.
     */
    CheckBox cb1, cb2, cb3, cb4;
    private View view;
    /**
     * Set only in onCreate from the arguments; initView reads it without a null check, so the
     * fragment has to be built through newInstance.
     */
    private Question subDataBean;
    /**
     * Host callback that receives every report; it is non-null only between onAttach and onDetach.
     */
    private FragmentInteraction listterner;

    /**
     * Rejects a host that lacks the callback as soon as the fragment attaches, so initView and the
     * box listeners can call it without an instanceof check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        this.listterner = (FragmentInteraction) activity;
    }

    /**
     * Drops the reference to the host so the fragment no longer points at an activity it has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.listterner = null;
    }

    /**
     * The question goes into the arguments rather than a field, so it is still there when the
     * fragment is re-created from its saved arguments.
     */
    public static DeviceColorFragment newInstance(Question subDataBean) {
        DeviceColorFragment fragment = new DeviceColorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, subDataBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments bundle the question stays null and initView will fail on its first use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subDataBean = (Question) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    /**
     * The view is inflated without attaching to the container; the fragment manager adds it, and
     * initView needs the view field set first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_devicecolor, container, false);
        initView();
        return view;
    }


    /**
     * Reads the question, styles the boxes, hides the unused ones and reports the starting state.
     * Each branch below is a separate if on an exact string match, so at most one of them runs.
     */
    private void initView() {
        TextView tv_question = (TextView) view.findViewById(R.id.tv_devicecolor_title);
        // The title puts the question's number string in front of a fixed instruction text.
        tv_question.setText(subDataBean.getNumber() + "号色卡（请选择无法识别的图案）");

        cb1 = (CheckBox) view.findViewById(R.id.cb_colorvision1);
        cb2 = (CheckBox) view.findViewById(R.id.cb_colorvision2);
        cb3 = (CheckBox) view.findViewById(R.id.cb_colorvision3);
        cb4 = (CheckBox) view.findViewById(R.id.cb_colorvision4);

        // Values "1", "2" and "3" choose one of three pattern drawables. Any other value, null
        // included, matches no branch and leaves the background set in the layout.
        if ("1".equals(subDataBean.getA())) {
            cb1.setBackgroundResource(R.drawable.renmeren_cb_circle);
        } else if ("2".equals(subDataBean.getA())) {
            cb1.setBackgroundResource(R.drawable.renmeren_cb_xtu);
        } else if ("3".equals(subDataBean.getA())) {
            cb1.setBackgroundResource(R.drawable.renmeren_cb_angle);
        }

        if ("1".equals(subDataBean.getB())) {
            cb2.setBackgroundResource(R.drawable.renmeren_cb_circle);
        } else if ("2".equals(subDataBean.getB())) {
            cb2.setBackgroundResource(R.drawable.renmeren_cb_xtu);
        } else if ("3".equals(subDataBean.getB())) {
            cb2.setBackgroundResource(R.drawable.renmeren_cb_angle);
        }

        if ("1".equals(subDataBean.getC())) {
            cb3.setBackgroundResource(R.drawable.renmeren_cb_circle);
        } else if ("2".equals(subDataBean.getC())) {
            cb3.setBackgroundResource(R.drawable.renmeren_cb_xtu);
        } else if ("3".equals(subDataBean.getC())) {
            cb3.setBackgroundResource(R.drawable.renmeren_cb_angle);
        }

        if ("1".equals(subDataBean.getD())) {
            cb4.setBackgroundResource(R.drawable.renmeren_cb_circle);
        } else if ("2".equals(subDataBean.getD())) {
            cb4.setBackgroundResource(R.drawable.renmeren_cb_xtu);
        } else if ("3".equals(subDataBean.getD())) {
            cb4.setBackgroundResource(R.drawable.renmeren_cb_angle);
        }

        // Types "1" to "4" keep one box, reported as slot 1. Two-digit types keep two boxes: the
        // first digit's box reports slot 1 and the second digit's reports slot 2. Any other type
        // keeps all four boxes visible, adds no listener and reports nothing.
        String type = subDataBean.getType();
        if ("1".equals(type))
        {
            // GONE takes the hidden boxes out of the layout, so the remaining box moves into their
            // space.
            cb2.setVisibility(View.GONE);
            cb3.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
            //cb1选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            // Only the kept box gets a listener; the hidden boxes never report.
            cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A checked box sends state 0 and an unchecked one sends 1, so each tap gives
                    // the host the box's current state rather than a toggle.
                    if (isChecked) {
                        //点上了
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        //为点中
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
        }
        if ("2".equals(type)) {
            cb1.setVisibility(View.GONE);
            cb3.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
            //cb2选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            // Same wiring as type "1", with cb2 reporting as slot 1.
            cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
        }

        if ("3".equals(type)) {
            cb1.setVisibility(View.GONE);
            cb2.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
            //cb3选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            // Same wiring again, with cb3 reporting as slot 1.
            cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
        }

        if ("4".equals(type)) {
            // INVISIBLE hides cb1 to cb3 but keeps their space, so cb4 stays where it is in the
            // layout rather than moving up as the kept box does in types "1" to "3".
            cb1.setVisibility(View.INVISIBLE);
            cb2.setVisibility(View.INVISIBLE);
            cb3.setVisibility(View.INVISIBLE);
            //cb4选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
        }

        // Two-box case. Both slots start at state 0 with one report each. For example, number "5"
        // sends process(5, 1, 0) and process(5, 2, 0) here.
        if ("12".equals(type)) {
            cb3.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
            //左1 右2选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
            cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
            // cb2 reports as slot 2, so unchecking it with number "5" sends process(5, 2, 1).
            cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 1);
                    }
                }
            });
        }

        // cb1 stays slot 1 and cb3 becomes slot 2. Slot numbers follow the box's position in the
        // type string, not its index.
        if ("13".equals(type)) {
            cb2.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
            //左1 右3选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
            cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
            cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 1);
                    }
                }
            });
        }

        // cb1 is slot 1 and cb4 is slot 2; cb2 and cb3 are removed with GONE.
        if ("14".equals(type)) {
            cb2.setVisibility(View.GONE);
            cb3.setVisibility(View.GONE);
            //左1 右4选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
            cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
            cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 1);
                    }
                }
            });
        }

        // cb2 is slot 1 and cb3 is slot 2. cb1 and cb4 use INVISIBLE, so the two kept boxes stay
        // where they are in the layout.
        if ("23".equals(type)) {
            cb1.setVisibility(View.INVISIBLE);
            cb4.setVisibility(View.INVISIBLE);
            //左2 右3选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
            cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
            cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 1);
                    }
                }
            });
        }

        // cb2 is slot 1 and cb4 is slot 2; the other two boxes are removed with GONE.
        if ("24".equals(type)) {
            cb1.setVisibility(View.GONE);
            cb3.setVisibility(View.GONE);
            //左2 右4选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
            cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
            cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 1);
                    }
                }
            });
        }

        // cb3 is slot 1 and cb4 is slot 2. cb1 and cb2 use INVISIBLE, so both kept boxes stay in
        // their layout positions.
        if ("34".equals(type)) {
            cb1.setVisibility(View.INVISIBLE);
            cb2.setVisibility(View.INVISIBLE);
            //左3 右4选中
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
            listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
            cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 1, 1);
                    }
                }
            });
            cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 0);
                    } else {
                        listterner.process(Integer.parseInt(subDataBean.getNumber()), 2, 1);
                    }
                }
            });
        }
    }

    /**
     * Adds nothing to the base class; the host reference is cleared in onDetach, not here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds nothing to the base class; the view and box fields still point at the old view until
     * the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Host contract for reports: number is the parsed card number, colorIndex is slot 1 or 2 as
     * chosen by the type, and state is 0 for checked or 1 for unchecked.
     */
    public interface FragmentInteraction {
        /**
         * Called once per slot from initView for the starting state, then again on each check
         * change of a kept box.
         */
        void process(int number, int colorIndex, int state);
    }
}
