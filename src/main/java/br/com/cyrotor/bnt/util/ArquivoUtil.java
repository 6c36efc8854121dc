/*
 * Lets an activity pick a file through the system chooser and then read its text. escolherArquivo
 * starts the picker with request code CODIGO_ESCOLHER_ARQUIVO. The result Intent, once back in the
 * activity, is passed to getDados, which calls getCharset to guess the encoding from the content
 * and then opens the URI a second time to decode it. Both readers print errors and return a
 * default rather than throwing.
 */
package br.com.cyrotor.bnt.util;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.mozilla.universalchardet.UniversalDetector;

public class ArquivoUtil
{
    /**
     * Defaults the MIME type to text/plain.
     */
    public void escolherArquivo( AppCompatActivity appCompatActivity, String titulo )
    {
        escolherArquivo( appCompatActivity, "text/plain", titulo );
    }

    /**
     * titulo is the chooser title. CATEGORY_OPENABLE limits results to URIs that openInputStream
     * can read. The result comes back under CODIGO_ESCOLHER_ARQUIVO.
     */
    public void escolherArquivo( AppCompatActivity appCompatActivity, String formato, String titulo )
    {
        Intent intencao = new Intent( Intent.ACTION_GET_CONTENT );

        intencao.setType    ( formato );
        intencao.addCategory( Intent.CATEGORY_OPENABLE );

        Intent escolha = Intent.createChooser( intencao, titulo );

        appCompatActivity.startActivityForResult( escolha, CODIGO_ESCOLHER_ARQUIVO );
    }

    public String getCharset( AppCompatActivity appCompatActivity, Intent intencao )
    {
        // UTF-8 is returned whenever the intent is null, detection throws, or no charset is
        // recognized.
        String codificacao = "UTF-8";

        if( intencao != null )
        {
            InputStream fluxo = null;

            try
            {
                UniversalDetector detector = new UniversalDetector();

                byte[] buffer = new byte[ 4096 ];

                Uri uri          = intencao.getData();
                fluxo               = appCompatActivity.getContentResolver().openInputStream( uri );

                int    nread;
                String charset;

                // Feeds 4096-byte chunks until the stream ends or the detector reports it is done,
                // so reading can stop before the end of the file.
                while( ( nread = fluxo.read( buffer ) ) > 0 && !(detector.isDone() ) )
                {
                    detector.handleData( buffer, 0, nread );
                }

                // dataEnd makes the detector settle on a guess from the data seen so far, even
                // when it stopped before isDone.
                detector.dataEnd();

                charset = detector.getDetectedCharset();

                if( charset != null )
                {
                    codificacao = charset;
                }

                detector.reset();
            }
            catch( Exception erro )
            {
                erro.printStackTrace();
            }
            finally
            {
                // If the stream was never opened, fluxo is still null and close throws a
                // NullPointerException, which the catch below absorbs.
                try
                {
                    fluxo.close();
                }
                catch( Exception erro )
                {
                    erro.printStackTrace();
                }
            }
        }

        return codificacao;
    }

    public String getDados( AppCompatActivity appCompatActivity, Intent intencao )
    {
        StringBuilder builder = new StringBuilder();

        if( intencao != null )
        {
            InputStream fluxo = null;

            // Detection consumes its own stream, which is why the content is opened again below.
            String codificacao = getCharset( appCompatActivity, intencao );

            char[] buffer = new char[ 8192 ];

            try
            {
                Uri uri = intencao.getData();
                fluxo = appCompatActivity.getContentResolver().openInputStream( uri );

                int lidos;
                // An unsupported charset name makes InputStreamReader throw here, and the method
                // then returns an empty string.
                Reader reader = new BufferedReader( new InputStreamReader( fluxo, codificacao ) );

                // Reads blocks of 8192 chars and appends only the count read. read returns -1 at
                // end of stream, which ends the loop.
                while( ( lidos = reader.read( buffer, 0, buffer.length ) ) > 0 )
                {
                    builder.append( buffer, 0, lidos );
                }
            }
            catch( Exception erro )
            {
                // On a failure partway through, the text read so far is still returned.
                erro.printStackTrace();
            }
            finally
            {
                try
                {
                    fluxo.close();
                }
                catch( Exception erro )
                {
                    erro.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    /**
     * Identifies the picker's result when it comes back to the activity.
     */
    public static final int CODIGO_ESCOLHER_ARQUIVO = 2000;

}
