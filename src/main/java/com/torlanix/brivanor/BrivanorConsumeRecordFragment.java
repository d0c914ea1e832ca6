/*
 * Shows a list of consume records split into two groups, custom members and other members, under a
 * title taken from the fragment arguments. onCreate reads the two lists and the title into fields.
 * onCreateView sets up a vertical RecyclerView. onActivityCreated shows the title and gives both
 * lists and the activity to a ConsumeRecordAdapter. The Fragment lifecycle runs these three steps
 * in that order, so the fields are filled before the adapter is built.
 */
package com.torlanix.brivanor;

import com.torlanix.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

public class BrivanorConsumeRecordFragment extends ActionBarFragment {

    public String title;
    public RecyclerView recyclerView;
    public ArrayList<MemberConsumeInfo> customMemberData;
    public ArrayList<MemberConsumeInfo> otherMemberData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View v = inflater.inflate(R.layout.brivanor_cosume_record_layout, container, false);
        this.recyclerView = v.findViewById(R.id.member_custom_recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied; both lists and the title are read from the same bundle.
        Bundle bundle = getArguments();
        this.customMemberData = bundle.getParcelableArrayList("brivanor.cosumerecord.custommember.data");
        this.otherMemberData =  bundle.getParcelableArrayList("brivanor.cosumerecord.othermember.data");
        this.title = bundle.getString("brivanor.cosumerecord.title");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMessage(this.title);
        // The adapter takes its data through public fields rather than constructor arguments, so
        // all three must be set before setAdapter.
        ConsumeRecordAdapter adapter = new ConsumeRecordAdapter();
        adapter.customMemberList = this.customMemberData;
        adapter.activity = getActivity();
        adapter.otherMemberList = this.otherMemberData;
        recyclerView.setAdapter(adapter);
    }

}
