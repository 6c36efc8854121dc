/*
 * Shows an information screen. onCreate puts the app version in a text view, makes four WebViews
 * transparent and then calls setHtml, which fills each one with a string resource wrapped in a
 * styled HTML body. The options menu comes from the same resource the main screen uses, with only
 * rate, contact, information and back left visible, and onOptionsItemSelected turns those four
 * items into activity starts.
 */
package br.com.cyrotor.bnt;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import br.com.cyrotor.bnt.intencao.Email;
import br.com.cyrotor.bnt.intencao.Voto;
import br.com.cyrotor.bnt.util.AppUtil;

public class AtividadeInformacao extends AppCompatActivity
{
    private WebView htmlDescricao1;
    private WebView htmlDescricao2;
    private WebView htmlEmail;
    private WebView htmlInformacao;

    private Menu menu;

    private TextView versao;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atividade_informacao);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fundo_cabecalho);

        getSupportActionBar().setBackgroundDrawable(drawable);

        this.versao = findViewById(R.id.id_rtl_versao);
        this.versao.setText(new AppUtil().getVersao(getApplicationContext()));

        htmlDescricao1 = findViewById(R.id.id_htm_descricao1);
        htmlDescricao2 = findViewById(R.id.id_htm_descricao2);

        // Transparent, so the layout background shows behind the HTML.
        htmlDescricao1.setBackgroundColor(Color.TRANSPARENT);
        htmlDescricao2.setBackgroundColor(Color.TRANSPARENT);

        htmlEmail = findViewById(R.id.id_htm_email);
        htmlEmail.setBackgroundColor(Color.TRANSPARENT);

        htmlInformacao = findViewById(R.id.id_htm_informacao);
        htmlInformacao.setBackgroundColor(Color.TRANSPARENT);

        // Must come after all four findViewById calls, because setHtml loads content into every
        // WebView field and would fail on any that is still unbound.
        setHtml();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu, menu);

        this.menu = menu;

        // The menu resource is shared with AtividadePrincipal. The file, copy, delete and
        // conversion items are hidden here because this screen has no input or output text for
        // them to act on.
        this.menu.findItem(R.id.id_itm_abrir_documento).setVisible(false);
        this.menu.findItem(R.id.id_itm_avalie_me).setVisible(true);
        this.menu.findItem(R.id.id_itm_contate_nos).setVisible(true);
        this.menu.findItem(R.id.id_itm_copiar_entrada).setVisible(false);
        this.menu.findItem(R.id.id_itm_copiar_saida).setVisible(false);
        this.menu.findItem(R.id.id_itm_deletar).setVisible(false);
        this.menu.findItem(R.id.id_itm_informacao).setVisible(true);
        this.menu.findItem(R.id.id_itm_para_binario).setVisible(false);
        this.menu.findItem(R.id.id_itm_para_texto).setVisible(false);
        this.menu.findItem(R.id.id_itm_voltar).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent intencao;

        switch(item.getItemId())
        {
            case R.id.id_itm_avalie_me:
                Voto voto = new Voto(getApplicationContext());

                // If starting the primary rating intent throws, for example when no installed
                // activity can handle it, the alternative intent from Voto is started instead. An
                // exception from that second start is not caught here.
                try
                {
                    startActivity(voto.getIntencao());
                }
                catch(Exception erro)
                {
                    startActivity(voto.getIntencaoAlternativa());
                }

                break;
            case R.id.id_itm_contate_nos:
                startActivity(new Email(getApplicationContext()).getIntencao());

                break;
            case R.id.id_itm_informacao:
                // Starts another instance of this same screen on top of the current one, since no
                // flags are set.
                intencao = new Intent(getApplicationContext(), AtividadeInformacao.class);

                startActivity(intencao);

                break;
            case  R.id.id_itm_voltar:
                intencao = new Intent(getApplicationContext(), AtividadePrincipal.class);
                // CLEAR_TOP finishes every activity above an existing AtividadePrincipal,
                // including this one. SINGLE_TOP lets that existing instance receive the intent
                // rather than being recreated.
                intencao.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intencao);
        }

        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    public void setHtml()
    {
        String html;

        // Newlines in the resource become <br> because HTML rendering collapses raw line breaks.
        // For example, "a\nb" becomes "a<br>b" and shows on two lines.
        String str = getResources().getString(R.string.descricao).replace("\n", "<br>");

        // The dashed, bold, padded body frames the three boxed texts. Only the second description
        // gets a plain justified body.
        html = "<body style=\"border-style: dashed; font-weight: bold; padding: 8px; text-align: justify;\">" + str + " </body>";

        htmlDescricao1.loadData(html, "text/html; charset=utf-8", "utf-8");

        str = getResources().getString(R.string.texto_descricao).replace("\n", "<br>");

        html = "<body style=\"text-align: justify;\">" + str + " </body>";

        htmlDescricao2.loadData(html, "text/html; charset=utf-8", "utf-8");

        str = getResources().getString(R.string.email_contato).replace("\n", "<br>");

        html = "<body style=\"border-style: dashed; font-weight: bold; padding: 8px; text-align: justify;\">" + str + " </body>";

        htmlEmail.loadData(html, "text/html; charset=utf-8", "utf-8");

        str = getResources().getString(R.string.informacao).replace("\n", "<br>");

        html = "<body style=\"border-style: dashed; font-weight: bold; padding: 8px; text-align: justify;\">" + str + " </body>";

        htmlInformacao.loadData(html, "text/html; charset=utf-8", "utf-8");
    }
}
