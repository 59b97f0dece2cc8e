// Stand-in for the Google Mobile Ads SDK's CustomEventAdapter, the mediation adapter the forwarders
// can be built with; a type only.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
