package com.torlanix.data.model.cms.attribute.activity;

/**
 * The font of an activity A module; the app reads none of its fields.
 */
public class FontStyle {
}
