package br.com.cyrotor.bnt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AtividadePrincipalTest
{
    private final Context contexto = RuntimeEnvironment.getApplication();

    /**
     * Starts the activity that the manifest's launch intent resolves to, as the launcher does.
     */
    private AtividadePrincipal iniciar()
    {
        Intent lancador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(contexto.getPackageName());
        ResolveInfo info = contexto.getPackageManager().resolveActivity(lancador, 0);

        try
        {
            @SuppressWarnings("unchecked")
            Class<AtividadePrincipal> classe = (Class<AtividadePrincipal>) Class.forName(info.activityInfo.name);

            return Robolectric.buildActivity(classe, lancador).setup().get();
        }
        catch(ClassNotFoundException erro)
        {
            throw new AssertionError(erro);
        }
    }

    @Test
    public void iniciaComOsTextosSalvos()
    {
        contexto.getSharedPreferences(contexto.getString(R.string.preferencia) + "." + AtividadePrincipal.APP, Context.MODE_PRIVATE)
            .edit().putString("ENTRADA", "Oi").putString("SAIDA", "01001111 01101001").commit();

        AtividadePrincipal atividade = iniciar();

        assertEquals("Oi", ((EditText) atividade.findViewById(R.id.id_txt_entrada)).getText().toString());
        assertEquals("01001111 01101001", ((EditText) atividade.findViewById(R.id.id_txt_saida)).getText().toString());
        assertEquals(View.VISIBLE, atividade.findViewById(R.id.id_rod_principal).getVisibility());
    }
}
