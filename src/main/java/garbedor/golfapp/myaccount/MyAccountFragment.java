/*
 * Shows and edits the signed-in user's account details and hands button clicks to its presenter.
 * onCreateView binds the views, creates the presenter, fills the gender spinner and registers the
 * fragment as click listener for the update and logout buttons. onViewCreated then asks the
 * presenter to load the user. The getters and setters let the presenter read and write each field
 * as text, with membership mapped to two radio buttons and gender to a spinner position.
 */
package garbedor.golfapp.myaccount;

import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * View is the fragment and is only responisble for Ui and Client interaction. It communicate
 * ONLY with the presenter.
 */
public class MyAccountFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.name_field)
    EditText mNameField;
    @BindView(R.id.email_field)
    EditText mEmailField;
    @BindView(R.id.member_button)
    RadioButton mMemberRadioButton;
    @BindView(R.id.visitor_button)
    RadioButton mVisitorRadioButton;
    @BindView(R.id.password_field)
    EditText mPasswordField;
    @BindView(R.id.password_confirmation_field)
    EditText mPasswordConfirmationField;
    @BindView(R.id.age_field)
    EditText mAgeField;
    @BindView(R.id.sex_field)
    Spinner mSexField;
    @BindView(R.id.handicap_field)
    EditText mHandicapField;
    @BindView(R.id.update_button)
    Button mUpdateButton;
    @BindView(R.id.logout_button)
    Button mLogoutButton;

    //store the presenter reference
    private MyAccountPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.myaccount_fragment, container, false);
        // Binding must come before any use of the annotated fields below, which stay null until
        // then.
        ButterKnife.bind(this, v);

        // The presenter is created here because onViewCreated, which runs afterwards, calls it.
        mPresenter = new MyAccountPresenter(this);

        // The spinner entries come from gender_list in order, the same array that getSex indexes
        // into.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.gender_list, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSexField.setAdapter(adapter);

        mUpdateButton.setOnClickListener(this);
        mLogoutButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        mPresenter.viewCreated();
    }

    public String getName() {
        return mNameField.getText().toString();
    }

    public void setName(String name){
        mNameField.setText(name);
    }

    public String getEmail() {
        return mEmailField.getText().toString();
    }

    public void setEmail(String email){
        mEmailField.setText(email);
    }

    public boolean isMember() {
        // Returns false whenever the member button is unchecked, whatever the state of the visitor
        // button.
        return mMemberRadioButton.isChecked();
    }

    public void setMember(boolean isMember){
        if(isMember) mMemberRadioButton.setChecked(true);
        else mVisitorRadioButton.setChecked(true);
    }

    public String getPassword() {
        return mPasswordField.getText().toString();
    }

    public String getPasswordConfirmation() {
        return mPasswordConfirmationField.getText().toString();
    }

    public String getAge(){
        return mAgeField.getText().toString();
    }

    public void setAge(String age){
        mAgeField.setText(age);
    }

    public String getSex() {
        // Maps the selected position back to its label, e.g. position 1 gives the second entry of
        // gender_list.
        String[] genderArray = getResources().getStringArray(R.array.gender_list);
        return genderArray[mSexField.getSelectedItemPosition()];
    }

    public void setSex(String sex){
        // The match ignores case, so "Female" or "FEMALE" selects position 1, and any other value,
        // such as "male" or an empty string, selects position 0.
        if(sex.toLowerCase().equals("female")) mSexField.setSelection(1);
        else mSexField.setSelection(0);
    }

    public String getHandicap(){
        return mHandicapField.getText().toString();
    }

    public void setHandicap(String handicap){
        mHandicapField.setText(handicap);
    }

    @Override
    public void onClick(View v) {
        // Each click is routed by which bound button it came from, and clicks from any other view
        // are ignored.
        if (v.equals(mUpdateButton)) {
            mPresenter.updateButtonPressed();
        } else if (v.equals(mLogoutButton)) {
            mPresenter.logoutButtonPressed();
        }
    }
}
