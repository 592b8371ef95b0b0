/*
 * Tests the account screen reached from the drawer. It must show the logged-in user, and logout
 * must clear the session and cached user and return to login. Validation messages must come in a
 * fixed order, and a valid update must change both the session and the server record. The update
 * test registers a new user with a nanoTime-based e-mail. It then proves the server kept the
 * change by logging in through the CMS service with the new credentials. shown and details print
 * the form and a User in the same field order so they compare directly.
 */
package garbedor.golfapp.myaccount;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.UserSession;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.api.beans.UserResponse;
import garbedor.golfapp.login.LoginActivity;
import garbedor.golfapp.register.RegisterActivity;
import garbedor.golfapp.register.RegisterTest;

import android.support.design.widget.NavigationView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import static garbedor.golfapp.TestSupport.next;
import static garbedor.golfapp.TestSupport.waitFor;
import static garbedor.golfapp.login.LoginTest.assertAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyAccountTest extends AppTest {

    private static MyAccountFragment open(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_account, 0);
        // Selecting the drawer item swaps the fragment in content_main; the wait lasts until that
        // container holds a MyAccountFragment.
        waitFor("the account", () -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof MyAccountFragment);
        return (MyAccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** The form as "name email gender age handicap type". */
    private static String shown(MyAccountFragment account) {
        // The type is printed as Member or Visitor from isMember so it lines up with the User type
        // printed by details.
        return account.getName() + " " + account.getEmail() + " " + account.getSex() + " " + account.getAge() + " "
                + account.getHandicap() + " " + (account.isMember() ? "Member" : "Visitor");
    }

    private static String details(User user) {
        return user.realmGet$name() + " " + user.realmGet$email() + " " + user.realmGet$gender() + " " + user.realmGet$age()
                + " " + user.realmGet$handicap() + " " + user.realmGet$type();
    }

    private static void fill(MyAccountFragment account, int field, String text) {
        ((EditText) account.getView().findViewById(field)).setText(text);
    }

    @Test
    public void showsTheUserAndLogoutReturnsToTheLoginScreen() {
        MainActivity main = TestSupport.logIn("visitor@club.test", "golf");
        MyAccountFragment account = open(main);
        // A visitor account is used so the type reads Visitor; the form shows the gender
        // capitalised.
        assertEquals("Sam Visitor visitor@club.test Female 35 20 Visitor", shown(account));
        account.getView().findViewById(R.id.logout_button).performClick();
        next(main, LoginActivity.class);
        // Logout must clear both the in-memory session and the User cached in Realm.
        assertNull(UserSession.getSession());
        assertNull(RealmHelper.loadElement(User.class));
        assertTrue(main.isFinishing());
    }

    /** The checks run in order; a password and its confirmation must match. */
    @Test
    public void updateChecksTheFormInOrder() {
        MyAccountFragment account = open(TestSupport.logIn());
        // Emptying both name and e-mail shows that the name is checked first.
        fill(account, R.id.name_field, "");
        fill(account, R.id.email_field, "");
        account.getView().findViewById(R.id.update_button).performClick();
        assertAlert(": Please enter your name.");
        fill(account, R.id.name_field, "Alex");
        account.getView().findViewById(R.id.update_button).performClick();
        assertAlert(": Please enter your e-mail address.");
        fill(account, R.id.email_field, "alex@club");
        account.getView().findViewById(R.id.update_button).performClick();
        assertAlert(": Please enter a valid e-mail address.");
        fill(account, R.id.email_field, "alex@club.test");
        // The password field is left as it is while the confirmation is "new", so the two differ.
        fill(account, R.id.password_confirmation_field, "new");
        account.getView().findViewById(R.id.update_button).performClick();
        assertAlert(": The passwords do not match.");
    }

    @Test
    public void aGoodUpdateReachesTheServerAndTheSession() {
        RegisterActivity form = RegisterTest.open();
        // nanoTime gives each run a new address, so registration does not hit an existing account.
        String email = "kim" + System.nanoTime() + "@club.test";
        RegisterTest.register(form, "Kim", email, "golf", "golf", true);
        MyAccountFragment account = open(next(form, MainActivity.class));
        // A newly registered user shows the defaults Male, age 0, handicap 0 and Member.
        assertEquals("Kim " + email + " Male 0 0 Member", shown(account));
        fill(account, R.id.name_field, "Kim Lee");
        fill(account, R.id.email_field, "lee." + email);
        fill(account, R.id.password_field, "new");
        fill(account, R.id.password_confirmation_field, "new");
        fill(account, R.id.age_field, "30");
        fill(account, R.id.handicap_field, "8");
        ((Spinner) account.getView().findViewById(R.id.sex_field)).setSelection(1);
        ((Checkable) account.getView().findViewById(R.id.visitor_button)).setChecked(true);
        account.getView().findViewById(R.id.update_button).performClick();
        // The stored form differs from the screen: spinner position 1 is saved as lowercase
        // "female", and the checked visitor button as type Visitor.
        String expected = "Kim Lee lee." + email + " female 30 8 Visitor";
        // Waits until the session's User matches the new details, that is, until the update has
        // been applied locally.
        waitFor("the update", () -> expected.equals(details(UserSession.getSession())));
        // A one-element array carries the callback's result to the wait below.
        User[] server = new User[1];
        // Logging in with the new e-mail and password shows the server stored them; onFailed does
        // nothing, so a failure surfaces as the wait below never passing.
        GolfApplication.getDaggerComponent().getCMSService().login("lee." + email, "new", new CMSService.APIResponse<UserResponse>() {
            @Override
            public void onSuccess(UserResponse response) {
                server[0] = response.result;
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
            }
        });
        waitFor("the new login", () -> server[0] != null);
        // The server's copy must match the session's field by field.
        assertEquals(expected, details(server[0]));
    }
}
