/*
 * Shows a dialog with a list for picking either a car type or a province short name, chosen by the
 * type argument. newInstance stores the type in the arguments. onCreateView reads it back and
 * builds the matching BreakRuleActivity adapter, handing it one of the host's text views and this
 * dialog. When the host is a BreakRuleActivity, dismissing a province dialog makes the host call
 * changeHint.
 */
package com.solrino.cpass.module.firstpage.fragments;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.cpass.R;
import com.solrino.cpass.module.firstpage.activities.BreakRuleActivity;
import com.solrino.cpass.module.firstpage.model.CarType;

public class MyDialogFragment extends DialogFragment {

    Context mContext;
    ListView listView;
    TextView mCarType;
    TextView mCity;
    BaseAdapter adapter;

    /**
     * Selects the list: BreakRuleActivity.TYPE_CARTYPE or TYPE_PROVINCE. Any other value leaves
     * adapter null.
     */
    int type = 0;

    /**
     * 入口参数
     *
     * @param type 0:车辆类型 1:省份简称
     */
    public static MyDialogFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // Stored under "type" so that onCreateView can read it back. A fragment created without
        // these arguments fails there with NullPointerException.
        bundle.putInt("type", type);
        MyDialogFragment fragment = new MyDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        listView = (ListView) v.findViewById(R.id.list);
        type = (Integer) getArguments().get("type");
        mContext = getActivity();
        // Only a BreakRuleActivity host supplies the two text views. Any other host leaves
        // mCarType and mCity null, and they are passed to the adapters as null.
        if (mContext instanceof BreakRuleActivity) {
            mCarType = ((BreakRuleActivity) mContext).getmTvCarType();
            mCity = ((BreakRuleActivity) mContext).getmTvLsPrefix();
        }
        switch (type) {
            case BreakRuleActivity.TYPE_CARTYPE:
                //车辆类型
                adapter = new BreakRuleActivity.CarTypeAdapter(getActivity(), CarType.getCarList(), mCarType, this);
                break;
            case BreakRuleActivity.TYPE_PROVINCE:
                //省份简称
                adapter = new BreakRuleActivity.CarOrgAdapter(getActivity(), CarType.getProvince(), mCity, this);
                break;
            default:
                break;
        }
        // With an unknown type adapter is still null, so the list is shown empty.
        listView.setAdapter(adapter);
        return v;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // changeHint is called only for a province dialog on a BreakRuleActivity host, and it runs
        // before super.onDismiss.
        if (mContext instanceof BreakRuleActivity) {
            if (type == BreakRuleActivity.TYPE_PROVINCE) {
                ((BreakRuleActivity) mContext).changeHint();
            }
        }
        super.onDismiss(dialog);
    }
}
