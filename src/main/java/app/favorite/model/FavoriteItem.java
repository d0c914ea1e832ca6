package app.favorite.model;

/**
 * A sale page the member keeps as a favourite, by its sale page id.
 */
public class FavoriteItem {

    public int id;
}
