package com.torlanix.data.model.sidebar;

/**
 * The side bar item the user chose; a new one means none is chosen.
 */
public class SideBarParentChooseItem {
}
