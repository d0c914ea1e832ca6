/*
 * Section header entry of type 0; its text is both what is displayed and the getData result.
 */
package e.a.search.model;

public class SearchHeaderItem implements SearchItem {
    public String text;

    public SearchHeaderItem(String text) {
        this.text = text;
    }

    @Override
    public Object getData() {
        return text;
    }

    @Override
    public int getType() {
        return 0;
    }
}
