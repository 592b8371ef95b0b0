/*
 * Contact screen with name, email, phone and message fields plus submit, phone, web and map
 * buttons, all bound by ButterKnife. Each click is routed to a ContactPresenter, which reads the
 * form through the getters and prefills name and email through the setters. The presenter is
 * created in onCreateView and told in onViewCreated that the view exists, which is when stored
 * club and user data get loaded.
 */
package garbedor.golfapp.contact;

import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Club Contacts page
 */

public class ContactFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.name_field) EditText mNameField;
    @BindView(R.id.email_field) EditText mEmailField;
    @BindView(R.id.phone_field) EditText mPhoneField;
    @BindView(R.id.message_field) EditText mMessageField;
    @BindView(R.id.submit_button) Button mSubmitButton;
    @BindView(R.id.phone_button) ImageButton mPhoneButton;
    @BindView(R.id.web_button) ImageButton mWebButton;
    @BindView(R.id.map_button) ImageButton mMapButton;

    private ContactPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contact_fragment, container, false);
        ButterKnife.bind(this, v);

        // The presenter must exist before onViewCreated runs, because that method calls it.
        mPresenter = new ContactPresenter(this);

        mSubmitButton.setOnClickListener(this);
        mPhoneButton.setOnClickListener(this);
        mWebButton.setOnClickListener(this);
        mMapButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the bound fields already exist when the
        // presenter writes to them through setName and setEmail.
        mPresenter.viewCreated();
    }

    /**
     * These getters return the field's current text as a plain string, empty when the field is
     * blank, and rely on the fields having been bound.
     */
    public String getName() {
        return mNameField.getText().toString();
    }

    public void setName(String name) {
        mNameField.setText(name);
    }

    public String getEmail() {
        return mEmailField.getText().toString();
    }

    public void setEmail(String email) {
        mEmailField.setText(email);
    }

    public String getPhone() {
        return mPhoneField.getText().toString();
    }

    public String getMessage() {
        return mMessageField.getText().toString();
    }


    @Override
    public void onClick(View v) {
        // Buttons are matched by equality against the bound fields; a click from any other view
        // does nothing.
        if(v.equals(mSubmitButton)){
            mPresenter.submitButtonClicked();
        }
        else if(v.equals(mPhoneButton)){
            mPresenter.phoneButtonClicked();
        }
        else if(v.equals(mWebButton)){
            mPresenter.webButtonClicked();
        }
        else if(v.equals(mMapButton)){
            mPresenter.mapButtonClicked();
        }
    }
}
