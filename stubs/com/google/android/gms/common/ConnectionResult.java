// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services): the
// stand-in client always connects, so none is ever made.
package com.google.android.gms.common;

public class ConnectionResult {
}
