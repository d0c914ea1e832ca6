package com.torlanix.data.model.salepage;

import java.util.ArrayList;

/**
 * The sale pages asked for by id, as lists show them.
 */
public class SalePageListByIds {

    public ArrayList<SalePageShort> SalepageList;
}
