/*
 * Dagger module that hands out the CMSService passed to its constructor, the same object on every
 * call to provideCMSService.
 */
package garbedor.golfapp.dagger;

import garbedor.golfapp.api.CMSService;

import dagger.Module;
import dagger.Provides;

@Module
public class CMSDaggerModule {

    CMSService cmsService;

    public CMSDaggerModule(CMSService cmsService) {
        this.cmsService = cmsService;
    }

    @Provides
    CMSService provideCMSService() {
        return cmsService;
    }
}
