/*
 * Hosts one fragment, chosen by class name from the launching intent, in a single container, and
 * forwards menu clicks, back presses, activity results and touch events to it. The static builders
 * put the fragment's canonical name and an optional argument bundle into an intent. showFragment
 * reads these back and falls back to a subclass-supplied intent when no name is present.
 * currentFragment is the state every forwarding method reads; it is set when a fragment is shown
 * or recovered after recreation.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.normal.NormalFragment;

import java.util.List;

public class NormalActivity extends ToolBarActivity {

    /**
     * Intent extra keys shared by the intent builders and showFragment; both sides must use the
     * same strings.
     */
    private static final String NORMAL_FRAGMENT_NAME = "normalFragmentName";
    private static final String NORMAL_FRAGMENT_BUNDLE = "normalFragmentBundle";

    /**
     * Receiver of the forwarded events; null until a fragment is shown or found again after
     * recreation, and every forwarding method checks for that.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A fresh launch builds the fragment. After recreation the fragment manager has
            // already restored it, so only the reference is recovered and no second copy is added.
            if (savedInstanceState == null) {
                showFragment(getIntent());
            } else {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                // If several NormalFragment instances are present, the last one in the list
                // becomes current.
                for (Fragment fragment : fragments) {
                    if (fragment instanceof NormalFragment) {
                        currentFragment = fragment;
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() != null) {
            showFragment(intent);
        }
    }

    /**
     * Hook for subclasses: the default null means an intent without a fragment name shows nothing.
     */
    protected Intent getFallbackIntent() {
        return null;
    }

    private void showFragment(Intent intent) {
        final String canonicalName = intent.getStringExtra(NORMAL_FRAGMENT_NAME);
        Bundle fragmentBundle = intent.getBundleExtra(NORMAL_FRAGMENT_BUNDLE);
        String currentFragmentName;
        if (TextUtils.isEmpty(canonicalName)) {
            if (getFallbackIntent() == null) {
                return;
            }
            // Only the name comes from the fallback intent. Arguments come from the incoming
            // bundle, or else from the current intent's extras.
            currentFragmentName = getFallbackIntent().getStringExtra(NORMAL_FRAGMENT_NAME);
            if (fragmentBundle == null) {
                fragmentBundle = getIntent().getExtras();
            }
            if (TextUtils.isEmpty(currentFragmentName)) {
                return;
            }
        } else {
            currentFragmentName = canonicalName;
        }
        // The class name doubles as the transaction tag, so a fragment already registered under it
        // is reused with its state instead of being rebuilt.
        currentFragment = getSupportFragmentManager().findFragmentByTag(currentFragmentName);
        if (currentFragment == null) {
            // Fragment.instantiate loads the class by name and sets fragmentBundle as its
            // arguments; a null bundle leaves it without arguments.
            currentFragment = Fragment.instantiate(this, currentFragmentName, fragmentBundle);
        }
        // replace removes whatever is in the container first. commitAllowingStateLoss lets this
        // run even after state was saved, at the risk of the change not surviving a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(getContainerId(), currentFragment, currentFragmentName)
                .commitAllowingStateLoss();
    }

    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (currentFragment instanceof NormalFragment) {
            ((NormalFragment) currentFragment).onMenuItemClick(item);
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onBackPressed() {
        // An added NormalFragment may consume the press; otherwise the default back action runs.
        if (currentFragment instanceof NormalFragment && currentFragment.isAdded()
                && ((NormalFragment) currentFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the current fragment whether or not it is a NormalFragment.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment sees every touch first but cannot consume it, because dispatch always
        // continues to the superclass.
        if (currentFragment instanceof NormalFragment) {
            ((NormalFragment) currentFragment).onParentActivityTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    protected static Intent createIntent(Context context, Class<? extends NormalActivity> activity,
                                         Class<? extends NormalFragment> fragment) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(NORMAL_FRAGMENT_NAME, fragment.getCanonicalName());
        return intent;
    }

    protected static Intent createIntentWithArgs(Context context, Class<? extends NormalActivity> activity,
                                                 Class<? extends NormalFragment> fragment, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(NORMAL_FRAGMENT_NAME, fragment.getCanonicalName());
        intent.putExtra(NORMAL_FRAGMENT_BUNDLE, bundle);
        return intent;
    }

    /**
     * Always opens NormalActivity itself; subclasses build intents for their own class with
     * createIntent or createIntentWithArgs.
     */
    public static void startFragment(Context context, Class<? extends NormalFragment> fragment, Bundle bundle) {
        Intent intent = new Intent(context, NormalActivity.class);
        intent.putExtra(NORMAL_FRAGMENT_NAME, fragment.getCanonicalName());
        intent.putExtra(NORMAL_FRAGMENT_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
