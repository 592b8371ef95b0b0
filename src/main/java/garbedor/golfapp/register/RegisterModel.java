/*
 * Sends registration data to CMSService and reports the result back to the presenter that created
 * this model. The Dagger component fills the service field inside the constructor, so register can
 * be called as soon as construction returns.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.UserResponse;

import javax.inject.Inject;

public class RegisterModel
{
    @Inject
    CMSService service;

    private RegisterPresenter mPresenter;

    public RegisterModel(RegisterPresenter presenter)
    {

        mPresenter = presenter;
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void register(String name, String email, String password, String type)
    {

        // The service takes email and password before name and type, an order different from this
        // method's parameters.
        service.register(email, password, name, type, new CMSService.APIResponse<UserResponse>()
        {
            @Override
            public void onSuccess(UserResponse response)
            {

                mPresenter.registerSucceed(response.result);
            }


            @Override
            public void onFailed(int errorCode, String errorMessage)
            {
                mPresenter.registerFailed(errorCode, errorMessage);
            }
        });
    }
}
