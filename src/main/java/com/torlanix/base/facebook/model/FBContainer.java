package com.torlanix.base.facebook.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A fan page's posts as the Facebook Graph API returns them.
 */
public class FBContainer {
    public List<FBData> data = new ArrayList<>();
}
