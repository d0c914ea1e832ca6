/*
 * Tests whether a fragment, or any other object, passes a filter.
 */
package app.callback;

import androidx.fragment.app.Fragment;

public interface FragmentFilter {

    boolean accepts(Fragment fragment);

    boolean acceptsObject(Object object);
}
