/*
 * Reads the screen's display metrics once at construction and exposes density-based values for
 * sizing components: the raw density, a density capped at 1.75, a dpi ratio, and a spacing derived
 * from the capped density.
 */
package br.com.cyrotor.bnt.componente;

import android.content.Context;
import android.util.DisplayMetrics;

public class Escala
{
    public Escala(Context context )
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        this.densidade = displayMetrics.density;
        // Scale relative to the DENSITY_DEFAULT (160 dpi) baseline, so 480 dpi gives 3.0.
        this.dpi       = displayMetrics.densityDpi / ( float )DisplayMetrics.DENSITY_DEFAULT;
    }

    private int calcular( int num, int den )
    {
        return ( ( num - den ) * BASE ) / den + BASE;
    }

    public float getDensidade()
    {
        return densidade;
    }

    public float getDensidadeNormalizada()
    {
        // Caps the density at 1.75, so a 3.0 screen reports 1.75 while a 1.5 screen passes through
        // unchanged.
        return densidade <= 1.75f ? densidade : 1.75f;
    }

    public float getDpi()
    {
        return dpi;
    }

    public int getEspacamento()
    {
        // Example: density 3.0 is capped to 1.75, times ESPACAMENTO 2 gives 3.5, and the cast
        // truncates that to 3.
        return ( int )( getDensidadeNormalizada() * ESPACAMENTO );
    }

    private static final int BASE = 27;

    private static final int ESPACAMENTO = 2;

    private float densidade;

    private float dpi;

}
