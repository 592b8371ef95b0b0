/*
 * Runs the login screen. onCreate inflates the layout, binds the form views, creates
 * LoginPresenter and sends every button and link click to one onClick. getEmail and getPassword
 * give the current field text on request.
 */
package garbedor.golfapp.login;

import garbedor.golfapp.R;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Launcher screen: e-mail and password fields; every click goes to LoginPresenter.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.email_field)
    EditText mEmailEditText;

    @BindView(R.id.password_field)
    EditText mPasswordEditText;

    @BindView(R.id.forgot_password_link)
    TextView mForgotPasswordLink;

    @BindView(R.id.login_button)
    Button mLoginButton;

    @BindView(R.id.register_button)
    Button mRegisterButton;

    private LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Must follow setContentView, since it finds the @BindView views in that layout, and must
        // precede the listener setup below.
        ButterKnife.bind(this);

        // Created before the listeners are set, so no click can reach a null presenter.
        mPresenter = new LoginPresenter(this);

        mLoginButton.setOnClickListener(this);
        mRegisterButton.setOnClickListener(this);
        mForgotPasswordLink.setOnClickListener(this);
        // ORs in the underline flag so the link is underlined while the view's other paint flags
        // stay.
        mForgotPasswordLink.setPaintFlags(mForgotPasswordLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public String getEmail() {
        // Returns the raw text, untrimmed; an empty field gives an empty string.
        return mEmailEditText.getText().toString();
    }

    public String getPassword() {
        return mPasswordEditText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Compares against the bound views; a click from any other view does nothing.
        if (v.equals(mLoginButton)) {
            mPresenter.loginButtonClicked();
        } else if (v.equals(mRegisterButton)) {
            mPresenter.registerButtonClicked();
        } else if (v.equals(mForgotPasswordLink)) {
            mPresenter.forgotPasswordLinkClicked();
        }
    }
}
