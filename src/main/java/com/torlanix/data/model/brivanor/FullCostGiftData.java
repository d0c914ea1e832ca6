package com.torlanix.data.model.brivanor;

/**
 * The member's gifts with purchase; the dashboard that shows them is not in the build yet, so no
 * field is read.
 */
public class FullCostGiftData {
}
