package app.shop.module.infomodule.ui.detail.item;

/**
 * One row of an info module detail page (article, video, album, product or placeholder); the
 * view holders cast it to the row type they bind.
 */
public interface InfoModuleItem {
}
