/*
 * Fetches the course list through the injected CMSService for a CoursePresenter and reports the
 * outcome back to it. A success with a null result is reported as a failure, so the presenter
 * receives either a list or an error message.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.CourseResponse;

import javax.inject.Inject;

public class CourseModel
{
    private CoursePresenter mPresenter;

    @Inject CMSService service;

    public CourseModel(CoursePresenter coursePresenter)
    {
        mPresenter = coursePresenter;

        // service stays null until this injection runs, so retrieveCourses can only be called
        // after construction finishes.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void retrieveCourses(boolean mustUseNetwork)
    {
        service.getCourses(new CMSService.APIResponse<CourseResponse>()
        {
            @Override
            public void onSuccess(CourseResponse response)
            {
                if(response.result != null)
                {
                    mPresenter.courseRetrieved(response.result);
                }
                else
                {
                    mPresenter.courseRetrieveFailed("Error when retrieving course list");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage)
            {
                mPresenter.courseRetrieveFailed(errorMessage);
            }
        }, !mustUseNetwork); //only load from cache if network is not a requirement
    }

}
