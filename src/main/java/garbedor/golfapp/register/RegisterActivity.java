/*
 * Collects the registration form and hands user actions to RegisterPresenter, which validates the
 * input and runs the sign-up. ButterKnife binds the form views in onCreate. Each time the register
 * button is tapped, the presenter reads the current values back through this activity's getters.
 * Taps on the register button and on the terms link both arrive in onClick, which tells them apart
 * by view identity.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.R;
import garbedor.golfapp.widget.TintableSwitch;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener
{
    @BindView(R.id.name_field)
    EditText mNameEditText;

    @BindView(R.id.email_field)
    EditText mEmailEditText;

    @BindView(R.id.password_field)
    EditText mPasswordEditText;

    @BindView(R.id.password_confirmation_field)
    EditText mPasswordConfirmationEditText;

    @BindView(R.id.member_button)
    RadioButton mMemberRadioButton;

    @BindView(R.id.visitor_button)
    RadioButton mVisitorRadioButton;

    @BindView(R.id.tc_switch)
    TintableSwitch mTCSwitch;

    @BindView(R.id.tc_link)
    TextView mTCLink;

    @BindView(R.id.register_button)
    Button mRegisterButton;

    private RegisterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; every @BindView field stays null until this call.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The presenter, and the model it builds, are created after binding, so the view getters
        // can already reach real widgets.
        mPresenter = new RegisterPresenter(this);

        mRegisterButton.setOnClickListener(this);
        mTCLink.setOnClickListener(this);
        // OR-ing the flag keeps the existing paint flags and only adds the underline, so the terms
        // label reads as a link.
        mTCLink.setPaintFlags(mTCLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;

        // The toolbar up arrow closes this screen and returning true marks the event as handled;
        // any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        else
        {
            result = super.onOptionsItemSelected(item);

        }

        return result;
    }

    public String getName()
    {

        return mNameEditText.getText().toString();
    }

    public String getEmail()
    {

        return mEmailEditText.getText().toString();
    }

    public String getPassword()
    {

        return mPasswordEditText.getText().toString();
    }

    public String getPasswordConfirmation()
    {

        return mPasswordConfirmationEditText.getText().toString();
    }

    public boolean isTCAccepted()
    {
        return mTCSwitch.isChecked();
    }

    public boolean isMember()
    {
        // Only the member button is checked here, so every other state counts as a visitor
        // registration.
        return mMemberRadioButton.isChecked();
    }

    @Override
    public void onClick(View v)
    {
        // Each branch fires only for the exact widget registered in onCreate.
        if (v.equals(mRegisterButton))
        {
            mPresenter.registerButtonClicked();
        }
        else if (v.equals(mTCLink))
        {
            mPresenter.TCLinkClicked();
        }
    }
}
