package com.torralio.android.common.system

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Utilitaire permettant d'ouvrir une App et de rediriger sur le store dans le cas où l'App ne serait pas installée.
 */
object AppOpener {
     /**
      * appId is appended unencoded.
      */
     const val URI_STORE: String = "market://details?id="
    /**
     * Ouvre une App qui est installée ou, si l'application n'est pas installée, redirige vers la page Google Play.
     * Si aucun fallbackUrl n'est renseigné, [AppOpener.URI_STORE] + [appId] est utilisé.
     */
    fun openAppOrPlayStore(context: Context, appId: String?, fallbackUrl:String? = null): Intent{
       //Test si l'application est installé par récupération de son Intent
        val launchIntent = context.packageManager.getLaunchIntentForPackage(appId)

        //Si l'Intent est null, l'application n'est pas installé, il faut rediriger vers le store
        return if (launchIntent == null){
            val uriStore = if(fallbackUrl == null) URI_STORE+appId else fallbackUrl
            // Only an Intent is returned. Nothing is started here, so the caller must launch it.
            Intent(Intent.ACTION_VIEW, Uri.parse(uriStore))
        } else launchIntent

    }

    /**
     * Ouvre directement le Play Store.
     * Si une url est passée, elle est ouverte. Si l'url est null, blank ou en erreur, le paquet [appId] est ouvert
     */
    fun openPlayStore(context: Context, url: String? = null, appId: String?): Intent{
        // A null, empty or whitespace-only url opens the web details page for appId instead.
        return if(url.isNullOrBlank()) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId"))
        } else {
            try{
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    if (it.resolveActivity(context.packageManager) == null) throw ActivityNotFoundException()
                }
            } catch(exception: ActivityNotFoundException){
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId"))
            }
        }
    }
}
