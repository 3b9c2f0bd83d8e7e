/*
 * Looks up an address string with the platform Geocoder while the dialog is built, then shows
 * either a list of up to five matching addresses or a single "not found" message. The hosting
 * Context must implement the nested listener interface. onAttach stores the host as the listener
 * and onDetach clears it. Every click reports through that listener, passing the chosen Address,
 * or null when nothing matched. The query travels in the fragment arguments set by newInstance, so
 * a fragment rebuilt through the empty constructor still finds it.
 */
package com.elnezo.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnezo.android.R;
import com.elnezo.android.util.Util;
import com.elnezo.android.widgets.FDListView;

import java.io.IOException;
import java.util.List;

public class AddressSelectionDialog extends DialogFragment {
    /**
     * Arguments key under which newInstance stores the query and onCreateDialog reads it back.
     */
    private static final String              ARG_ADDRESS = "ARG_ADDRESS";
    public static        String              TAG         = AddressSelectionDialog.class.getSimpleName();
    /**
     * Assigned from the attached Context in onAttach and set to null in onDetach, which is why
     * both click handlers check it before calling.
     */
    private              OnAddressSelectedListener mListener;

    public AddressSelectionDialog() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param address address
     *
     * @return to be shown Dialog
     */
    public static AddressSelectionDialog newInstance(String address) {
        // The query goes into an arguments Bundle instead of a field, because the framework
        // recreates fragments through the empty constructor and only restores the arguments.
        AddressSelectionDialog fragment = new AddressSelectionDialog();
        Bundle                 args     = new Bundle();
        args.putString(ARG_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here at attach time, with a
            // message naming the host, rather than failing later on the first click.
            mListener = (OnAddressSelectedListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAddressSelectedListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //get address which should be checked from arguments
        String          address = getArguments().getString(ARG_ADDRESS);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //get nvalues of address arguments
        List<Address> values = null;
        final List<Address> finalValues;
        Geocoder geocoder = new Geocoder(getActivity());
        try {
            // The lookup runs synchronously on the thread that builds the dialog and asks for at
            // most 5 results. On IOException the stack trace is printed and values stays null,
            // which leads to the not-found branch below.
            values = geocoder.getFromLocationName(address, 5);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // A failed lookup (null) and a lookup with no matches (empty list) both produce the same
        // single-button dialog.
        if (values == null || values.isEmpty()) {
            //show dialog if no suggestion has been found
            builder.setTitle(R.string.account_error_address_not_found);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener == null)
                        return;
                    // Passing null tells the host that no address could be chosen.
                    mListener.onAddressSelected(null);
                }
            });
        }
        else {
            //show all the suggestions in a list
            finalValues = values;
            // The adapter and the click listener both read finalValues, a final alias of values
            // that the anonymous classes can capture. The which index of a click equals the
            // adapter position, so it indexes the same list.
            builder.setTitle(R.string.account_select_address)
                   .setAdapter(new BaseAdapter() {
                       @Override
                       public int getCount() {
                           return finalValues.size();
                       }

                       @Override
                       public Object getItem(int position) {
                           return finalValues.get(position);
                       }

                       @Override
                       public long getItemId(int position) {
                           // Every row reports id 0, so a selection is resolved only by position.
                           return 0;
                       }

                       @Override
                       public View getView(int position, View convertView, ViewGroup parent) {
                           FDListView listView;
                           // A recycled row is reused when the list offers one; otherwise a new
                           // FDListView is built from the parent's context.
                           if (convertView == null)
                               listView = new FDListView(parent.getContext());
                           else
                               listView = (FDListView) convertView;
                           Address address = finalValues.get(position);
                           // The main line is built from street and house number, and the sub line
                           // from postal code and locality, each pair passed through Util.combine.
                           listView.setMainText(Util.combine(address.getThoroughfare(), address.getSubThoroughfare()));
                           listView.setSubText(Util.combine(address.getPostalCode(), address.getLocality()));
                           return listView;
                       }
                   }, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           if (mListener == null)
                               return;
                           // Hands the Address at the clicked position to the host.
                           mListener.onAddressSelected(finalValues.get(which));
                       }
                   });
        }
        // Create the AlertDialog object and return it
        return builder.create();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops callbacks to a host that is no longer attached.
        mListener = null;
    }


    /**
     * Implemented by the Context hosting the dialog. It receives the chosen Address, or null when
     * the lookup found nothing.
     */
    public interface OnAddressSelectedListener {
        public void onAddressSelected(Address address);
    }
}
