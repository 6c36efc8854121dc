/*
 * Builds, once at construction, an ACTION_SEND email intent whose recipient, subject and body come
 * from string resources, and hands it out wrapped in a chooser titled by another resource.
 */
package br.com.cyrotor.bnt.intencao;

import android.content.Context;
import android.content.Intent;

import br.com.cyrotor.bnt.R;

public class Email
{
    public Email( Context context )
    {
        this.contexto = context;

        setIntencaoEmail();
    }

    private void setIntencaoEmail()
    {
        String assunto   = contexto.getResources().getString( R.string.assunto );
        String endereco  = contexto.getResources().getString( R.string.email  );
        String mensagem  = contexto.getResources().getString( R.string.mensagem   );
        String dialogo   = contexto.getResources().getString
        (
            R.string.texto_escolha_cliente
        );

        intencao = new Intent( Intent.ACTION_SEND );

        // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
        intencao.putExtra( Intent.EXTRA_EMAIL  , new String[]{ endereco } );
        intencao.putExtra( Intent.EXTRA_SUBJECT, assunto    );
        intencao.putExtra( Intent.EXTRA_TEXT   , mensagem   );
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        intencao.setType( "message/rfc822" );

        this.texto = dialogo;
    }

    public Intent getIntencao()
    {
        // Creates a new chooser on each call around the same stored intent.
        return Intent.createChooser( intencao, texto );
    }

    private Context contexto;

    private Intent intencao;

    private String texto;

}
