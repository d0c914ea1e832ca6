package app.core.feature;

/**
 * A feature of the shop by its id and name.
 */
public class Feature {

    public final int id;
    public final String name;

    public Feature(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
