/*
 * Holds three independent strings, each with a plain getter and setter; every field starts null,
 * and setters store whatever they are given, null included, without any check.
 */
package br.com.cyrotor.bnt.persistencia;

/**
 * The input, output and version texts that Preferencia reads and writes.
 */
public class Memoria
{
    public String getEntrada()
    {
        return entrada;
    }

    public String getSaida()
    {
        return saida;
    }

    public String getVersao()
    {
        return versao;
    }

    public void setEntrada( String entrada )
    {
        this.entrada = entrada;
    }

    public void setSaida( String saida )
    {
        this.saida = saida;
    }

    public void setVersao( String versao )
    {
        this.versao = versao;
    }

    private String entrada;

    private String saida;

    private String versao;

}
