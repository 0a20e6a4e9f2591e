/*
 * Chapter list screen: shows the action bar again when it is created and fills a vertical
 * RecyclerView with ChapterListAdapter rows. Each time its view is built, orientation is handed
 * back to the user setting, undoing the lock that SplashFragment applies.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draterel.keybook.signals.systems.oppenheim.Adapters.ChapterListAdapter;

public class MainMenuFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be MainActivity, for its support action bar.
        ActionBar supportActionBar = ((MainActivity)getActivity()).getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        RecyclerView recyclerView = view.findViewById(R.id.my_recycler_view);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new ChapterListAdapter();
        recyclerView.setAdapter(adapter);
        return view;
    }
}
