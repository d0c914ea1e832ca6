package com.torlanix.event;

/**
 * Posted on the event bus when the member's stored data changed, so the side bar redraws its
 * member zone badge.
 */
public class SideBarBrivaNorBadgeEvent {
}
