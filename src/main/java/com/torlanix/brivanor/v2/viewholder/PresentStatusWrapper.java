package com.torlanix.brivanor.v2.viewholder;

import com.torlanix.data.model.brivanor.PresentStatus;

/**
 * The member's three gift statuses, fetched together: the non-VIP open card gift, the open card
 * gift and the birthday gift.
 */
public class PresentStatusWrapper {
    public PresentStatus nonVipOpenCardPresentStatus;
    public PresentStatus openCardPresentStatus;
    public PresentStatus birthdayPresentStatus;
}
