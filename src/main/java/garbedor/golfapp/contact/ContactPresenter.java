/*
 * Drives the contact screen: on view creation it asks ContactModel for the stored club info, kept
 * in mClubInfo, and for the user, whose name and email fill the form. Button taps send the form
 * through the model behind a loader, dial the club phone, open the contact web page, or start
 * navigation to the club coordinates. Replies from the model dismiss the loader and show a result
 * or error alert only while the fragment is still added.
 */
package garbedor.golfapp.contact;

import garbedor.golfapp.R;
import garbedor.golfapp.Utils;
import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.widget.AlertDialogHelper;
import garbedor.golfapp.widget.LoaderFragment;

/**
 *
 * Club Contact Page
 */

public class ContactPresenter {

    private ContactFragment mView;
    private ContactModel mModel;
    /**
     * Stays null until infosRetrieved runs and may stay null after it; phone and map taps then do
     * nothing.
     */
    private ClubInfo mClubInfo;

    public ContactPresenter(ContactFragment contactFragment) {
        this.mView = contactFragment;
        this.mModel = new ContactModel(this);
    }

    public void viewCreated() {
        mModel.retrieveAddressAndPhone();
        mModel.retrieveUserInfos();
    }

    public void submitButtonClicked() {
        LoaderFragment.show(mView);
        // Values are read from the fields at the moment of the tap; the loader stays up until
        // messageSent or messageNotSent dismisses it.
        mModel.sendMessage(mView.getName(), mView.getEmail(), mView.getPhone(), mView.getMessage());
    }

    public void phoneButtonClicked(){
        if(mClubInfo != null && mClubInfo.realmGet$telephone() != null)
            Utils.launchPhoneCall(mView.getContext(), mClubInfo.realmGet$telephone());
    }

    public void webButtonClicked(){
        String url = mView.getResources().getString(R.string.contact_us_url);
        Utils.openBrowser(mView.getContext(), url);
    }

    public void mapButtonClicked(){
        if(mClubInfo != null && mClubInfo.realmGet$coords() != null)
            Utils.launchNavigation(mView.getContext(), mClubInfo.realmGet$coords().realmGet$lat(),
                    mClubInfo.realmGet$coords().realmGet$lng(), mClubInfo.realmGet$clubName());
    }

    public void infosRetrieved(ClubInfo clubInfo) {
        this.mClubInfo = clubInfo;
    }

    public void userInfosRetrieved(User user) {
        if(!mView.isDetached() && !mView.isRemoving() && mView.isAdded()) {
            mView.setName(user.realmGet$name());
            mView.setEmail(user.realmGet$email());
        }
    }

    public void messageSent(String message){
        // SHOW MESSAGE, unless the user has left the screen meanwhile
        if(!mView.isAdded())
            return;
        LoaderFragment.dismiss(mView);
        // The success alert is shown through the fragment's child fragment manager, while the
        // failure path uses AlertDialogHelper.show.
        AlertDialogHelper.getInstance(
                mView.getString(R.string.contact_message_sent),
                message).show(mView.getChildFragmentManager(), "");
    }

    public void messageNotSent(String message){
        if(!mView.isAdded())
            return;
        LoaderFragment.dismiss(mView);
        AlertDialogHelper.show(mView, mView.getString(R.string.error), message);
    }
}
