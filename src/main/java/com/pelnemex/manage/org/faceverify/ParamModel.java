package com.pelnemex.manage.org.faceverify;

/**
 * Face-verification session of judge/queryAccessToken (and store/logoutStoreByAuthentication):
 * the signed parameters the WeBank face SDK is started with, and the state of the check:
 * "" ready to verify, "1" refused (message shown in a dialog), "2" already verified,
 * "10"/"20" message shown as a toast.
 */
public class ParamModel {
    private String state;
    private String message;
    private String faceId;
    private String agreementNo;
    private String openApiNonce;
    private String openApiSign;
    private String openApiAppVersion;
    private String keyLicence;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getOpenApiNonce() {
        return openApiNonce;
    }

    public String getOpenApiSign() {
        return openApiSign;
    }

    public String getOpenApiAppVersion() {
        return openApiAppVersion;
    }

    public String getKeyLicence() {
        return keyLicence;
    }
}
