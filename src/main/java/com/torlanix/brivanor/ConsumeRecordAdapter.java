/*
 * Presents two lists as one RecyclerView sequence: the first positions cover the custom list, and
 * the rest continue into the other list. Each row's type decides whether it is a greyed,
 * title-only footer. The caller sets the public fields before the list binds, including the
 * activity whose inflater builds each row.
 */
package com.torlanix.brivanor;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

import app.zenmetix.ConsumeInfoType;

/**
 * The member's consume record: the custom-rule rows, then the other rows; a FOOTER row (the last
 * update time) shows its title alone, greyed.
 */
public class ConsumeRecordAdapter extends RecyclerView.Adapter<ConsumeRecordAdapter.ViewHolder> {

    public ArrayList<MemberConsumeInfo> customMemberList;
    public ArrayList<MemberConsumeInfo> otherMemberList;
    public Activity activity;

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.consume_record_title);
            value = itemView.findViewById(R.id.consume_record_value);
        }
    }

    private int customCount() {
        return customMemberList == null ? 0 : customMemberList.size();
    }

    /**
     * A null custom list counts as empty, so positions map straight into the other list. For
     * example, with 3 custom rows and 2 others, position 4 reads otherMemberList index 1.
     */
    private MemberConsumeInfo getItem(int position) {
        int custom = customCount();
        return position < custom ? customMemberList.get(position) : otherMemberList.get(position - custom);
    }

    @Override
    public int getItemCount() {
        // Either list may be null and counts as zero, so no position past the real rows is ever
        // asked for.
        return customCount() + (otherMemberList == null ? 0 : otherMemberList.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.brivanor_consume_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberConsumeInfo info = getItem(position);
        // The comparison starts from the enum's name, so a row with a null type is treated as an
        // ordinary row and does not throw.
        boolean footer = ConsumeInfoType.FOOTER.getName().equals(info.type);
        holder.title.setText(info.title);
        // Colour and value are set in both branches because holders are recycled. Otherwise a
        // footer's grey title and empty value would stay on the next ordinary row bound into that
        // holder.
        holder.title.setTextColor(footer ? Color.GRAY : Color.parseColor("#333333"));
        holder.value.setText(footer ? null : info.value);
    }
}
