/*
 * Hosts four report-list tabs (finish, accept, application, my-patient) in the fl_content
 * container, and switches among them by showing one and hiding the rest rather than replacing
 * them. Four buttons from the activity's layout drive the switch: a tap restyles the buttons so
 * the tapped one looks pressed, then goes through switchFragment to loadFragment. loadFragment
 * keeps the four fragment fields in step with the activity's fragment manager, finding earlier
 * instances again by tag, and records the visible tab in currentFragmentType. The accept tab is
 * loaded when the view is first set up, and again whenever this fragment is shown after being
 * hidden.
 */
package com.renmeren.eyehealth.doctor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renmeren.eyehealth.R;

public class ReportListFragment extends EaseBaseFragment {

    /**
     * Tab identifiers passed to switchFragment and loadFragment and stored in currentFragmentType;
     * they are not the fragment-manager tags, which are fixed strings in loadFragment.
     */
    public static final int FINISH_FRAGMENT_TYPE = 1;
    public static final int ACCEPT_FRAGMENT_TYPE = 2;
    public static final int APPLICATION_FRAGMENT_TYPE = 3;
    public static final int MYPATIENT_FRAGMENT_TYPE = 4;

    /**
     * Type of the tab last loaded by loadFragment; it stays -1 until the first load, and while it
     * does, refresh matches no branch.
     */
    public int currentFragmentType = -1;

    /**
     * Tab buttons, looked up in the hosting activity's view hierarchy in initView, so they stay
     * null until that runs.
     */
    private Button btn_finish, btn_my, btn_application, btn_accpet;
    /**
     * One instance per tab, created on first use or found again by tag in loadFragment; a null
     * field means that tab has not been added or found yet.
     */
    private DoctorApplicationFragment applicationFragment;
    private DoctorAcceptFragment acceptFragment;
    private DoctorFinishFragment finishFragment;
    private DoctorMyPatientFragment myPatientFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_fragment_reportlist, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // If the saved state carries isConflict set to true, the method returns without calling
        // the superclass, so the superclass's work at this stage is skipped for that restore.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The buttons come from getActivity() rather than from this fragment's inflated view, so
        // these ids must exist in the activity's layout when this runs.
        btn_finish = (Button) getActivity().findViewById(R.id.btn_finish);
        btn_accpet = (Button) getActivity().findViewById(R.id.btn_accept);
        btn_application = (Button) getActivity().findViewById(R.id.btn_application);
        btn_my = (Button) getActivity().findViewById(R.id.btn_my);

        btn_finish.setOnClickListener(onClicker);
        btn_accpet.setOnClickListener(onClicker);
        btn_application.setOnClickListener(onClicker);
        btn_my.setOnClickListener(onClicker);
        // Accept is the first tab shown; button colours and backgrounds are not changed here, so
        // they start as the layout defines them.
        loadFragment(ACCEPT_FRAGMENT_TYPE);


    }




    @Override
    protected void setUpView() {


    }

    /**
     * One listener serves all four buttons: each case paints the tapped button white on the
     * pressed background and the other three black on the normal background, then switches to the
     * matching tab. Any other id matches no case and does nothing.
     */
    private View.OnClickListener onClicker = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

           int id=  view.getId();
            switch (id) {

                case R.id.btn_my:

                    btn_my.setTextColor(Color.WHITE);
                    btn_accpet.setTextColor(getResources().getColor(R.color.text_black));
                    btn_finish.setTextColor(getResources().getColor(R.color.text_black));
                    btn_application.setTextColor(getResources().getColor(R.color.text_black));

                    btn_my.setBackgroundResource(R.mipmap.renmeren_reportlist_bg_press);
                    btn_accpet.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_finish.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_application.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);

                    switchFragment(MYPATIENT_FRAGMENT_TYPE);
                    break;

                case R.id.btn_application:

                    btn_application.setTextColor(Color.WHITE);
                    btn_accpet.setTextColor(getResources().getColor(R.color.text_black));
                    btn_finish.setTextColor(getResources().getColor(R.color.text_black));
                    btn_my.setTextColor(getResources().getColor(R.color.text_black));

                    btn_application.setBackgroundResource(R.mipmap.renmeren_reportlist_bg_press);
                    btn_accpet.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_finish.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_my.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    switchFragment(APPLICATION_FRAGMENT_TYPE);
                    break;

                case R.id.btn_accept:

                    btn_accpet.setTextColor(Color.WHITE);
                    btn_finish.setTextColor(getResources().getColor(R.color.text_black));
                    btn_application.setTextColor(getResources().getColor(R.color.text_black));
                    btn_my.setTextColor(getResources().getColor(R.color.text_black));

                    btn_accpet.setBackgroundResource(R.mipmap.renmeren_reportlist_bg_press);
                    btn_finish.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_application.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_my.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);

                    switchFragment(ACCEPT_FRAGMENT_TYPE);
                    break;

                case R.id.btn_finish:

                    btn_finish.setTextColor(Color.WHITE);
                    btn_accpet.setTextColor(getResources().getColor(R.color.text_black));
                    btn_application.setTextColor(getResources().getColor(R.color.text_black));
                    btn_my.setTextColor(getResources().getColor(R.color.text_black));

                    btn_finish.setBackgroundResource(R.mipmap.renmeren_reportlist_bg_press);
                    btn_accpet.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_application.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                    btn_my.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);

                    switchFragment(FINISH_FRAGMENT_TYPE);
                    break;
            }

        }
    };

    /**
     * Passes the four known types on to loadFragment; any other value matches no case and leaves
     * the current tab as it is.
     */
    private void switchFragment(int type) {


        switch (type) {
            case FINISH_FRAGMENT_TYPE:
                loadFragment(FINISH_FRAGMENT_TYPE);
                break;
            case ACCEPT_FRAGMENT_TYPE:
                loadFragment(ACCEPT_FRAGMENT_TYPE);
                break;
            case APPLICATION_FRAGMENT_TYPE:
                loadFragment(APPLICATION_FRAGMENT_TYPE);
                break;
            case MYPATIENT_FRAGMENT_TYPE:
                loadFragment(MYPATIENT_FRAGMENT_TYPE);
                break;
        }

    }


    public void refresh() {

        if (currentFragmentType == FINISH_FRAGMENT_TYPE) {
            if (finishFragment != null) {

            }
        } else if (currentFragmentType == ACCEPT_FRAGMENT_TYPE) {
            if (acceptFragment != null) {

            }
        } else if (currentFragmentType == APPLICATION_FRAGMENT_TYPE) {
            if (applicationFragment != null) {

            }
        } else if (currentFragmentType == MYPATIENT_FRAGMENT_TYPE) {

            if (myPatientFragment != null) {
            }

        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time this fragment becomes visible again, the accept tab is reloaded and styled as
        // selected, whichever tab was showing before it was hidden.
        if (!hidden) {

            // Any exception here is caught and ignored, for instance a NullPointerException if the
            // buttons have not been looked up yet.
            try {
                loadFragment(ACCEPT_FRAGMENT_TYPE);

                btn_accpet.setTextColor(Color.WHITE);
                btn_finish.setTextColor(getResources().getColor(R.color.text_black));
                btn_application.setTextColor(getResources().getColor(R.color.text_black));
                btn_my.setTextColor(getResources().getColor(R.color.text_black));

                btn_accpet.setBackgroundResource(R.mipmap.renmeren_reportlist_bg_press);
                btn_finish.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                btn_application.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);
                btn_my.setBackgroundResource(R.mipmap.renmeren_reportlist_bg);

            } catch (Exception e) {

            }

        }

    }


    /**
     * Shows the tab of the given type in fl_content and hides the others in one transaction, using
     * the activity's support fragment manager rather than a child manager. Example: the first call
     * with ACCEPT_FRAGMENT_TYPE finds no tags, so a new accept fragment is added under tag "2" and
     * nothing is hidden. A later call with FINISH_FRAGMENT_TYPE adds a finish fragment under "1",
     * hides the accept one, and sets currentFragmentType to 1.
     */
    private void loadFragment(int type) {

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After this fragment is recreated, its fields are null while the manager may still hold
        // the earlier instances, so each empty field is first filled by tag; this keeps a second
        // copy from being added over the restored one. The tags do not follow the type constants:
        // application uses "4" and my-patient uses "3".
        if (finishFragment == null) finishFragment = (DoctorFinishFragment) fragmentManager.findFragmentByTag("1");
        if (acceptFragment == null) acceptFragment = (DoctorAcceptFragment) fragmentManager.findFragmentByTag("2");
        if (myPatientFragment == null) myPatientFragment = (DoctorMyPatientFragment) fragmentManager.findFragmentByTag("3");
        if (applicationFragment == null) applicationFragment = (DoctorApplicationFragment) fragmentManager.findFragmentByTag("4");

        if (type == FINISH_FRAGMENT_TYPE) {

            // A fragment is added once and only shown afterwards, so its state and view survive
            // tab switches.
            if (finishFragment == null) {
                finishFragment = new DoctorFinishFragment();
                transaction.add(R.id.fl_content, finishFragment, "1");
            } else {
                transaction.show(finishFragment);
            }

            // Only non-null fragments are hidden, which skips tabs that have never been opened.
            if (applicationFragment != null) {
                transaction.hide(applicationFragment);
            }
            if (acceptFragment != null) {
                transaction.hide(acceptFragment);
            }

            if (myPatientFragment != null) {
                transaction.hide(myPatientFragment);
            }

            currentFragmentType = FINISH_FRAGMENT_TYPE;

        } else if (type == ACCEPT_FRAGMENT_TYPE) {

            if (acceptFragment == null) {
                acceptFragment = new DoctorAcceptFragment();
                transaction.add(R.id.fl_content, acceptFragment, "2");
            } else {
                transaction.show(acceptFragment);
            }

            if (applicationFragment != null) {
                transaction.hide(applicationFragment);
            }
            if (finishFragment != null) {
                transaction.hide(finishFragment);
            }

            if (myPatientFragment != null) {
                transaction.hide(myPatientFragment);
            }

            currentFragmentType = ACCEPT_FRAGMENT_TYPE;

        } else if (type == APPLICATION_FRAGMENT_TYPE) {

            if (applicationFragment == null) {
                applicationFragment = new DoctorApplicationFragment();
                transaction.add(R.id.fl_content, applicationFragment, "4");
            } else {
                transaction.show(applicationFragment);
            }

            if (acceptFragment != null) {
                transaction.hide(acceptFragment);
            }
            if (finishFragment != null) {
                transaction.hide(finishFragment);
            }

            if (myPatientFragment != null) {
                transaction.hide(myPatientFragment);
            }
            currentFragmentType = APPLICATION_FRAGMENT_TYPE;
        } else if (type == MYPATIENT_FRAGMENT_TYPE) {

            if (myPatientFragment == null) {
                myPatientFragment = new DoctorMyPatientFragment();
                transaction.add(R.id.fl_content, myPatientFragment, "3");
            } else {
                transaction.show(myPatientFragment);
            }

            if (acceptFragment != null) {
                transaction.hide(acceptFragment);
            }
            if (finishFragment != null) {
                transaction.hide(finishFragment);
            }

            if (applicationFragment != null) {
                transaction.hide(applicationFragment);
            }
            currentFragmentType = MYPATIENT_FRAGMENT_TYPE;
        }

        // commitAllowingStateLoss lets the switch run even after the activity has saved its state;
        // such a change can then be lost if the activity is restored from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
