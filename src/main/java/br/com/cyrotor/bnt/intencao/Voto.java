/*
 * Prepares two ACTION_VIEW intents that open this app's store details page, one through a market:
 * URI and an alternative through the web URL. Both are built at construction with the same flags.
 */
package br.com.cyrotor.bnt.intencao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class Voto
{
    public Voto( Context context )
    {
        contexto = context;

        setIntencao();
    }

    public Intent getIntencao()
    {
        return intencao;
    }

    private Intent getIntencao( String path )
    {
        int versao      = Build.VERSION.SDK_INT;
        String pacote   = contexto.getPackageName();

        Intent intencao =
        (
            new Intent
            (
                Intent.ACTION_VIEW,
                Uri.parse( String.format("%s?id=%s", path, pacote ) )
            )
        );

        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // MULTIPLE_TASK works with the document flag below to open it in its own task.
        int flag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

        // From API 21 FLAG_ACTIVITY_NEW_DOCUMENT is added; older releases get
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET instead.
        if( versao >= Build.VERSION_CODES.LOLLIPOP )
        {
            flag |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        }
        else
        {
            flag |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
        }

        intencao.addFlags(flag);

        return intencao;
    }

    public Intent getIntencaoAlternativa()
    {
        return intencaoAlternativa;
    }

    private void setIntencao()
    {
        this.intencao           = getIntencao( "market://details" );
        this.intencaoAlternativa = getIntencao( "http://play.google.com/store/apps/details" );
    }

    private Context contexto;

    private Intent intencao;

    private Intent intencaoAlternativa;

}
