/*
 * Displays the welcome_one layout as a fragment and holds no fields, state or handlers.
 */
package in.cynetro.wedlock.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.cynetro.wedlock.R;

public class WelcomeOne extends Fragment {

    public WelcomeOne() {

    }


    /**
     * Passing false leaves adding the view to container to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.welcome_one,container,false);

        return view;
    }

}
