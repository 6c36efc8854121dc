// Stand-in for the ad service's listener (no ad service here): the five callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad( int erro )
    {
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdLoaded()
    {
    }

    public void onAdOpened()
    {
    }
}
