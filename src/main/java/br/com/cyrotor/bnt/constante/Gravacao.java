/*
 * Enumerates the two recording targets, entry and exit, each carrying a string name. Preferencia
 * also uses these names as its storage keys.
 */
package br.com.cyrotor.bnt.constante;

public enum Gravacao
{
    ENTRADA( "ENTRADA" ), SAIDA( "SAIDA" );

    private String nome;

    Gravacao( String valor )
    {
        nome = valor;
    }

    /**
     * Case-insensitive lookup by name. Null or unmatched values return GRAVACAO_PADRAO (ENTRADA)
     * instead of failing.
     */
    public static Gravacao getGravacao( String valor )
    {
        Gravacao opcao = Gravacao.GRAVACAO_PADRAO;

        for( Gravacao gravacao : Gravacao.values() )
        {
            if
            (
                gravacao
                    .getNome()
                    .equalsIgnoreCase( valor )
            )
            {
                opcao = gravacao;

                break;
            }
        }

        return opcao;
    }

    public String getNome()
    {
        return nome;
    }

    public static int getNumeroGravacoes()
    {
        return Gravacao.values().length;
    }

    /**
     * Declared after the constants, so it is already initialized by the time getGravacao reads it.
     */
    public static final Gravacao GRAVACAO_PADRAO = ENTRADA;

}
