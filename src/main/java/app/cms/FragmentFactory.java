/*
 * Creates a fragment from a CMS fragment and a container view id.
 */
package app.cms;

import androidx.fragment.app.Fragment;

public interface FragmentFactory {
    Fragment createFragment(Fragment cmsView, int containerId);
}
