/*
 * Robolectric tests of the information screen, which is always reached the way a user reaches it.
 * The main screen is set up and given input, its information item is chosen from the menu, and the
 * intent it starts is used to build the information activity. One test checks the version label
 * and the HTML in the four web views; the other checks the screen's menu and its back item.
 */
package br.com.cyrotor.bnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AtividadeInformacaoTest
{
    private final Context contexto = RuntimeEnvironment.getApplication();

    /**
     * Opens the information screen from the main screen's menu.
     */
    private AtividadeInformacao abrir()
    {
        AtividadePrincipal principal = Robolectric.buildActivity(AtividadePrincipal.class).setup().get();

        ((EditText) principal.findViewById(R.id.id_txt_entrada)).setText("Oi");
        // escolher also asserts the information item is visible before selecting it.
        AtividadePrincipalTest.escolher(principal, R.id.id_itm_informacao);

        // Choosing the item must already have saved the input under ENTRADA in the file named by
        // R.string.preferencia, a dot and AtividadePrincipal.APP, which is the same name
        // AtividadePrincipalTest reads.
        assertEquals("Oi", contexto.getSharedPreferences(contexto.getString(R.string.preferencia) + "." + AtividadePrincipal.APP, Context.MODE_PRIVATE).getString("ENTRADA", null));

        Intent intencao = shadowOf(principal).getNextStartedActivity();

        assertEquals(AtividadeInformacao.class.getName(), intencao.getComponent().getClassName());

        // Building from the captured intent rather than a new one keeps whatever the main screen
        // put into it.
        return Robolectric.buildActivity(AtividadeInformacao.class, intencao).setup().get();
    }

    private String html(AtividadeInformacao atividade, int id)
    {
        // Returns the HTML last given to that WebView through loadData, which Robolectric records
        // instead of rendering.
        return shadowOf((WebView) atividade.findViewById(id)).getLastLoadData().data;
    }

    @Test
    public void mostraVersaoETextos()
    {
        AtividadeInformacao atividade = abrir();

        // The label is compared with fixed text, so this test must change along with the version
        // the screen shows.
        assertEquals("1.1.1.6", ((TextView) atividade.findViewById(R.id.id_rtl_versao)).getText().toString());
        assertTrue(html(atividade, R.id.id_htm_descricao1).contains(contexto.getString(R.string.descricao)));
        // The screen is expected to turn line breaks in texto_descricao into br tags, so the text
        // is matched only after the same replacement.
        assertTrue(html(atividade, R.id.id_htm_descricao2).contains(contexto.getString(R.string.texto_descricao).replace("\n", "<br>")));
        assertTrue(html(atividade, R.id.id_htm_email).contains(contexto.getString(R.string.email_contato)));
        assertTrue(html(atividade, R.id.id_htm_informacao).contains(contexto.getString(R.string.informacao)));
    }

    @Test
    public void voltarAbreATelaPrincipal()
    {
        AtividadeInformacao atividade = abrir();
        RoboMenu menu = new RoboMenu(atividade);

        atividade.onCreateOptionsMenu(menu);

        // The to-binary action must be hidden on this screen, while the main screen's tests
        // require the same item to be visible.
        assertFalse(menu.findItem(R.id.id_itm_para_binario).isVisible());

        AtividadePrincipalTest.escolher(atividade, R.id.id_itm_voltar);

        // Going back must start the main screen explicitly, not just finish this activity.
        assertEquals(AtividadePrincipal.class.getName(), shadowOf(atividade).getNextStartedActivity().getComponent().getClassName());
    }
}
