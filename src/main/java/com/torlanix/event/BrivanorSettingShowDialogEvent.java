package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;

import java.util.List;

/**
 * Posted on the event bus when a choice field of the member profile form (city, district) is
 * tapped: the field, its title and the choices, each a column name with a value.
 */
public class BrivanorSettingShowDialogEvent {

    public final View view;
    public final String title;
    public final List<VipMemberItemCommon> items;

    public BrivanorSettingShowDialogEvent(View view, String title, List<VipMemberItemCommon> items) {
        this.view = view;
        this.title = title;
        this.items = items;
    }
}
