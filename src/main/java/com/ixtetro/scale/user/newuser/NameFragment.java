/*
 * Shows a name field and a next button; each click trims the field and, if anything is left,
 * passes it to the host's UserInfoListener.setName. Nothing is sent while the field is blank, so
 * the user stays on this page.
 */
package com.ixtetro.scale.user.newuser;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.igenhao.wlokky.R;

/**
 * First page of the new-user flow: the name goes to the host through UserInfoListener; an empty
 * name is not taken.
 */
public class NameFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    private UserInfoListener listener;

    /**
     * Keeps param in the arguments bundle, so it survives the system recreating the fragment.
     */
    public static NameFragment newInstance(String param) {
        NameFragment fragment = new NameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without UserInfoListener fails here at attach time, not on the first click.
        if (context instanceof UserInfoListener) {
            listener = (UserInfoListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserInfoListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_name, container, false);
        final EditText editName = (EditText) view.findViewById(R.id.edit_name);
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a field of only spaces counts as empty, while " abc " is
                // sent as "abc".
                String name = editName.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && listener != null) {
                    listener.setName(name);
                }
            }
        });
        return view;
    }
}
