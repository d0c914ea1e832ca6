/*
 * Sits under the app's screen fragments and ties them to their host activity. On each resume, it
 * passes the elevation chosen by getToolbarElevation to an AppCompatActivity's toolbar. The title
 * helpers write to the support action bar, screen names go to GaEventTracker, and subscriptions
 * handed to addDisposable end with the view.
 */
package app.base;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics2.GaEventTracker;
import app.theme.Elevation;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen of the app: it raises its activity's toolbar as it asks, titles it, reports its screen
 * name and disposes of its subscriptions with its view.
 */
public class BaseFragment extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Subclasses override this. The base answer, DontChange, is passed to Elevation.elevate on
     * every resume.
     */
    public Elevation getToolbarElevation() {
        return Elevation.DontChange;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof AppCompatActivity) {
            Elevation.elevate((AppCompatActivity) getActivity(), getToolbarElevation());
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void setToolbarTitle(String title) {
        // A host that is not an AppCompatActivity, or one without a support action bar, leaves the
        // title as it is.
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    public void trackScreenName(String screenName) {
        GaEventTracker.trackScreenName(screenName, null, null);
    }

    public void setActionBarTitle(@StringRes int titleId) {
        setToolbarTitle(getString(titleId));
    }

    public void sendScreenName(String screenName) {
        trackScreenName(screenName);
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same container still takes subscriptions when the view
        // is created again.
        disposables.clear();
        super.onDestroyView();
    }
}
