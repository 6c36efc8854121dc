/*
 * Defines the capture and default modes. getModo maps a name to a constant ignoring case, and
 * falls back to MODO_PADRAO (PADRAO) for null or unknown input, since equalsIgnoreCase(null) is
 * false.
 */
package br.com.cyrotor.bnt.constante;

public enum Modo
{
    CAPTURA( "CAPTURA" ), PADRAO( "PADRAO" );

    Modo( String valor )
    {
        nome = valor;
    }

    public static Modo getModo( String valor )
    {
        Modo opcao = Modo.MODO_PADRAO;

        for( Modo modo : Modo.values() )
        {
            if
            (
                modo
                    .getNome()
                    .equalsIgnoreCase( valor )
            )
            {
                opcao = modo;

                break;
            }
        }

        return opcao;
    }

    public String getNome()
    {
        return nome;
    }

    public static int getNumeroModos()
    {
        return Modo.values().length;
    }

    public boolean isModoCaptura()
    {
        // Compares names rather than references, which gives the same answer as this == CAPTURA
        // because each constant has a distinct name.
        return nome.equals( CAPTURA.getNome() );
    }

    public boolean isModoPadrao()
    {
        return nome.equals( PADRAO.getNome() );
    }

    public static final Modo MODO_PADRAO = PADRAO;

    private String nome;

}
