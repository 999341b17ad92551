package com.torralio.android.billing.initialization;

public interface BillingKeyProvider {

    /**
     * Returns licence key of application with obfuscation.
     *
     * @return licence key of application, can not be null.
     */
    String getBase64ObfuscatedLicenceKey();

    /**
     * Return key used to obfuscate licence key in application.
     *
     * @return key used to obfuscate licence key, can not be null.
     */
    String getObfuscationKey();
}
