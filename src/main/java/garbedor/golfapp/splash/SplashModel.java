package garbedor.golfapp.splash;

import garbedor.golfapp.api.CMSService;

import javax.inject.Inject;

/**
 * Only named by the Dagger component, which fills its service.
 */
public class SplashModel {

    /**
     * Package-private so that the members injector in this package can assign it directly.
     */
    @Inject
    CMSService service;
}
