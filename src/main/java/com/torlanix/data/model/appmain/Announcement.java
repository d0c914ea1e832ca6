package com.torlanix.data.model.appmain;

import java.util.ArrayList;
import java.util.List;

/**
 * The record of the one-time announcements already shown.
 */
public class Announcement {

    private List<AnnouncementAction> actions = new ArrayList<>();

    public List<AnnouncementAction> getActions() {
        return actions;
    }
}
