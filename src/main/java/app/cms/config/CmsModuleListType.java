/*
 * Gson type token that captures the generic List<CmsModuleWrapper> type for deserialization; the
 * constructor ignores its argument.
 */
package app.cms.config;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.util.List;

public class CmsModuleListType extends TypeToken<List<CmsModuleWrapper>> {

    public CmsModuleListType(CmsPreferences preferences) {
    }
}
