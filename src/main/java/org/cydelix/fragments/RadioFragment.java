/*
 * Shows internet radio stations in a grid, grouped into categories picked from a dropdown in the
 * activity's action bar. Attaching installs the dropdown. Each pick asks SongsManager for that
 * category's stations, keeps them in the static stationsList and builds a fresh adapter. The last
 * pick is kept in a static field, so a recreated fragment redraws the same category once its view
 * exists. A tap starts RadioPlayerActivity with the tapped position if the network is up, and
 * otherwise shows a warning dialog.
 */
package org.cydelix.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.veldatra.playtube.R;

import java.util.List;

import org.cydelix.adapter.RadioListAdapter;
import org.cydelix.java.InternetConnection;
import org.cydelix.java.RadioStation;
import org.cydelix.java.SongsManager;
import org.cydelix.java.ViewUtils;
import org.cydelix.strPlayer.RadioPlayerActivity;

public class RadioFragment extends Fragment implements AdapterView.OnItemClickListener,
        ActionBar.OnNavigationListener {

    public static final String ACTION = "radio_list";
    /**
     * Dropdown labels in order; their index is the position handed to
     * SongsManager.getRadioStations, which matches each label against the same constants.
     */
    public static String[] radioStations = new String[] {
            SongsManager.RAP_MUSIC,
            SongsManager.ROCK_MUSIC,
            SongsManager.METAL_MUSIC,
            SongsManager.POP_MUSIC
    };

    /**
     * -1 means no category has been picked yet; it is static, so it outlives a single fragment
     * instance.
     */
    private static int LAST_SELECTED_NAV = -1;
    private GridView radioStationsListView;
    private RadioListAdapter adapter;

    /**
     * Set by updateUI on each pick; the position sent with a tap indexes this list.
     */
    public static List<RadioStation> stationsList;

    @Override
    public void onAttach(Activity activity) {
        setUpAction(activity);
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the grid exists when the remembered category is redrawn.
        if (LAST_SELECTED_NAV != -1) updateUI(LAST_SELECTED_NAV);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.listview, container, false);
        radioStationsListView = v.findViewById(R.id.song_grid_view);
        radioStationsListView.setNumColumns(ViewUtils.getInstance().getNoOfColumns(getActivity()));
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(InternetConnection.checkNetworkConnection(getActivity())){
            Intent i = new Intent(getActivity(), RadioPlayerActivity.class);
            i.setAction(ACTION);
            // The grid shows stationsList unfiltered, so the tapped position is also the station's
            // index in that list.
            i.putExtra("position", position);
            startActivity(i);
        }else{
            RadioFragment.showDialog(getActivity());
        }
    }

    private void setUpAction(Activity activity) {
        ArrayAdapter<String> navigator_adapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_dropdown_item_1line, radioStations);
        ActionBar actionBar = activity.getActionBar();
        // List navigation shows the labels as a dropdown, and selections come back through
        // onNavigationItemSelected.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(navigator_adapter, this);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        LAST_SELECTED_NAV = itemPosition;
        updateUI(itemPosition);
        // Returning false reports the selection as not handled, though the grid has already been
        // rebuilt.
        return false;
    }

    private void updateUI(int position) {
        stationsList = new SongsManager().getRadioStations(position);
        adapter = new RadioListAdapter(getActivity(), stationsList);
        radioStationsListView.setAdapter(adapter);
        radioStationsListView.setOnItemClickListener(this);
    }

    /**
     * Shows an alert that the internet connection is not active.
     * @param c - activity the dialog is shown in
     **/
    public static void showDialog(final Activity c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        String message = "It seems like your internet connection is not active\nEnable it..";
        builder.setMessage(message).setTitle("Caution");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
