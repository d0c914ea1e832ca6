/*
 * Lists another member's consume records. It reuses the consume record layout and RecyclerView id,
 * with a vertical LinearLayoutManager. onCreate reads the list from the arguments, and
 * onActivityCreated shows the page title and hands the list to an OtherConsumeAdapter. The
 * Fragment lifecycle order ensures the list is read before the adapter is made.
 */
package com.torlanix.brivanor;

import common.IdRes2;
import common.LayoutRes;
import common.StringRes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

import adapters.OtherConsumeAdapter;

public class BrivanorOtherConsumeFragment extends ActionBarFragment {

    public RecyclerView recyclerView;
    public List<MemberConsumeInfo> consumeList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.brivanor_cosume_record_layout, container, false);
        this.recyclerView = v.findViewById(IdRes2.member_custom_recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as a Serializable and cast without a check; a missing key yields null, which is
        // passed on to the adapter unchanged.
        this.consumeList = (List<MemberConsumeInfo>) getArguments().getSerializable("brivanor.other.comsume.data");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMessageRes(StringRes2.brivanor_consume_point_pagetitle);
        OtherConsumeAdapter adapter = new OtherConsumeAdapter();
        // The adapter receives its data through a public field, set before it is attached.
        adapter.consumeList = this.consumeList;
        this.recyclerView.setAdapter(adapter);
    }
}
