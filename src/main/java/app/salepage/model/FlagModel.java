/*
 * Wraps a single boolean so it can sit in the sale page item list.
 */
package app.salepage.model;

import app.salepage.SalePageItem;

public class FlagModel implements SalePageItem{
    public boolean flag;

    public FlagModel(boolean flag){
        this.flag = flag;
    }
}
