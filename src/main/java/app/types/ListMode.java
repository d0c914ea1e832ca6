/*
 * Parses a list mode name. A null name, or one that Navigator.findEnumByName does not match,
 * yields s.
 */
package app.types;

import app.ui.radio.Navigator;

public enum ListMode {
    b,
    s,
    l,
    ;

    public static ListMode getListMode(String listModeName) {
        if (listModeName != null) {
            ListMode listMode = Navigator.findEnumByName(listModeName, ListMode.values());
            if (listMode != null)
                return listMode;
        }
        return s;
    }
}
