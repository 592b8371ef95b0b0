// Stand-in for com.google.android.gms.common.api.Api (Google Play services): names an API added to
// a GoogleApiClient.
package com.google.android.gms.common.api;

public class Api {
}
