package app.core.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.R;
import com.torlanix.shopapp.ShopMainFragmentV2;

import app.cms.FragmentFactory;
import app.core.ShopApp;

/**
 * The main screen's top fragment: it shows the shop's home page in its frame. With the CMS on, the
 * fragment factory that NyApp loads (CmsContext) puts the CMS home in its place.
 */
public class ContentFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the home itself.
        if (savedInstanceState == null) {
            Fragment home = new ShopMainFragmentV2();
            FragmentFactory factory = ShopApp.instance.dialogHost;
            if (factory != null) {
                home = factory.createFragment(home, 0);
            }
            getChildFragmentManager().beginTransaction().replace(R.id.content_inner, home).commit();
        }
    }
}
