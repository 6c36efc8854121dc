// Stand-in for the ad service's banner (no ad service here): a plain grey box. loadAd reports
// onAdLoaded to the listener later, on the main thread, never inside loadAd; destroy cancels it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    private AdListener ouvinte;

    private final Runnable carregado = new Runnable()
    {
        @Override
        public void run()
        {
            if( ouvinte != null )
            {
                ouvinte.onAdLoaded();
            }
        }
    };

    public AdView( Context context, AttributeSet atributos )
    {
        super( context, atributos );

        setBackgroundColor( Color.GRAY );
    }

    public AdListener getAdListener()
    {
        return ouvinte;
    }

    public void setAdListener( AdListener ouvinte )
    {
        this.ouvinte = ouvinte;
    }

    public void loadAd( AdRequest solicitacao )
    {
        // Always reports success later without requesting anything, whereas the real banner
        // fetches an ad and may report failure.
        post( carregado );
    }

    public void pause()
    {
    }

    public void resume()
    {
    }

    public void destroy()
    {
        removeCallbacks( carregado );

        ouvinte = null;
    }
}
