/*
 * Robolectric tests that drive the main screen only through its launcher entry and options menu,
 * as a user would, and check what it shows, stores and starts. Texts are kept in shared
 * preferences under ENTRADA and SAIDA, so tests either seed them before starting or read them
 * after acting, and a second start checks that they persist between runs. Outgoing intents are
 * caught by Robolectric's shadows, and results such as a picked file are fed back through them.
 */
package br.com.cyrotor.bnt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AtividadePrincipalTest
{
    private static final String TEXTO = "Olá";
    /**
     * BINARIO is TEXTO's UTF-8 bytes as TextoUtil writes them: 'á' takes two bytes, so three
     * characters give four groups.
     */
    private static final String BINARIO = "01001111 01101100 11000011 10100001";

    private final Context contexto = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity that the manifest's launch intent resolves to, as the launcher does.
     */
    private AtividadePrincipal iniciar() throws Exception
    {
        // Resolving the launcher intent instead of naming the class makes the test fail if the
        // manifest stops declaring a launch activity, and the cast fails if another activity
        // becomes the launcher.
        Intent lancador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(contexto.getPackageName());
        ResolveInfo info = contexto.getPackageManager().resolveActivity(lancador, 0);

        return (AtividadePrincipal) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), lancador).setup().get();
    }

    /**
     * Chooses a menu item as the user does: the screen fills its menu, and the item must be shown.
     */
    static void escolher(Activity atividade, int item)
    {
        // A new RoboMenu on each call means items shown or hidden by an earlier call do not carry
        // over.
        RoboMenu menu = new RoboMenu(atividade);

        atividade.onCreateOptionsMenu(menu);

        MenuItem escolhido = menu.findItem(item);

        // Without this check a hidden item could still be selected here, although a user could
        // never tap it.
        assertTrue(escolhido.isVisible());

        atividade.onOptionsItemSelected(escolhido);
    }

    private SharedPreferences preferencias()
    {
        // This is the preferences file name the app is expected to use: the text of
        // R.string.preferencia, a dot, and AtividadePrincipal.APP.
        return contexto.getSharedPreferences(contexto.getString(R.string.preferencia) + "." + AtividadePrincipal.APP, Context.MODE_PRIVATE);
    }

    private static EditText entrada(Activity atividade)
    {
        return atividade.findViewById(R.id.id_txt_entrada);
    }

    private static EditText saida(Activity atividade)
    {
        return atividade.findViewById(R.id.id_txt_saida);
    }

    @Test
    public void iniciaComOsTextosSalvosEOAnuncioNoRodape() throws Exception
    {
        // commit writes synchronously, so the values are in place before the screen starts and
        // reads them.
        preferencias().edit().putString("ENTRADA", TEXTO).putString("SAIDA", BINARIO).commit();

        AtividadePrincipal atividade = iniciar();

        assertEquals(TEXTO, entrada(atividade).getText().toString());
        assertEquals(BINARIO, saida(atividade).getText().toString());

        View rodape = atividade.findViewById(R.id.id_rod_principal);

        // The ad must sit directly inside the footer, because the footer is what a failed ad
        // hides.
        assertEquals(rodape, atividade.findViewById(R.id.id_ads_principal).getParent());
        assertEquals(View.VISIBLE, rodape.getVisibility());
    }

    @Test
    public void anuncioQueFalhaEscondeORodape() throws Exception
    {
        AtividadePrincipal atividade = iniciar();
        AdView anuncio = atividade.findViewById(R.id.id_ads_principal);

        // Calls the listener that the screen set on the ad directly, since the AdView stub never
        // reports a failure by itself.
        anuncio.getAdListener().onAdFailedToLoad(3);

        assertEquals(View.GONE, atividade.findViewById(R.id.id_rod_principal).getVisibility());
    }

    @Test
    public void traduzParaBinarioEDeVoltaEGuardaEntreExecucoes() throws Exception
    {
        AtividadePrincipal atividade = iniciar();

        entrada(atividade).setText(TEXTO);
        escolher(atividade, R.id.id_itm_para_binario);

        assertEquals(BINARIO, saida(atividade).getText().toString());
        // The output must already be saved under SAIDA right after the conversion, with no
        // lifecycle step in between.
        assertEquals(BINARIO, preferencias().getString("SAIDA", null));

        // The binary output is fed back as input to check that the reverse direction gives TEXTO
        // again.
        entrada(atividade).setText(BINARIO);
        escolher(atividade, R.id.id_itm_para_texto);

        assertEquals(TEXTO, saida(atividade).getText().toString());

        // A second launch reads what the first one wrote, so it must show the last input and
        // output, not the first pair.
        AtividadePrincipal outra = iniciar();

        assertEquals(BINARIO, entrada(outra).getText().toString());
        assertEquals(TEXTO, saida(outra).getText().toString());
    }

    @Test
    public void entradaQueNaoEBinarioMostraErro() throws Exception
    {
        AtividadePrincipal atividade = iniciar();

        entrada(atividade).setText(TEXTO);
        escolher(atividade, R.id.id_itm_para_texto);

        // 'Olá' is not digit groups, so the conversion throws; the screen must show
        // R.string.texto_erro_traducao in the output rather than let the exception escape.
        assertEquals(contexto.getString(R.string.texto_erro_traducao), saida(atividade).getText().toString());
    }

    /**
     * Picks a file holding texto in the given charset and returns what the input shows afterwards.
     */
    private String abrir(AtividadePrincipal atividade, String texto, String charset, int resultado) throws Exception
    {
        escolher(atividade, R.id.id_itm_abrir_documento);

        // The menu item must start a chooser for a result with request code 2000, wrapping a
        // text/plain request that is read back from EXTRA_INTENT.
        ShadowActivity.IntentForResult escolha = shadowOf(atividade).getNextStartedActivityForResult();
        Intent pedido = escolha.intent.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(2000, escolha.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, escolha.intent.getAction());
        assertEquals(contexto.getString(R.string.texto_escolha_arquivo), escolha.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals("text/plain", pedido.getType());

        File arquivo = File.createTempFile("documento", ".txt");

        // The file holds texto encoded in the given charset, so the screen must read both
        // encodings and show the same text.
        Files.write(arquivo.toPath(), texto.getBytes(Charset.forName(charset)));

        // Delivers the result as the chooser would, with the file's URI as data; even a cancelled
        // result carries that data, so the screen must check the result code itself.
        shadowOf(atividade).receiveResult(escolha.intent, resultado, new Intent().setData(Uri.fromFile(arquivo)));

        return entrada(atividade).getText().toString();
    }

    @Test
    public void abreDocumentosUtf8ELatin1() throws Exception
    {
        // Many accented letters make a wrong decoding visible, since Latin-1 bytes read as UTF-8
        // would not survive; the trailing newline must come through too.
        String texto = "Ação, coração, informação e exceção: não há razão para pânico na água, "
            + "disse o acadêmico à família. É difícil? Não, é fácil e prático!\n";

        AtividadePrincipal atividade = iniciar();

        assertEquals(texto, abrir(atividade, texto, "UTF-8", Activity.RESULT_OK));
        assertEquals(texto, preferencias().getString("ENTRADA", null));

        // Clearing the input makes the second check depend only on the second file.
        entrada(atividade).setText("");

        assertEquals(texto, abrir(atividade, texto, "ISO-8859-1", Activity.RESULT_OK));
    }

    @Test
    public void escolhaCanceladaNaoMudaAEntrada() throws Exception
    {
        AtividadePrincipal atividade = iniciar();

        entrada(atividade).setText(TEXTO);

        // Even with a readable file attached, a cancelled choice must leave the input as it was.
        assertEquals(TEXTO, abrir(atividade, "outro", "UTF-8", Activity.RESULT_CANCELED));
    }

    @Test
    public void copiaEntradaESaida() throws Exception
    {
        AtividadePrincipal atividade = iniciar();
        ClipboardManager painel = (ClipboardManager) contexto.getSystemService(Context.CLIPBOARD_SERVICE);

        entrada(atividade).setText(TEXTO);
        saida(atividade).setText(BINARIO);

        escolher(atividade, R.id.id_itm_copiar_entrada);

        ClipData copia = painel.getPrimaryClip();

        // Each copy carries its own label from a string resource and replaces the previous clip.
        assertEquals(contexto.getString(R.string.copiar_entrada), copia.getDescription().getLabel().toString());
        assertEquals(TEXTO, copia.getItemAt(0).getText().toString());

        escolher(atividade, R.id.id_itm_copiar_saida);

        copia = painel.getPrimaryClip();

        assertEquals(contexto.getString(R.string.copiar_saida), copia.getDescription().getLabel().toString());
        assertEquals(BINARIO, copia.getItemAt(0).getText().toString());
    }

    @Test
    public void deletarEsvaziaEGuardaOsTextos() throws Exception
    {
        preferencias().edit().putString("ENTRADA", TEXTO).putString("SAIDA", BINARIO).commit();

        AtividadePrincipal atividade = iniciar();

        escolher(atividade, R.id.id_itm_deletar);

        assertEquals("", entrada(atividade).getText().toString());
        assertEquals("", saida(atividade).getText().toString());
        // Starting the screen again shows that the emptied input was saved, and SAIDA must hold an
        // empty string rather than be removed.
        assertEquals("", entrada(iniciar()).getText().toString());
        assertEquals("", preferencias().getString("SAIDA", null));
    }

    private static ResolveInfo loja()
    {
        // Only these fields are filled, which is enough for the package manager to report a
        // handler for the link.
        ResolveInfo info = new ResolveInfo();

        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "loja";
        info.activityInfo.name = "loja.Detalhes";

        return info;
    }

    /**
     * Asks to rate the app where only the given link has a handler; returns the link opened.
     */
    private String avaliar(String tratado) throws Exception
    {
        AtividadePrincipal atividade = iniciar();

        // With checkActivities on, starting an intent that nothing resolves throws, so the screen
        // must look for a handler and open the link that has one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers a handler only for this exact link, leaving the other address unresolved.
        shadowOf(contexto.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(tratado)), loja());

        escolher(atividade, R.id.id_itm_avalie_me);

        return shadowOf(atividade).getNextStartedActivity().getDataString();
    }

    @Test
    public void avalieMeAbreALoja() throws Exception
    {
        String loja = "market://details?id=br.com.cyrotor.bnt";

        // When the store link has a handler, it is the one opened.
        assertEquals(loja, avaliar(loja));
    }

    @Test
    public void avalieMeSemLojaAbreOEnderecoWeb() throws Exception
    {
        String web = "http://play.google.com/store/apps/details?id=br.com.cyrotor.bnt";

        // When only the web address has a handler, the screen falls back to it.
        assertEquals(web, avaliar(web));
    }

    @Test
    public void contateNosOfereceClientesDeEmail() throws Exception
    {
        AtividadePrincipal atividade = iniciar();

        escolher(atividade, R.id.id_itm_contate_nos);

        Intent escolha = shadowOf(atividade).getNextStartedActivity();
        // The e-mail intent travels inside the chooser as EXTRA_INTENT.
        Intent email = escolha.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        assertEquals(contexto.getString(R.string.texto_escolha_cliente), escolha.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The message/rfc822 type limits the chooser to apps that handle e-mail messages.
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{contexto.getString(R.string.email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(contexto.getString(R.string.assunto), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(contexto.getString(R.string.mensagem), email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
