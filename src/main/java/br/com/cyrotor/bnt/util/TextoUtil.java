/*
 * Converts between text and a written form of its UTF-8 bytes as groups of binary digits. The two
 * methods invert each other: the reader accepts the writer's padded, space-separated groups, and
 * it also accepts shorter groups and looser spacing.
 */
package br.com.cyrotor.bnt.util;

import java.nio.charset.StandardCharsets;

public class TextoUtil
{
    /**
     * Each UTF-8 byte of texto becomes a group of eight 0/1 digits; groups are separated by single
     * spaces. "Oi" gives "01001111 01101001".
     */
    public String textoParaBinario( String texto )
    {
        StringBuilder binario = new StringBuilder();

        for( byte octeto : texto.getBytes( StandardCharsets.UTF_8 ) )
        {
            if( binario.length() > 0 )
            {
                binario.append( ' ' );
            }

            // Masking with 0xFF turns a negative byte (every UTF-8 byte above 0x7F is negative in
            // Java) into 0 to 255, so toBinaryString gives at most eight digits instead of
            // thirty-two.
            String digitos = Integer.toBinaryString( octeto & 0xFF );

            // Left-pads to eight digits: 'O' is 79, whose digits 1001111 are seven long, so one
            // zero from the prefix is added in front.
            binario.append( "00000000".substring( digitos.length() ) ).append( digitos );
        }

        return binario.toString();
    }

    /**
     * Reads groups of one to eight 0/1 digits, separated by any white space, as UTF-8 bytes.
     * Anything else throws IllegalArgumentException.
     */
    public String binarioParaTexto( String binario )
    {
        String limpo = binario.trim();

        if( limpo.isEmpty() )
        {
            return "";
        }

        String[] grupos  = limpo.split( "\\s+" );
        byte[]   octetos = new byte[ grupos.length ];

        for( int i = 0; i < grupos.length; i++ )
        {
            // The pattern covers the whole group, so signs, other digits and groups longer than
            // eight fail here before parseInt is reached.
            if( !grupos[ i ].matches( "[01]{1,8}" ) )
            {
                throw new IllegalArgumentException( "Grupo binário inválido: " + grupos[ i ] );
            }

            // Eight digits can reach 255; the cast wraps 128 to 255 into the same negative bytes
            // that the UTF-8 encoder produced.
            octetos[ i ] = ( byte ) Integer.parseInt( grupos[ i ], 2 );
        }

        // Byte runs that are not valid UTF-8 are decoded with replacement characters rather than
        // raising an error.
        return new String( octetos, StandardCharsets.UTF_8 );
    }

}
