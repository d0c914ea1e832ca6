/*
 * Holds section HTML, which WebLinkClickHandler passes on only when it is non-empty.
 */
package product.sections.model;

import app.salepage.SalePageItem;

public class WebViewModel implements SalePageItem {

    public String html;

    public WebViewModel(String html) {
        this.html = html;
    }
}
