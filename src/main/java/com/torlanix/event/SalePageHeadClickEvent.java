package com.torlanix.event;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * Posted on the event bus when the header banner of a sale page list is tapped; it carries the
 * banner's layout template, whose target the list opens.
 */
public class SalePageHeadClickEvent {

    public final LayoutTemplateData mLayoutTemplateData;

    public SalePageHeadClickEvent(LayoutTemplateData layoutTemplateData) {
        mLayoutTemplateData = layoutTemplateData;
    }
}
