/*
 * Gives fragments a fixed setup order: once the view is created, init receives it, then
 * setListener and process run. An exception from any step goes to Sentry and skips the remaining
 * steps.
 */
package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.sentry.Sentry;

public abstract class BaseFragment extends Fragment {

    public abstract void init(View view);
    public abstract void setListener();
    public abstract void onUpdate(Object o);
    public abstract void process();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            init(view);
            setListener();
            process();
        } catch (Exception e) {
            Sentry.captureException(e);
        }

    }

}
