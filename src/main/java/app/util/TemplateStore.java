package app.util;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

/**
 * Holds the shop home template that NyApp parses at start from the bundled theme file.
 */
public final class TemplateStore {

    private static final TemplateStore INSTANCE = new TemplateStore();

    public ShopHomeTemplate shopHomeTemplate;

    public static TemplateStore getInstance() {
        return INSTANCE;
    }
}
