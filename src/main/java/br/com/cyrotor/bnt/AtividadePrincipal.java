/*
 * Runs the main screen, where text typed or loaded into the input field is converted to binary, or
 * back to text, into the output field through TextoUtil. onCreate builds Preferencia, Memoria and
 * Escala first. It then sizes and loads a banner ad, caps both fields at a third of the screen
 * height and restores their saved text, so getParametros and carregar depend on that order.
 * setConteudo copies both fields into the shared Memoria and hands it to Preferencia; it runs
 * after file loading, after deletion, after each successful conversion and before the information
 * screen opens. The ad view is paused, resumed and destroyed along with the activity.
 */
package br.com.cyrotor.bnt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import br.com.cyrotor.bnt.componente.Escala;
import br.com.cyrotor.bnt.constante.Modo;
import br.com.cyrotor.bnt.intencao.Email;
import br.com.cyrotor.bnt.intencao.Voto;
import br.com.cyrotor.bnt.persistencia.Memoria;
import br.com.cyrotor.bnt.persistencia.Preferencia;
import br.com.cyrotor.bnt.util.AppUtil;
import br.com.cyrotor.bnt.util.ArquivoUtil;
import br.com.cyrotor.bnt.util.TextoUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AtividadePrincipal extends AppCompatActivity
{
    /**
     * Passed to the Preferencia constructor in setPreferencia.
     */
    public static final String APP = "bnt";

    private AdView anuncio;

    private LinearLayout rodape;

    private EditText entrada;
    private EditText saida;

    /**
     * Created in setPreferencia and again in carregar; getParametros reads its normalized density.
     */
    private Escala escala;
    private Menu   menu;

    /**
     * Holds the input and output text that setConteudo saves and carregar restores; it is obtained
     * from Preferencia.
     */
    private Memoria memoria;

    private Preferencia preferencia;

    @Override
    public void onActivityResult(int requisicao, int resultado, Intent conteudo)
    {
        // Only a file-picker result with RESULT_OK and non-null data replaces the input. Cancelled
        // or empty results leave both fields unchanged.
        if(requisicao == ArquivoUtil.CODIGO_ESCOLHER_ARQUIVO)
        {
            if(resultado == RESULT_OK)
            {
                if(conteudo != null)
                {
                    ArquivoUtil arquivo = new ArquivoUtil();

                    // The file's contents overwrite the input text while the output keeps its
                    // previous value, and both are then saved.
                    entrada.setText(arquivo.getDados(this, conteudo));

                    setConteudo();
                }
            }
        }

        // super is called for every request code, not only CODIGO_ESCOLHER_ARQUIVO.
        super.onActivityResult(requisicao, resultado, conteudo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atividade_principal);

        // Must run before getParametros and carregar, which read escala and memoria; without it
        // both would still be null.
        setPreferencia();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fundo_cabecalho);

        getSupportActionBar().setBackgroundDrawable(drawable);

        AdRequest solicitacao = new AdRequest.Builder().build();

        anuncio = findViewById(R.id.id_ads_principal);
        anuncio.setAdListener(getOuvinte());
        anuncio.setLayoutParams(getParametros());
        anuncio.loadAd(solicitacao);

        rodape = findViewById(R.id.id_rod_principal);

        entrada = findViewById(R.id.id_txt_entrada);
        saida = findViewById(R.id.id_txt_saida);
        DisplayMetrics m = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(m);

        // Each field is capped at a third of the display height, measured in lines. For example,
        // 1920 px gives 640, and with a 48 px line height that becomes setMaxLines(13); integer
        // division drops any remainder.
        int h = m.heightPixels/3;

        entrada.setMaxLines(h / entrada.getLineHeight());
        saida.setMaxLines(h / saida.getLineHeight());

        carregar();

        // Records the current app version in memoria, which setConteudo later hands to
        // Preferencia.
        memoria.setVersao(new AppUtil().getVersao(getApplicationContext()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu, menu);

        this.menu = menu;

        // Same menu resource as the information screen, but here every item except back is
        // visible, since this is the screen that back returns to.
        this.menu.findItem(R.id.id_itm_abrir_documento).setVisible(true);
        this.menu.findItem(R.id.id_itm_avalie_me).setVisible(true);
        this.menu.findItem(R.id.id_itm_contate_nos).setVisible(true);
        this.menu.findItem(R.id.id_itm_copiar_entrada).setVisible(true);
        this.menu.findItem(R.id.id_itm_copiar_saida).setVisible(true);
        this.menu.findItem(R.id.id_itm_deletar).setVisible(true);
        this.menu.findItem(R.id.id_itm_informacao).setVisible(true);
        this.menu.findItem(R.id.id_itm_para_binario).setVisible(true);
        this.menu.findItem(R.id.id_itm_para_texto).setVisible(true);
        this.menu.findItem(R.id.id_itm_voltar).setVisible(false);

        return true;
    }

    @Override
    public void onDestroy()
    {
        if(anuncio != null)
        {
            anuncio.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent intencao;

        TextoUtil texto = new TextoUtil();

        switch(item.getItemId())
        {
            case R.id.id_itm_abrir_documento:
                ArquivoUtil arquivo = new ArquivoUtil();

                arquivo.escolherArquivo(this, getResources().getString(R.string.texto_escolha_arquivo));

                break;
            case R.id.id_itm_avalie_me:
                Voto voto = new Voto(getApplicationContext());

                try
                {
                    // Same fallback as the information screen: if the primary rating intent
                    // throws, the alternative one is started.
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
            case R.id.id_itm_copiar_entrada:
                ClipboardManager painel = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String rotulo = getResources().getString(R.string.copiar_entrada);
                // The label comes from a string resource, and the clip holds the field's current
                // text as a CharSequence.
                ClipData textoPainel = ClipData.newPlainText(rotulo, entrada.getText());

                painel.setPrimaryClip(textoPainel);
                break;
            case R.id.id_itm_copiar_saida:
                ClipboardManager painelSaida = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String rotuloSaida = getResources().getString(R.string.copiar_saida);
                ClipData textoPainelSaida = ClipData.newPlainText(rotuloSaida, saida.getText());

                painelSaida.setPrimaryClip(textoPainelSaida);
                break;
            case R.id.id_itm_deletar:
                // Clearing both fields and then saving makes the stored text empty as well, so
                // carregar restores empty fields later.
                entrada.setText("");
                saida.setText("");
                setConteudo();
                break;
            case R.id.id_itm_informacao:
                // Saves the current text before leaving, so anything typed since the last save is
                // kept in memoria.
                setConteudo();

                intencao = new Intent(getApplicationContext(), AtividadeInformacao.class);

                startActivity(intencao);

                break;
            case R.id.id_itm_para_binario:
                try
                {
                    // On success the result is saved. If TextoUtil throws, an error message is
                    // shown in the output instead and setConteudo is skipped, so the stored output
                    // keeps its earlier value.
                    saida.setText(texto.textoParaBinario(entrada.getText().toString()));
                    setConteudo();
                }
                catch(Exception sintaxe)
                {
                    saida.setText(getResources().getString(R.string.texto_erro_traducao));
                    sintaxe.printStackTrace();
                }

                break;
            case R.id.id_itm_para_texto:
                try
                {
                    // Same pattern for the binary-to-text direction: the result is saved on
                    // success, and on failure the error text is shown but not stored.
                    saida.setText(texto.binarioParaTexto(entrada.getText().toString()));
                    setConteudo();
                }
                catch(Exception sintaxe)
                {
                    saida.setText(getResources().getString(R.string.texto_erro_traducao));
                    sintaxe.printStackTrace();
                }

                break;
            default:
                break;
        }

        // Every selection is also passed to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        if(anuncio != null)
        {
            // The ad pauses before super.onPause, while onResume resumes it only after
            // super.onResume, so the ad stays inactive whenever the activity is not in the
            // foreground.
            anuncio.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if(anuncio != null)
        {
            anuncio.resume();
        }
    }

    private void carregar()
    {
        escala = new Escala(this);

        // memoria must already be set by setPreferencia, or these calls would dereference null.
        entrada.setText(memoria.getEntrada());
        saida.setText(memoria.getSaida());
    }

    private AdListener getOuvinte()
    {
        return new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // The footer holding the ad stays hidden while Modo.MODO_PADRAO reports capture
                // mode; otherwise it is shown once an ad loads or opens.
                rodape.setVisibility(Modo.MODO_PADRAO.isModoCaptura() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAdClosed()
            {
                // Closing the ad, failing to load it or leaving the app all hide the footer.
                rodape.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int error)
            {
                rodape.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication()
            {
                rodape.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened()
            {
                rodape.setVisibility(Modo.MODO_PADRAO.isModoCaptura() ? View.GONE : View.VISIBLE);
            }
        };
    }

    private LinearLayout.LayoutParams getParametros()
    {
        // getDimension returns pixels for the device density, and the normalized density scales
        // that value again before the cast truncates it. For example, 100.0 px times 1.5 gives
        // 150.
        int altura = (int) (getResources().getDimension(R.dimen.altura_anuncio) * escala.getDensidadeNormalizada());
        int largura = (int) (getResources().getDimension(R.dimen.largura_anuncio) * escala.getDensidadeNormalizada());

        LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(largura, altura);

        // Centers the ad both horizontally and vertically within its LinearLayout parent.
        parametros.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        return parametros;
    }

    private void setConteudo()
    {
        // Does nothing until all four fields are set, so a call made before onCreate has bound the
        // views and run setPreferencia is simply ignored.
        if((entrada != null) && (saida != null) && (memoria != null)  && (preferencia != null))
        {
            memoria.setEntrada(entrada.getText().toString());
            memoria.setSaida(saida.getText().toString());

            preferencia.setConteudo(memoria);
        }
    }

    private void setPreferencia()
    {
        // Existing instances are kept, so a repeated call does not replace memoria or drop text
        // that has not yet been saved.
        preferencia = (preferencia == null) ? new Preferencia(APP, this) : preferencia;

        memoria = (memoria == null) ? preferencia.getMemoria() : memoria;

        // Escala is rebuilt on every call, whether or not it already exists.
        escala = new Escala(this);
    }
}
