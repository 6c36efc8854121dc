/*
 * Plain JUnit tests, with no Android runtime, of both conversions, covering multi-byte characters,
 * empty or blank input and groups that cannot be read.
 */
package br.com.cyrotor.bnt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TextoUtilTest
{
    private final TextoUtil texto = new TextoUtil();

    @Test
    public void cadaByteUtf8ViraOitoDigitos()
    {
        assertEquals("01001111 01101001", texto.textoParaBinario("Oi"));
        // The check mark encodes to three UTF-8 bytes, so it gives three groups.
        assertEquals("11100010 10011100 10010011", texto.textoParaBinario("✓"));
        assertEquals("", texto.textoParaBinario(""));
    }

    @Test
    public void leGruposCurtosEntreQualquerEspaco()
    {
        // Seven-digit groups are read unpadded, and a newline, a tab or a run of spaces all work
        // as separators.
        assertEquals("Oi✓", texto.binarioParaTexto("\n1001111   1101001\t11100010 10011100 10010011 "));
        assertEquals("", texto.binarioParaTexto("  "));
    }

    @Test
    public void recusaOQueNaoEGrupoBinario()
    {
        assertThrows(IllegalArgumentException.class, () -> texto.binarioParaTexto("01001111 2"));
        // Nine digits do not fit one group and are refused rather than cut short.
        assertThrows(IllegalArgumentException.class, () -> texto.binarioParaTexto("101001111"));
        // A comma is not white space, so the whole string is one invalid group.
        assertThrows(IllegalArgumentException.class, () -> texto.binarioParaTexto("01001111,01101001"));
    }
}
