/*
 * Looks up the running package's own version name through its package manager, passing 0 so no
 * optional package details are requested. A NameNotFoundException is only printed, so callers
 * never see it thrown.
 */
package br.com.cyrotor.bnt.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil
{
    /**
     * The version name of the installed package, or "" when the package manager does not know it.
     */
    public String getVersao( Context context )
    {
        String versao = "";

        try
        {
            versao = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).versionName;
        }
        catch( PackageManager.NameNotFoundException erro )
        {
            erro.printStackTrace();
        }

        return versao;
    }

}
