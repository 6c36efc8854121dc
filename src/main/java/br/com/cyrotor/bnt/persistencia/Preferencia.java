/*
 * Wraps a private SharedPreferences file whose name is a resource string plus a scope. It stores a
 * Memoria's entry, exit and version strings under the Gravacao names and VERSAO. Reads build a
 * fresh Memoria, and every write goes through an editor and a synchronous commit.
 */
package br.com.cyrotor.bnt.persistencia;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.cyrotor.bnt.R;
import br.com.cyrotor.bnt.constante.Gravacao;

public class Preferencia
{
    public Preferencia( String escopo, Context context )
    {
        chave       = context.getResources().getString( R.string.preferencia );
        // The file name is the resource value, a dot and escopo, so each scope gets its own
        // separate file.
        preferencia = context.getSharedPreferences( chave + "." + escopo, Context.MODE_PRIVATE );
    }

    public Memoria getMemoria()
    {
        Memoria memoria = new Memoria();

        // Keys missing from the file come back as empty strings, never null.
        memoria.setEntrada( preferencia.getString( Gravacao.ENTRADA.getNome(), "" ) );
        memoria.setSaida  ( preferencia.getString( Gravacao.SAIDA.getNome()  , "" ) );
        memoria.setVersao ( preferencia.getString( VERSAO, "" ) );

        return memoria;
    }

    public void liberar()
    {
        SharedPreferences.Editor editor = preferencia.edit();

        editor.clear();

        // commit writes to disk synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * The parameter chave shadows the field of the same name, so the key passed in is the one
     * removed.
     */
    public void remover( String chave )
    {
        SharedPreferences.Editor editor = preferencia.edit();

        editor.remove( chave );

        editor.commit();
    }

    public void set( Memoria memoria )
    {
        SharedPreferences.Editor editor = preferencia.edit();

        editor.putString( Gravacao.ENTRADA.getNome() , memoria.getEntrada() );
        editor.putString( Gravacao.SAIDA.getNome()   , memoria.getSaida()   );
        editor.putString( VERSAO          , memoria.getVersao()  );

        editor.commit();
    }

    /**
     * Unlike set, this leaves the stored VERSAO value untouched.
     */
    public void setConteudo( Memoria memoria )
    {
        SharedPreferences.Editor editor = preferencia.edit();

        editor.putString( Gravacao.ENTRADA.getNome() , memoria.getEntrada() );
        editor.putString( Gravacao.SAIDA.getNome()   , memoria.getSaida()   );

        editor.commit();
    }

    private String chave;

    private SharedPreferences preferencia;

    public static final String VERSAO = "VERSAO";

}
