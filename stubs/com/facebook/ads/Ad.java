// Stand-in for Audience Network's ad type (the SDK is served by no registry here).
package com.facebook.ads;

public interface Ad {
}
