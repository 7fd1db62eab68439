/*
 * Collects a vehicle code, typed or scanned, and reports the user's actions to the host activity
 * as URIs with the scheme "bclick". The scan button and the search actions (the search button or
 * the keyboard's Done key) each build a URI whose path segments are this class's simple name and
 * the action. Each URI goes through onButtonPressed to the listener that onAttach takes from the
 * host. Before a search, input that is not exactly 12 characters long is parsed as a number and
 * zero-padded to at least 12 digits. setBarcode lets the host write a scanned value back into the
 * field.
 */
package la.com.bcel.laoroadtax.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import la.com.bcel.laoroadtax.R;
import la.com.bcel.laoroadtax.databinding.FragmentInputBinding;

public class InputFragment extends Fragment  {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String SERVER_URL = "https://roadtax.example:8083/roadtax/sticker.php" ;


    private String mParam1;
    private String mParam2;

    /**
     * Stays null until onCreateView inflates the layout, so setBarcode and the click handlers
     * depend on that call having run.
     */
    FragmentInputBinding binding ;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed drops events while the fragment
     * is detached.
     */
    private OnFragmentInputInteractionListener mListener;

    public InputFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     *
     * @return A new instance of fragment InputFragment.
     */
    public static InputFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle rather than fields so they survive re-creation
        // of the fragment; onCreate reads them back.
        InputFragment fragment = new InputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_input,container,false);
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Produces a URI with the path segments "InputFragment" and "scanbarcode"; the
                // host decides what scanning means.
                onButtonPressed(new Uri.Builder().scheme("bclick").appendPath(InputFragment.class.getSimpleName()).appendPath("scanbarcode").build()) ;
            }
        });

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pad the entered code with leading zeros to 12 digits
                if(binding.txtInput.getText().length() != 12){
                    try {
                        // Input "123" becomes "000000000123", and the 13-character "0000000000123"
                        // becomes the same 12 digits. Empty or non-numeric text throws, and the
                        // search is silently abandoned.
                        binding.txtInput.setText(String.format("%012d", Long.parseLong(binding.txtInput.getText().toString()))) ;
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                // The URI reads the text again after setText, so it carries the padded value and
                // not the raw input.
                onButtonPressed(new Uri.Builder().scheme("bclick").appendPath(InputFragment.class.getSimpleName()).appendPath("search").appendPath(binding.txtInput.getText().toString()).build()) ;
            }
        });

        binding.txtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action triggers a search; other editor actions fall through to
                // return false.
                if(actionId== EditorInfo.IME_ACTION_DONE)
                {
                    if(binding.txtInput.getText().length() != 12){
                        try {
                            binding.txtInput.setText(String.format("%012d", Long.parseLong(binding.txtInput.getText().toString()))) ;
                        } catch (NumberFormatException e) {
                            // Returning false in every path leaves the action unconsumed, so the
                            // keyboard's default handling still runs.
                            return false;
                        }
                    }
                    onButtonPressed(new Uri.Builder().scheme("bclick").appendPath(InputFragment.class.getSimpleName()).appendPath("search").appendPath(binding.txtInput.getText().toString()).build()) ;
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInputInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that does not implement the listener makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnFragmentInputInteractionListener) {
            mListener = (OnFragmentInputInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInputInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public void setBarcode(String car_roc){
        // Must be called only after onCreateView, since binding is null before that.
        binding.txtInput.setText(car_roc);
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInputInteractionListener {
        /**
         * Receives every action URI built by this fragment, both scan and search.
         */
        void onFragmentInputInteraction(Uri uri);

    }
}
